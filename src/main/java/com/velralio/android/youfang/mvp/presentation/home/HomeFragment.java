/*
 * Builds the home screen: it inflates the layout, creates a presenter backed by product and city
 * interactors, and fills a pull-to-refresh list whose first row is a header view. The presenter
 * answers through the HomeView methods below. Those methods render the list, city, dates and
 * search text into both the header and a second, collapsible search panel that sits above the
 * list. Scrolling fades a small search bar in and slides the big panel up, and tapping the small
 * bar slides the panel back down over a mask. Results from the city and date pickers go to the
 * presenter, and the refresh spinner is closed in hideLoading.
 */
package com.velralio.android.youfang.mvp.presentation.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.activity.YouFangLoginManager;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.dialog.mvp.ConfirmDialog;
import com.velralio.android.specialhouse.entity.AdImageInfo;
import com.velralio.android.specialhouse.entity.ApartmentDatepickerParam;
import com.velralio.android.specialhouse.ui.FlexibleRecyclerView;
import com.velralio.android.specialhouse.ui.HeaderAndFooterWrapper;
import com.velralio.android.specialhouse.ui.utils.PixelUtil;
import com.velralio.android.specialhouse.utils.CustomerUtils;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.PreferencesUtil;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.CityRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.ProductRepositoryImp;
import com.velralio.android.youfang.mvp.data.repository.city.CityStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.product.ProductStoreFactory;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.ActivityItem;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;
import com.velralio.android.youfang.mvp.domain.interactor.CityInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.home.HomeExtendInteractor;
import com.velralio.android.youfang.mvp.domain.interactor.home.HomeInteractor;
import com.velralio.android.youfang.mvp.domain.repository.CityRepository;
import com.velralio.android.youfang.mvp.domain.repository.ProductRepository;
import com.velralio.android.youfang.mvp.presentation.Router;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpFragment;
import com.velralio.android.youfang.mvp.presentation.city.CitySwitchActivity;
import com.velralio.android.youfang.mvp.presentation.entity.CachedCity;
import com.velralio.android.youfang.mvp.presentation.home.adapter.HomeAdapter;
import com.velralio.android.youfang.mvp.presentation.home.entity.HomeDataBase;
import com.velralio.myelong.usermanager.User;
import com.nineoldandroids.view.ViewPropertyAnimator;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.LinkedList;
import java.util.List;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeView{
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; results for
     * REQUEST_CODE_SEARCH are accepted but nothing is done with them.
     */
    public static final int REQUEST_CODE_SELECT_CITY = 1001;
    public static final int REQUEST_CODE_SELECT_DATE = 1002;
    public static final int REQUEST_CODE_SEARCH      = 1003;
    private HomeAdapter mHomeAdapter;
    /**
     * Scroll distance in pixels (400dp, set in createView) that the header row must pass before
     * the small search bar is shown.
     */
    private int mHeight;
    /**
     * Distance in pixels (225dp) that the big search panel is moved up to hide it; every hide
     * animation uses its negative.
     */
    private float mTransY;

    @BindView(R.id.rv_banner_activity)
    FixPtrFrameLayout ptrHome;
    @BindView(R.id.rv_browsed_products_container)
    FlexibleRecyclerView rvHomeContainer;
    @BindView(R.id.ptr_home)
    LinearLayout llSearchContainerBig;
    @BindView(R.id.rl_container)
    LinearLayout llSearchContainerSmall;
    @BindView(R.id.tv_desc)
    TextView tvSearchContainerSmall;
    @BindView(R.id.banner)
    ImageView ivClearCondition;
    @BindView(R.id.tv_checkin_date)
    TextView tvCheckinDate;
    @BindView(R.id.tv_checkout_date)
    TextView tvCheckoutDate;
    @BindView(R.id.mask)
    TextView tvSearch;
    @BindView(R.id.rv_home_container)
    TextView tvLocation;
    @BindView(R.id.tv_tag)
    View mask;

    /**
     * Wraps mHomeAdapter so the header view takes the first adapter positions; list positions
     * coming from the presenter must be shifted by getHeaderCount() before notifying.
     */
    HeaderAndFooterWrapper wrapper;

    HomeHeaderView mHeaderView;


    private ConfirmDialog isSwitchCityDialog;  // 检测到定位城市与当前城市不同时弹出的对话框
    private ConfirmDialog isLocatedCityEmptyDialog;  // 定位城市没有数据时对话框

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(com.velralio.android.specialhouse.customer.R.layout.home_fragment, container, false);
        ButterKnife.bind(this, view);

        // Both thresholds depend on screen density, so they are converted once here, before the
        // scroll listener that reads them is attached.
        mHeight = PixelUtil.dp2px(400f, getContext());
        mTransY = PixelUtil.dp2px(225f, getContext());

        // Order matters: mHeaderView must exist before initContainerRecycleView adds it to the
        // wrapper, and mHomeAdapter and wrapper must exist before initData, because the
        // presenter's results reach renderList and updateList, which dereference both.
        mPresenter.initLocatedInfo();
        pluginDo();
        initHeaderView();
        initPtrFrame();
        initContainerRecycleView();
        initData();

        mPresenter.renderSearchContainerSmall();
        mPresenter.showDiscountActivityIfNeed(getContext());

        return view;
    }

    private void initData() {
        // City and date are requested before the home data. getHomeData(true) is also what
        // pull-to-refresh uses, while onResume passes false after a city switch.
        mPresenter.getLastSelectedCity();
        mPresenter.getLastSelectedDate();
        mPresenter.getHomeData(true);
    }

    @Override
    public void showOperation(final ActivityItem activityItem) {
        // A flag in the "minsu_common_sp_data" preferences lets this dialog appear only once per
        // stored flag. The flag is written right after show(), so closing the dialog without
        // tapping the content still counts as shown.
        boolean hasShown = PreferencesUtil.getInstance(getContext(), "minsu_common_sp_data").getBoolean("sp_key_discount_activity_home_has_shown", false);
        if(!hasShown){
            final Dialog dialog = new Dialog(getContext(), com.velralio.android.specialhouse.customer.R.style.BaseDialog);
            dialog.setContentView(com.velralio.android.specialhouse.customer.R.layout.dialog_activity);
            // Tapping the content closes the dialog and routes to the activity URL, passing an
            // AdImageInfo that carries the title and URL; any exception from routing is swallowed,
            // which leaves the user on the home page.
            dialog.findViewById(com.velralio.android.specialhouse.customer.R.id.ly_container).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    AdImageInfo info = new AdImageInfo();
                    info.title = activityItem.ActivityTitle;
                    info.url = activityItem.ActivityURL;

                    try {
                        Router.startActivity(getContext(), activityItem.ActivityURL, info);
                    }catch (Exception e){
                    }
                }
            });
            dialog.findViewById(com.velralio.android.specialhouse.customer.R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            PreferencesUtil.getInstance(getContext(), "minsu_common_sp_data").putBoolean("sp_key_discount_activity_home_has_shown", true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        mHeaderView.onResume();

        EventReportTools.sendPageOpenEvent("youfangHomePage");
        EventReportTools.setIf("10000");

        // The city and the list are reloaded only when the presenter reports a city switch. Date
        // and search condition are re-read on every resume, so changes made on other screens
        // appear on return.
        if(mPresenter.ifSwitchCity()){
            mPresenter.getLastSelectedCity();
            mPresenter.getHomeData(false);
        }

        mPresenter.getLastSelectedDate();
        mPresenter.getLastSearchCondition();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHeaderView.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing and hiding a fragment does not trigger onResume, so the page-open event is sent
        // again here whenever the fragment becomes visible.
        super.onHiddenChanged(hidden);
        if(!hidden){
            EventReportTools.sendPageOpenEvent("youfangHomePage");
            EventReportTools.setIf("10000");
        }
    }

    @Override
    protected HomePresenter createPresenter() {
        // A single product repository, obtained through getInstance, feeds both home interactors;
        // the city chain is built the same way from the activity.
        ProductStoreFactory productStoreFactory = new ProductStoreFactory(getContext());
        ProductRepository productRepository = ProductRepositoryImp.getInstance(getContext(), productStoreFactory);
        HomeInteractor homeInteractor = new HomeInteractor(productRepository);
        HomeExtendInteractor homeExtendInteractor = new HomeExtendInteractor(productRepository);

        CityStoreFactory cityStoreFactory = new CityStoreFactory(getActivity());
        CityRepository cityRepository = CityRepositoryImp.getInstance(getActivity(), cityStoreFactory);
        CityInteractor cityInteractor = new CityInteractor(cityRepository);

        return new HomePresenter(homeInteractor, homeExtendInteractor, cityInteractor, getActivity());
    }

    private void initPtrFrame() {
        // Horizontal drags do not start a pull. A refresh is allowed only when rvHomeContainer
        // cannot scroll further up; this is checked against the list rather than the content view
        // passed in. The spinner started here is closed in hideLoading.
        ptrHome.disableWhenHorizontalMove(true);
        ptrHome.setDurationToClose(500);
        ptrHome.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvHomeContainer, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.getHomeData(true);
            }
        });

    }

    private void pluginDo() {
        // Runs only in plugin mode: it stores sale channel "1" and initializes Account before
        // login2YouFang and bindingPushService, both of which call Account.getInstance().
        if(YouFangUtils.isPlugin()){
            CustomerUtils.saveSaleChannel(getActivity(), "1");
            Account.init(getActivity());
            login2YouFang();
            bindingPushService();
        }
    }

    private void initHeaderView() {
        mHeaderView = new HomeHeaderView(this);
    }

    private void initContainerRecycleView() {
        mHomeAdapter =  new HomeAdapter(this);
        rvHomeContainer.setHasFixedSize(true);
        rvHomeContainer.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        wrapper = new HeaderAndFooterWrapper(mHomeAdapter);
        wrapper.addHeaderView(mHeaderView);
        rvHomeContainer.setAdapter(wrapper);

        // 去除change动画
        rvHomeContainer.getItemAnimator().setChangeDuration(0);

        rvHomeContainer.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // How far the first visible row has scrolled above the top: a getTop() of -370
                // gives a height of 370. While that row is the header at position 0, the small bar
                // is enabled and faded in once height reaches mHeight - 40 (for mHeight 1200px, at
                // 1160). Otherwise it is disabled and faded out. After position 0 leaves the
                // screen, the bar keeps its last state.
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                View view = layoutManager.findViewByPosition(firstVisiblePosition);
                int height = -view.getTop();

                if (firstVisiblePosition == 0) {
                    if (height >= mHeight - 40) {
                        llSearchContainerSmall.setEnabled(true);
                        ViewPropertyAnimator.animate(llSearchContainerSmall).alpha(1f).setDuration(300);
                    } else {
                        llSearchContainerSmall.setEnabled(false);
                        ViewPropertyAnimator.animate(llSearchContainerSmall).alpha(0f).setDuration(300);
                    }
                }

                // Any scroll while the big panel sits at or below its resting offset slides it up
                // by mTransY. As a result, a panel opened from the small bar closes again when the
                // list moves.
                float translationY = llSearchContainerBig.getTranslationY();
                if (translationY >= 0) {
                    ViewPropertyAnimator.animate(llSearchContainerBig).translationY(-mTransY).setDuration(300);
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled. A city arrives in the
        // "keySelectedCity" extra and a date range in the "ApartmentDatepickerParam" extra, and
        // each goes to the presenter only when it is non-null.
        if(data != null && resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case REQUEST_CODE_SELECT_CITY:
                    CachedCity selectedCity = (CachedCity) data.getSerializableExtra("keySelectedCity");
                    if(selectedCity != null){
                        mPresenter.changeCity(selectedCity);
                    }
                    break;
                case REQUEST_CODE_SELECT_DATE:
                    ApartmentDatepickerParam param = (ApartmentDatepickerParam) data.getExtras().get("ApartmentDatepickerParam");
                    if(param != null){
                        mPresenter.changeDateOnActivityResult(param.checkInDate, param.checkOutDate);
                    }
                    break;
                case REQUEST_CODE_SEARCH:
                    break;
            }
        }
    }

    @OnClick(2131296697)
    void onSmallSearchContainerClick(){
        // The mask is made visible before it fades in, so it can catch the tap that onMaskClick
        // handles.
        mask.setVisibility(View.VISIBLE);
        ViewPropertyAnimator.animate(llSearchContainerBig).translationY(0).setDuration(300);
        ViewPropertyAnimator.animate(mask).alpha(1f).setDuration(300);
    }

    @OnClick(2131296699)
    void onMaskClick(){
        // Reverses onSmallSearchContainerClick: the panel returns to -mTransY, and the mask is
        // faded and set GONE so it no longer intercepts taps.
        ViewPropertyAnimator.animate(llSearchContainerBig).translationY(-mTransY).setDuration(300);
        ViewPropertyAnimator.animate(mask).alpha(0f).setDuration(300);
        mask.setVisibility(View.GONE);
    }

    @OnClick(2131296702)
    void onLocationClick(){
        mHeaderView.onLocationClick();
    }

    @OnClick(2131296351)
    void onCheckinDateClick(){
        mHeaderView.onCheckinDateClick();
    }

    @OnClick(2131296353)
    void onCheckoutDateClick(){
        mHeaderView.onCheckoutDateClick();
    }

    @OnClick(2131296707)
    void onSearchBtnClick(){
        // Collapses the panel and mask the same way onMaskClick does, then delegates the search to
        // the header.
        ViewPropertyAnimator.animate(llSearchContainerBig).translationY(-mTransY).setDuration(300);
        ViewPropertyAnimator.animate(mask).alpha(0f).setDuration(300);
        mask.setVisibility(View.GONE);

        mHeaderView.onSearchBtnClick();
    }

    @OnClick(2131296705)
    void onSearchTvClick(){
        mHeaderView.onSearchTvClick();

    }

    @OnClick(2131296706)
    void onClearClick(){
        // The presenter clears the condition. The clear icon's visibility is decided in
        // renderSearchCondition, based on whether the text is empty.
        mPresenter.clearSearchCondition();
    }

    protected void login2YouFang() {
        // If the user manager reports a login, a YouFang login is made with the card number.
        // Otherwise the local Account is logged out and PrefUtils cleared, so no stale session is
        // kept.
        if (User.getInstance().isLogin()){
            YouFangLoginManager.getInstance(getActivity()).YouFangLogin(User.getInstance().getCardNo());
        }else{
            Account.getInstance().logout();
            PrefUtils.clear(getActivity());
        }
    }

    protected void bindingPushService() {
        // Binds only when the account is logged in and PrefUtils has not recorded a binding, so
        // the call is not repeated on every createView.
        if (Account.getInstance().isLogin() && !PrefUtils.getIsBindingPushService(
            getActivity())) {
            YouFangLoginManager.getInstance(getActivity()).youfangBindUidCid();
        }
    }

    //////////////homeView
    @Override
    public void renderList(LinkedList<HomeDataBase> data) {
        // Replaces the whole list. The notify goes to the wrapper because the RecyclerView's
        // adapter is the wrapper, not mHomeAdapter.
        mHomeAdapter.replaceAll(data);
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void renderBrowsedProducts(HomeDataBase data) {
        Log.d("browsed", JSON.toJSONString(data));
        mHomeAdapter.insertBrowsedProducts(data);
    }

    @Override
    public void updateList(int position) {
        mHomeAdapter.updateStoryItem(position);
        // The adapter position is offset by the header count: with one header, the story at
        // position 3 becomes wrapper position 4.
        wrapper.notifyItemChanged(wrapper.getHeaderCount() + position);
    }

    @Override
    public void renderHeaderAds(List<NavigationItem> ads) {
        mHeaderView.renderHeadAds(ads);
    }

    @Override
    public void renderHeaderNav(List<NavigationItem> nav) {
        mHeaderView.renderNav(nav);
    }

    @Override
    public void renderCurrentCity(String name) {
        // The city is written both to the header and to the big panel's tvLocation, which keeps
        // the two search areas in sync.
        mHeaderView.renderCurrentCity(name);
        tvLocation.setText(name);
    }

    @Override
    public void renderDate(String checkin, String checkout, String finalScope, String checkinDesc, String checkoutDesc) {
        mHeaderView.renderDate(checkin, checkout, finalScope, checkinDesc, checkoutDesc);
        // Two-character suffixes are appended so that getDateSpannableString can style exactly
        // those last two characters.
        tvCheckinDate.setText(getDateSpannableString(checkin + "入住"));
        tvCheckoutDate.setText(getDateSpannableString(checkout + "离开"));
    }

    private SpannableString getDateSpannableString(String dateStr1) {
        float sp2 = 13;
        // 13sp is converted to pixels here, which is why AbsoluteSizeSpan is given dip=false. The
        // size and the grey #B2B2B2 both cover the last two characters: for "05-01入住" (length 7),
        // the spans cover 5 to 7. The input must be at least two characters long, which both
        // callers guarantee.
        int rawDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp2, getResources().getDisplayMetrics());
        SpannableString spannableString1 = new SpannableString(dateStr1);
        spannableString1.setSpan(new AbsoluteSizeSpan(rawDimension, false), spannableString1.length() - 2, spannableString1.length(),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#B2B2B2")), spannableString1
            .length() - 2, spannableString1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString1;
    }

    @Override
    public void renderSearchCondition(String showText) {
        mHeaderView.renderSearchCondition(showText);
        tvSearch.setText(showText);
        // The clear icon is shown only when there is condition text; TextUtils.isEmpty treats null
        // and "" alike.
        if(TextUtils.isEmpty(showText)){
            ivClearCondition.setVisibility(View.GONE);
        }else{
            ivClearCondition.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void renderSearchContainerSmall(String showText) {
        tvSearchContainerSmall.setText(showText);
    }

    @Override
    public void showChangeCityDialog(String cityName, boolean isHasHouse) {
        // When the located city has houses, the user is asked whether to switch, and confirming
        // changes city only if the presenter still returns a located city. When it has no data,
        // confirming opens CitySwitchActivity, whose result returns under
        // REQUEST_CODE_SELECT_CITY.
        if(isHasHouse){
            isSwitchCityDialog = new ConfirmDialog.Builder(getActivity())
                    .setMessage("系统检测到您当前的城市为" + cityName +",是否要更换城市")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CachedCity locateCity = mPresenter.getCurrentCityFromBaidu();
                            if(locateCity != null){
                                mPresenter.changeCity(locateCity);
                            }
                        }
                    }).setNegativeButton("否", null).create();
            isSwitchCityDialog.show();
        }else{
            isLocatedCityEmptyDialog = new ConfirmDialog.Builder(getActivity())
                    .setMessage("很抱歉,当前城市" +cityName + "暂无数据,请试试选择其他城市")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getActivity(), CitySwitchActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_SELECT_CITY);
                        }
                    }).setNegativeButton("否", null).create();
            isLocatedCityEmptyDialog.show();
        }

    }

    @Override
    public void onPositionSuccess() {

    }

    @Override
    public void onPositionFailed() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Closes the pull-to-refresh header only if a refresh is running, so loads started from
        // initData or onResume leave it untouched.
        if(ptrHome.isRefreshing()){
            ptrHome.refreshComplete();
        }
    }
}
