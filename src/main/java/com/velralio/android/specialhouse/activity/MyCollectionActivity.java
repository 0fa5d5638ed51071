/*
 * Shows the signed-in user's saved houses as a paged list with pull-to-refresh, load-more,
 * tap-to-open and a per-row button that removes a house from the saved set. Setup first brings the
 * plug-in account into line with the host user session. A successful plug-in login leads to
 * refreshUI, which resets the list and asks for page 1. Replies handled in onTaskPost are routed
 * by their API value: list pages go to showListDataByPage, and removals drop the row locally.
 * mCollectionListEntities, mCurrentPageIndex and mTotalHouseCount are shared by all these paths
 * and must stay in step with the adapter.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.specialhouse.request.CollectionReq;
import com.velralio.android.specialhouse.request.GetHouseCollectionReq;
import com.velralio.android.specialhouse.ui.MsgImageView;
import com.velralio.android.specialhouse.ui.SuperListView;
import com.velralio.android.specialhouse.utils.EventReportTools;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseVolleyActivity<IResponse<?>> implements AdapterView.OnItemClickListener {

    private static final String TAG = "MyCollectionActivity";
    /**
     * Mirror of the rows held by the adapter. Every add, remove and clear here is paired with the
     * same change on mCollectionListAdapter, and load-more compares its size with
     * mTotalHouseCount.
     */
    private List<HouseItemList> mCollectionListEntities = new ArrayList<HouseItemList>();
    private SuperListView lvCollection;
    private PowerAdapter<HouseItemList> mCollectionListAdapter;
    private long mUserId;
    /**
     * Server-reported total of saved houses, set from each list reply's Total and lowered by one
     * after each successful removal.
     */
    private int mTotalHouseCount = 0;
    /**
     * One-based number of the next page to request. The page size of 10 is repeated in the
     * request, the post-removal recalculation and the overlap trim, so all three must change
     * together.
     */
    private int mCurrentPageIndex = 1;
    private LinearLayout llEmptyHint;
    private boolean isFromUserCenter;
    private GetHouseCollectionReq mGetHouseCollectionReq;
    private MsgImageView ivMessage;
    private Button btnLogin;
    private YouFangLoginManager youFangLoginManager;
    private static final String PAGE_NAME = "youfangCollectionPage";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page-open event is sent once per creation, after the base class setup.
        EventReportTools.sendPageOpenEvent(PAGE_NAME);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_my_collection);
        Account.init(this);
        // A missing extra counts as true, so only an explicit false shows the header with the
        // title.
        isFromUserCenter = getIntent().getBooleanExtra("fromUserCenter", true);
        if (isFromUserCenter) {
            hideTitle();
        } else {
            setHeader(R.string.my_collection);
        }
        ivMessage = (MsgImageView) findViewById(R.id.common_message);
        ivMessage.setVisibility(View.VISIBLE);
        llEmptyHint = (LinearLayout) findViewById(R.id.ll_empty_hint);
        btnLogin = (Button) findViewById(R.id.btn_login);
        lvCollection = (SuperListView) findViewById(R.id.lv_collection);
        findViewById(R.id.common_head_back).setVisibility(View.GONE);

        // The adapter, listeners and views must exist before the login manager is created and
        // login2YouFang runs, because a successful login calls refreshUI, which clears the adapter
        // and changes view visibility.
        setupListView();
        setListener();

        //登录友房
        youFangLoginManager = YouFangLoginManager.getInstance(this, new YouFangLoginManager.YouFangLoginListener() {
            @Override
            public void onLoginSuccess() {
                refreshUI();
            }

            @Override
            public void onLoginFailed() {
                llEmptyHint.setVisibility(View.VISIBLE);
                btnLogin.setVisibility(View.VISIBLE);
                lvCollection.setVisibility(View.GONE);
            }
        });
        // login2YouFang uses youFangLoginManager, so it must follow the assignment above;
        // bindingPushService then binds only if the plug-in account is logged in at that moment.
        login2YouFang();
        //绑定cid
        bindingPushService();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a fresh request for mCurrentPageIndex with the current mUserId; the dialog flag is
     * true only for the full reload from refreshUI.
     */
    private void requestCollectionHouseList(boolean isShowDialog) {
        mGetHouseCollectionReq = new GetHouseCollectionReq();
        mGetHouseCollectionReq.UserId = mUserId;
        mGetHouseCollectionReq.PageIndex = mCurrentPageIndex;
        mGetHouseCollectionReq.PageSize = 10;
        requestHttp(mGetHouseCollectionReq, ApartmentAPI.getCollectionInfo, StringResponse.class, isShowDialog);
    }

    private void setListener() {
        lvCollection.setOnItemClickListener(this);
        lvCollection.setOnRefreshListener(new SuperListView.OnPullDownRefreshListener() {

            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the reply replace the whole list instead of appending
                // to it.
                mCurrentPageIndex = 1;
                requestCollectionHouseList(false);
            }
        });
        lvCollection.setOnLoadMoreListener(new SuperListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Requests another page only while fewer rows are loaded than the total; otherwise
                // the footer is closed at once so its spinner does not stay.
                if (mCollectionListEntities.size() < mTotalHouseCount) {
                    requestCollectionHouseList(false);
                } else {
                    lvCollection.onLoadMoreComplete();
                }
            }
        });
        btnLogin.setOnClickListener(this);
    }

    private void setupListView() {
        mCollectionListAdapter = new PowerAdapter<HouseItemList>(this, R.layout.item_home_list, mCollectionListEntities) {

            @Override
            protected void convert(final BaseViewHolder holder, final HouseItemList item) {
                setupApartmentTextInfo(holder, item);
                holder.setImageUrl(R.id.iv_landlord_pic_url, item.LandlordPicUrl, R.drawable.default_user_photo);
                holder.setImageUrl(R.id.iv_apartment_image, item.RoomPicUrl);
                holder.setImageResource(R.id.iv_collection, R.drawable.icon_collect_selected);
                holder.setVisible(R.id.iv_offline, item.IsOffline);
                // The row's position is sent as Index, and the reply's Index decides which local
                // row is dropped.
                holder.setOnClickListener(R.id.iv_collection, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CollectionReq req = new CollectionReq();
                        req.UserId = Account.getInstance().getUserId();
                        req.HouseId = item.HouseId;
                        req.Index = holder.getPosition();
                        requestHttp(req, ApartmentAPI.deleteCollectionInfo, StringResponse.class, true);
                    }
                });
            }
        };
        lvCollection.setAdapter(mCollectionListAdapter);
    }

    private void setupApartmentTextInfo(final BaseViewHolder holder, HouseItemList item) {
        holder.setText(R.id.tv_apartment_name, item.HouseName);
        String price = StringUtils.toRoundInt(item.DailyPrice + "");
        // The span range 1 to length minus 2 covers only the number. For price "288" the text
        // "￥288/晚" has length 6, so characters 1 to 3 become 22sp and theme yellow while the
        // currency sign and the per-night suffix keep the default style.
        SpannableString ss = new SpannableString("￥" + price + "/晚");
        int priceTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22,
                getResources().getDisplayMetrics());
        ss.setSpan(new AbsoluteSizeSpan(priceTextSize, false), 1, ss.length() - 2,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_yellow)), 1,
                ss.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_daily_price, ss);
        holder.setVisible(R.id.tv_daily_price, false);
        holder.setVisible(R.id.iv_isconfirm, false);
        // TextUtils.isEmpty treats null and "" alike, so a missing business area falls back to the
        // district name.
        holder.setText(R.id.tv_address, TextUtils.isEmpty(item.BusinessAreaName) ? item.DistrictName
                : item.BusinessAreaName);
        // Rental type 0 shows the item's own room-and-lobby text, and 1 and 2 show fixed strings.
        // Any other value leaves the text view as it was.
        switch (item.RentalType) {
            case 0:
                holder.setText(R.id.tv_rental_type, item.RoomAndLobby);
                break;
            case 1:
                holder.setText(R.id.tv_rental_type, getString(R.string.oneroom));
                break;
            case 2:
                holder.setText(R.id.tv_rental_type, getString(R.string.bedonly));
                break;
        }
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);
        String content = ((StringResponse) t).getContent();
        JSONObject result = JSONObject.parseObject(content);
        boolean isHandlerError = handleIsError(request, result);
        // List replies stop both the refresh header and the load-more footer, whether they
        // succeeded or failed.
        if ((ApartmentAPI) request.getRequestOption().getHusky() == ApartmentAPI.getCollectionInfo) {
            lvCollection.onLoadMoreComplete();
            lvCollection.onRefreshComplete();
        }
        if (!isHandlerError) {
            switch ((ApartmentAPI) request.getRequestOption().getHusky()) {
                case getCollectionInfo:
                    showListDataByPage(result);
                    break;
                case deleteCollectionInfo:
                    Toast.makeText(this, R.string.cancel_collection_success, Toast.LENGTH_SHORT).show();
                    // Without an Index key in the reply, the success toast still shows but no row
                    // is removed.
                    if (result.containsKey("Index")) {
                        int index = result.getIntValue("Index");
                        mCollectionListAdapter.remove(index);
                        mCollectionListEntities.remove(index);
                        // The next page is the one holding the first row not yet loaded.
                        mCurrentPageIndex = mCollectionListEntities.size() / 10 + 1;
                        mTotalHouseCount = mTotalHouseCount - 1;
                        // When the last visible row goes but the total says more exist on the
                        // server, refreshUI reloads from page 1. A zero total shows the empty hint
                        // without the login button.
                        if (mCollectionListEntities.isEmpty()) {
                            if (mTotalHouseCount == 0) {
                                llEmptyHint.setVisibility(View.VISIBLE);
                                btnLogin.setVisibility(View.GONE);
                            } else {
                                refreshUI();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            if ((ApartmentAPI) request.getRequestOption().getHusky() == ApartmentAPI.deleteCollectionInfo) {
                Toast.makeText(this, R.string.cancel_collection_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 全部加载数据（一次加载所有数据）
     */
    @SuppressWarnings("unused")
    private void showAllListData(JSONObject result) {
        // Replaces the whole list with every item in one reply. If the reply holds no items, it
        // clears the list and shows the empty hint.
        mTotalHouseCount = result.containsKey("Total") ? result.getIntValue("Total") : 0;
        List<HouseItemList> houseList = JSONArray.parseArray(
                result.getString("HouseItems"), HouseItemList.class);
        if (houseList != null && houseList.size() > 0) {
            llEmptyHint.setVisibility(View.GONE);
            mCollectionListAdapter.replaceAll(houseList);
            mCollectionListEntities.clear();
            mCollectionListEntities.addAll(houseList);
        } else {
            mCollectionListAdapter.clear();
            mCollectionListEntities.clear();
            llEmptyHint.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.GONE);
        }
    }

    /**
     * 分页加载数据
     */
    private void showListDataByPage(JSONObject result) {
        // A reply without Total counts as zero saved houses.
        mTotalHouseCount = result.containsKey("Total") ? result.getIntValue("Total") : 0;
        if (mTotalHouseCount > 0) {
            llEmptyHint.setVisibility(View.GONE);
            List<HouseItemList> houseList = JSONArray.parseArray(
                    result.getString("HouseItems"), HouseItemList.class);
            if (houseList != null && houseList.size() > 0) {
                if (mCurrentPageIndex > 1) {
                    // skip is how many of this page's rows are already shown, which happens after
                    // a removal has shifted later rows forward. Worked: 19 rows loaded at index 2
                    // gives 19 - 10 = 9, so the first 9 items are dropped and only the tenth is
                    // appended. After normal paging, 10 rows at index 2 gives 0 and nothing is
                    // dropped.
                    int skip = mCollectionListEntities.size() - (mCurrentPageIndex - 1) * 10;
                    if (skip > 0) {
                        // Math.min keeps the start inside the page when the reply is shorter than
                        // skip, giving an empty sublist.
                        houseList = houseList.subList(Math.min(skip, houseList.size()), houseList.size());
                    }
                    mCollectionListAdapter.addAll(houseList);
                    mCollectionListEntities.addAll(houseList);
                } else {
                    mCollectionListAdapter.replaceAll(houseList);
                    mCollectionListEntities.clear();
                    mCollectionListEntities.addAll(houseList);
                }
            }
        } else {
            // A zero total on a later page leaves the rows already shown in place.
            if (mCurrentPageIndex == 1) {
                mCollectionListAdapter.clear();
                mCollectionListEntities.clear();
                llEmptyHint.setVisibility(View.VISIBLE);
                btnLogin.setVisibility(View.GONE);
            }
        }
        // The index advances after every handled list reply, empty ones included, so the next
        // load-more asks for the following page.
        mCurrentPageIndex++;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one above adapter indices here, so position 0 is ignored and position
        // - 1 picks the item. Offline houses do not open the detail page.
        if (position > 0) {
            HouseItemList item = mCollectionListAdapter.getItem(position - 1);
            if (!item.IsOffline) {
                Intent intent = new Intent(this,
                        ApartmentDetailsActivity.class);
                HouseInfoRequestParam param = new HouseInfoRequestParam();
                param.houseId = item.HouseId;
                intent.putExtra("ApartmentInfoRequestParam", param);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login:
                // Logged out of the host, this opens its login; signed in there, it logs in to the plug-in.
                checkLoginState();
                break;
        }
    }

    /**
     * 刷新收藏列表，未登录时显示登录提示
     */
    public void refreshUI() {
        // When the adapter exists, rows and paging restart from page 1 before the login check.
        if (mCollectionListAdapter != null) {
            mCollectionListEntities.clear();
            mCollectionListAdapter.clear();
            mCurrentPageIndex = 1;
        }
        if (Account.getInstance().isLogin()) {
            // The plug-in user id is stored as a string and parsed into the long that the list
            // request carries.
            mUserId = Long.parseLong(Account.getInstance().getUserId());
            requestCollectionHouseList(true);
            lvCollection.setVisibility(View.VISIBLE);
            llEmptyHint.setVisibility(View.GONE);
        } else {
            lvCollection.setVisibility(View.GONE);
            llEmptyHint.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends pending events through back() and then still passes the key on to the
        // base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.back();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected int getReceiverPriority() {
        return 100;
    }

    /**
     * When the host user is logged in and the stored plug-in token is non-empty and differs from
     * the host session token, the plug-in account is logged out and its preferences cleared. A
     * missing plug-in login is then made with the host card number, while an existing one goes
     * straight to refreshUI.
     */
    protected void login2YouFang() {
        if (User.getInstance().isLogin()) {
            //一站通保证与友房同步登录用户一致
            String elongToken = User.getInstance().getSessionToken();
            String SpecialHouseToken = Account.getInstance().getAccessToken();
            if (!TextUtils.isEmpty(SpecialHouseToken) && !elongToken.equals(SpecialHouseToken)) {
                Account.getInstance().logout();
                PrefUtils.clear(this);
                Log.e(TAG, "token diff");
            }

            if (!Account.getInstance().isLogin()) {
                youFangLoginManager.YouFangLogin(User.getInstance().getCardNo());
            } else {
                refreshUI();
            }
        } else {
            // With no host user, the plug-in account and its preferences are cleared and no list
            // request is made.
            Account.getInstance().logout();
            PrefUtils.clear(this);
        }
    }

    protected void bindingPushService() {
        // Skipped when the stored flag says binding is already done, or when the plug-in account
        // is logged out.
        if (Account.getInstance().isLogin() && !PrefUtils.getIsBindingPushService(this)) {
            youFangLoginManager.YouFangBindUidCid();
        }
    }

    @Override
    public void back() {
        // Queued events are sent immediately, before leaving the page.
        EventReportTools.sendEventImmediately();
        super.back();
    }
}
