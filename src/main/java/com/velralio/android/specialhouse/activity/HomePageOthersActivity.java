/*
 * Shows another user's profile page: a header with photo, name, sex, birthday, identity badge and
 * self-introduction, above a list of that user's houses, with a chat entry, a back-to-top button
 * and a title bar that animates with scrolling. initData reads the user id from the intent and
 * fires the identity-state and member-info requests together. onTaskPost routes each reply by its
 * ApartmentAPI action, and only a member-info reply triggers the house-list request. The header
 * and list share the parsed member info, identity flag and house list fields, and setAuthState
 * runs from both reply paths, so the badge is right whichever of the two requests answers last.
 */
package com.velralio.android.specialhouse.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.adapter.common.BaseViewHolder;
import com.velralio.android.specialhouse.adapter.common.PowerAdapter;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.entity.HouseInfoRequestParam;
import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.specialhouse.request.GetAuthStateReq;
import com.velralio.android.specialhouse.request.GetLandlordHouseListReq;
import com.velralio.android.specialhouse.request.GetMemberInfoListReq;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableListView;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableScrollViewCallbacks;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ScrollState;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.ImageLoaderUtils;
import com.velralio.android.specialhouse.utils.ToastUtils;
import com.velralio.android.specialhouse.utils.Utils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Random;

/** <p>Title: HomePageOthersActivity.java</p>
 *  <p>Description:其他人房主页</p>
 */
@SuppressLint("NewApi")
public class HomePageOthersActivity extends BaseVolleyActivity<IResponse<?>> implements ObservableScrollViewCallbacks,
        AdapterView.OnItemClickListener {
    /** 日志标记 */
    private static final String TAG = HomePageOthersActivity.class.getSimpleName();
    /** 男 */
    private static final int MALE = 1;
    /** 女 */
    private static final int FEMALE = 2;
    /** 分页大小 */
    private static final int PAGE_SIZE = 100;
    /** 地主房子头view */
    private LinearLayout llOtherHouseHeader;
    /** 地主头像 */
    private ImageView ivPhoto;
    /** 地主名称 */
    private TextView tvName;
    /** 地主性别 */
    private TextView tvSex;
    /** 地主生日 */
    private TextView tvBirthday;
    /** 身份认证状态 */
    private TextView tvAuthState;
    /** 地主租的房子列表 */
    private ObservableListView lvOtherHouse;
    /** 地主租的房子适配器 */
    private PowerAdapter<HouseItemList> mAdapter;
    /** 地主房子列表数据 */
    private ArrayList<HouseItemList> mDataList;
    /** 身份认证 身份证已经通过验证:"Y",身份证被拒绝:"N",其他未验证之前的状态  */
    private String mIdentityPass;
    /** 身份认证dec 身份证未审核,身份证审核中,身份证审核未通过  */
    private String mIdentityPassDesc;
    /** 标题栏 */
    private RelativeLayout lytCommonHead;
    /** 自我介绍 */
    private TextView tvSynopsis;
    /** 默认自我介绍 */
    private TextView tvDefaultSynopsis;
    /** 与他联系 */
    private TextView tvContacts;
    /** 返回到listview顶部 */
    private ImageView ivBackTop;
    /** 地主用户id */
    private Long mLandlordId;
    /* 用户名 */
    private String mLandlordName;
    /** 屏幕高度 */
    private int mScreenHeight;
    /** 屏幕宽度 */
    private int mScreenWidth;
    /** 是否滚动到底部  */
    private boolean isScrollToBottom;
    /** 页码 */
    private int mCurrentPageIndex = 0;
    /** 地主房子条目总数 */
    private int mTotalNumber;
    /** ID验证成功 */
    private static final String ID_STATUS_EXAMINE_OK = "身份证已验证";
    /** ID验证不通过 */
    private static final String ID_STATUS_EXAMINE_NOT_OK_DESC = "身份审核未通过";
    /** ID验证中 */
    private static final String ID_STATUS_EXAMINING_DESC = "身份审核中";
    /** ID尚未验证 */
    private static final String ID_STATUS_EXAMINE_NONE_DESC = "身份证未验证";
    /** ID未提交验证 */
    private static final String ID_STATUS_EXAMINE_NOSUBMIT_DESC = "身份未审核";
    /** 随机选择默认头像 */
    private int defaultValue;
    /**
     * Parsed member info for mLandlordId; stays null until the member-info reply arrives and holds
     * that user's entry, so every set* header method called from inflateBaseInfo relies on it
     * being non-null.
     */
    private GetMemberInfoResp mGetMemberInfoResp = null;

    @Override
    protected void initContentView() {
        // The header layout is inflated with no parent here and stays detached until member info
        // arrives, so its child views can be filled before it is added to the list.
        setContentView(R.layout.act_home_page_others);
        setHeader(R.string.home_page);
        lvOtherHouse = (ObservableListView) findViewById(R.id.lv_other_house);
        ivBackTop = (ImageView) findViewById(R.id.iv_back_top);
        lytCommonHead = (RelativeLayout) findViewById(R.id.lyt_common_head);
        llOtherHouseHeader = (LinearLayout) View.inflate(this, R.layout.item_home_page_others_head, null);
        ivPhoto = (ImageView) llOtherHouseHeader.findViewById(R.id.iv_photo);
        tvName = (TextView) llOtherHouseHeader.findViewById(R.id.tv_name);
        tvSex = (TextView) llOtherHouseHeader.findViewById(R.id.tv_sex);
        tvBirthday = (TextView) llOtherHouseHeader.findViewById(R.id.tv_birthday);
        tvAuthState = (TextView) llOtherHouseHeader.findViewById(R.id.tv_auth_state);
        tvContacts = (TextView) llOtherHouseHeader.findViewById(R.id.tv_contact_he);
        tvDefaultSynopsis = (TextView) llOtherHouseHeader.findViewById(R.id.tv_default_synopsis);
        tvSynopsis = (TextView) llOtherHouseHeader.findViewById(R.id.tv_synopsis);
        setListener();
    }

    /**
     * The activity itself serves as click, item-click and scroll listener; onClick, onItemClick
     * and the ObservableScrollViewCallbacks methods below receive these events.
     */
    private void setListener() {
        tvContacts.setOnClickListener(this);
        ivBackTop.setOnClickListener(this);
        lvOtherHouse.setOnItemClickListener(this);
        lvOtherHouse.addScrollViewCallbacks(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        // Screen height later sets the scroll threshold for the back-to-top button, and screen
        // width sets the side of the square profile photo.
        mScreenHeight = Utils.getScreenHeight(this);
        mScreenWidth = Utils.getScreenWidth(this);
        // Long.valueOf throws NumberFormatException when the landlordId extra is missing or not a
        // decimal string, so callers must pass the id as a String extra.
        mLandlordId = Long.valueOf(this.getIntent().getStringExtra("landlordId"));
        mLandlordName = getIntent().getStringExtra("landlordName");
        // nextInt(2) gives 0 or 1 and picks one of two default avatars per sex, fixed for the life
        // of this activity.
        defaultValue = new Random().nextInt(2);
        // The two requests are sent back to back and may answer in either order; the house list
        // waits for the member-info reply instead.
        requestAuthState();
        requestBaseInfo();
    }

    /** 获取身份认证状态 */
    private void requestAuthState() {
        GetAuthStateReq request = new GetAuthStateReq();
        request.Uid = mLandlordId;
        requestHttp(request, ApartmentAPI.getAuthState, StringResponse.class);
    }

    /** 获取地主基本信息 */
    private void requestBaseInfo() {
        GetMemberInfoListReq request = new GetMemberInfoListReq();
        request.UidList = new ArrayList<Long>();
        // Comparing the boxed id with 0 unboxes it; an id of 0 sends an empty UidList.
        if (mLandlordId != 0)
            request.UidList.add(Long.valueOf(mLandlordId));
        request.TagType = "0";
        requestHttp(request, ApartmentAPI.getMemberInfoList, true);
    }

    /** 获取地主发布的房间列表 */
    private void requestHouseList() {
        GetLandlordHouseListReq request = new GetLandlordHouseListReq();
        request.LandlordId = mLandlordId;
        // mCurrentPageIndex is never advanced in this class, so only the first page of up to
        // PAGE_SIZE (100) houses is fetched.
        request.PageIndex = mCurrentPageIndex;
        request.PageSize = PAGE_SIZE;
        requestHttp(request, ApartmentAPI.getLandlordHousesList, false);
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        super.onTaskPost(request, response);
        JSONObject result;
        // The action enum carried in the request options is what tells the three replies apart,
        // since all of them arrive in this one callback.
        ApartmentAPI action = (ApartmentAPI) request.getRequestOption().getHusky();
        try {
            // A body that fastjson cannot parse shows a toast and ends handling, so a failed
            // member-info parse also means the house list is never requested.
            result = JSON.parseObject(((StringResponse) response).getContent());
        } catch (Exception e) {
            ToastUtils.show(this, R.string.parse_error);
            return;
        }

        // Replies that handleIsError reports as errors stop here, before any dispatch.
        if (handleIsError(request, result)) {
            return;
        }

        switch (action) {
        case getAuthState:
            saveAuthState(result);
            break;
        case getMemberInfoList:
            onGetMemberInfoSuccess(result);
            // The house list is requested only after member info is handled, so the header is
            // added to the list before the list adapter is set.
            requestHouseList();
            break;
        case getLandlordHousesList:
            onGetLandlordHousesListSuccess(result);
            break;
        default:
            break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.iv_back_top:
            toListTop();
            break;
        case R.id.tv_contact_he:
            checkLoginState();
            break;
        default:
            break;
        }
    }

    /** 获取地主基本信息成功 */
    private void onGetMemberInfoSuccess(JSONObject result) {
        // The member map is keyed by user id as a string, so id 12345 is looked up under "12345";
        // if that key is missing mGetMemberInfoResp becomes null and inflateBaseInfo leaves the
        // header unfilled.
        JSONObject jsonObject = result.getJSONObject("MemberInfoList");
        if (jsonObject != null) {
            JSONObject properties = jsonObject.getJSONObject("" + mLandlordId);
            String resultString = properties == null ? null : properties.toJSONString();
            mGetMemberInfoResp = resultString == null ? null : JSON.parseObject(resultString, GetMemberInfoResp.class);
            inflateBaseInfo();
            // The header view is added before setAdapter because older ListView versions refuse
            // addHeaderView after an adapter is set.
            lvOtherHouse.addHeaderView(llOtherHouseHeader);
            // This adapter is not stored in mAdapter and is built on mDataList, which is still
            // null at this point, so the first house reply always creates and sets a fresh
            // adapter.
            lvOtherHouse.setAdapter(getPowerAdapter());
            lvOtherHouse.setDividerHeight(0);
        }
    }

    /** 获取地主的房子列表成功 */
    private void onGetLandlordHousesListSuccess(JSONObject result) {
        // HouseCount is stored as the total, but the list shows only the items in HouseItemList.
        mTotalNumber = result.getIntValue("HouseCount");
        JSONArray array = result.getJSONArray("HouseItemList");
        if (array != null) {
            mDataList = (ArrayList<HouseItemList>) JSON.parseArray(array.toJSONString(), HouseItemList.class);
            // An empty or missing list leaves the houses section hidden, as inflateBaseInfo left
            // it, and leaves the title bar as it is.
            if (mDataList != null && mDataList.size() >= 1) {
                showHisHouse();
                if (mAdapter == null) {
                    mAdapter = getPowerAdapter();
                    lvOtherHouse.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // Once houses are shown, the title bar fades out and slides up so the photo header
                // is seen in full.
                hideTitleView();
            }
        }
    }

    /** 隐藏历史房源头部 */
    private void hideHisHouse() {
        llOtherHouseHeader.findViewById(R.id.rl_his_house).setVisibility(View.GONE);
    }

    /** 显示历史房源头部 */
    private void showHisHouse() {
        llOtherHouseHeader.findViewById(R.id.rl_his_house).setVisibility(View.VISIBLE);
        // Only the section label is made bold here; the section itself is shown just when at least
        // one house came back.
        TextView sexPage = (TextView) llOtherHouseHeader.findViewById(R.id.tv_label_his_house);
        sexPage.getPaint().setFakeBoldText(true);
    }

    /** 创建房源列表适配器 */
    private PowerAdapter<HouseItemList> getPowerAdapter() {
        return new PowerAdapter<HouseItemList>(this, R.layout.item_home_page_house_list, this.mDataList) {
            @Override
            protected void convert(BaseViewHolder holder, HouseItemList houseItemList) {
                holder.setImageUrl(R.id.iv_apartment_image, houseItemList.RoomPicUrl);
                holder.setText(R.id.tv_desc, houseItemList.HouseName);
                holder.setText(R.id.tv_city, houseItemList.CityName);
                // The address line prefers the business area name and falls back to the district
                // name when the business area is null or empty.
                String displayAddress = TextUtils.isEmpty(houseItemList.BusinessAreaName)
                        ? houseItemList.DistrictName : houseItemList.BusinessAreaName;
                holder.setText(R.id.tv_address, displayAddress);
            }
        };
    }

    /** inflate基本信息 */
    private void inflateBaseInfo() {
        // Without member info the header keeps its layout defaults, including a visible houses
        // section.
        if (mGetMemberInfoResp != null) {
            // set photo
            setPhoto();
            // set name
            setName();
            // set sex
            setSex();
            // set birthday
            setBirthday();
            // set identity state
            setAuthState();
            // set profile
            setSynopsis();
            // hide his house
            hideHisHouse();
        }
    }

    /** 设置姓名 */
    private void setName() {
        if (TextUtils.isEmpty(mGetMemberInfoResp.NickName)) {
            tvName.setVisibility(View.GONE);
        } else {
            this.tvName.setText(mGetMemberInfoResp.NickName);
            tvName.getPaint().setFakeBoldText(true);
        }
    }

    /** 设置性别*/
    private void setSex() {
        // Any Sex value other than MALE (1), including 0 or an unknown value, is shown as female.
        tvSex.setText(mGetMemberInfoResp.Sex == MALE ? "男" : "女");
    }

    /** 设置生日*/
    private void setBirthday() {
        if (TextUtils.isEmpty(mGetMemberInfoResp.Birth)) {
            tvBirthday.setText(R.string.birthday_default);
        } else {
            // The raw date is converted from the yyyy_MM_dd pattern to the yyyy年MM月dd日 pattern; an
            // empty value shows the default birthday string instead.
            tvBirthday.setText(DateTimeUtils.changeDateFormat(mGetMemberInfoResp.Birth, "yyyy_MM_dd", "yyyy年MM月dd日"));
        }
    }

    /** 设置头像*/
    private void setPhoto() {
        // Passing the screen width as the height makes the photo square, for example 1080 by 1080
        // pixels on a 1080-pixel-wide screen.
        setPhotoHeight(mScreenWidth);
        if (!TextUtils.isEmpty(mGetMemberInfoResp.Avatar)) {
            ImageLoader.getInstance().displayImage(mGetMemberInfoResp.Avatar, ivPhoto,
                    ImageLoaderUtils.getHeaderImageOptions());
        } else {
            if (mGetMemberInfoResp.Sex == MALE) {
                // With no avatar URL, defaultValue 1 picks the first drawable and 0 the second;
                // every non-male Sex gets a female drawable.
                ivPhoto.setImageResource(defaultValue == 1 ? R.drawable.use_photo_male1 : R.drawable.use_photo_male2);
            } else {
                ivPhoto.setImageResource(defaultValue == 1 ? R.drawable.use_photo_female1 : R.drawable.use_photo_female2);
            }
        }
    }

    /** 设置头像的高度 */
    private void setPhotoHeight(int listViewHeight) {
        ViewGroup.LayoutParams lp = ivPhoto.getLayoutParams();
        // The width is read from the screen again, not from the parameter, so only the height
        // follows the argument.
        lp.width = Utils.getScreenWidth(this);
        lp.height = listViewHeight;
        ivPhoto.setLayoutParams(lp);
    }

    /** 设置个人简介*/
    private void setSynopsis() {
        TextView profile = (TextView) llOtherHouseHeader.findViewById(R.id.tv_label_his_profile);
        profile.getPaint().setFakeBoldText(true);
        if (TextUtils.isEmpty(mGetMemberInfoResp.Intro)) {
            tvDefaultSynopsis.setVisibility(View.VISIBLE);
            tvSynopsis.setVisibility(View.GONE);
        } else {
            tvDefaultSynopsis.setVisibility(View.GONE);
            tvSynopsis.setVisibility(View.VISIBLE);
            // Four leading spaces indent the first line of the introduction text.
            tvSynopsis.setText("    " + mGetMemberInfoResp.Intro);
        }
    }

    /** 设置身份认证状态*/
    private void setAuthState() {
        // Only the exact string "Y" shows the verified badge; "N", null or any other state hides
        // it, since it runs before and after the auth reply, whichever comes first.
        if ("Y".equals(mIdentityPass)) {
            tvAuthState.setVisibility(View.VISIBLE);
            tvAuthState.setText(ID_STATUS_EXAMINE_OK);
        } else {
            tvAuthState.setVisibility(View.GONE);
        }
    }

    /** 滑动到顶部 */
    private void toListTop() {
        // setSelection jumps to the header at once, then the smooth scroll to offset 0 settles the
        // final position.
        lvOtherHouse.setSelection(0);
        lvOtherHouse.smoothScrollToPosition(0, 0);
        // The button is hidden here as well because onScrollChanged may not fire again once the
        // list is back at the top.
        ivBackTop.setVisibility(View.GONE);
        showTitleView();
    }


    @Override
    public void doWhatLoginedDo() {
        // Overridden hook of the base activity; it opens a chat keyed by the landlord's id and
        // name taken from the starting intent.
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("friendId", mLandlordId);
        intent.putExtra("friendName", mLandlordName);
        startActivity(intent);
    }

    private void saveAuthState(JSONObject result) {
        // The description field is stored but the displayed badge depends only on IdentityPass.
        mIdentityPass = result.getString("IdentityPass");
        mIdentityPassDesc = result.getString("IdentityPassDecription");
        setAuthState();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳过headerview
        if (position > 0) {
            gotoDetailPage(position);
        }
    }

    /** 进入房源详情页面 */
    private void gotoDetailPage(int position) {
        Intent intent = new Intent(this, ApartmentDetailsActivity.class);
        HouseInfoRequestParam houseInfoRequestParam = new HouseInfoRequestParam();
        // mAdapter is only assigned once a non-empty house list arrives, so item clicks rely on
        // the house reply having been handled.
        houseInfoRequestParam.houseId = mAdapter.getItem(position - 1).HouseId;
        intent.putExtra("ApartmentInfoRequestParam", houseInfoRequestParam);
        this.startActivity(intent);
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // The back-to-top button shows once the scroll passes one screen height; on a
        // 1920-pixel-high screen, scrollY 2000 shows it and 1500 hides it.
        ivBackTop.setVisibility(Math.abs(scrollY) > mScreenHeight ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Scrolling up hides the title bar and scrolling down shows it; any other state, such as
        // STOP, leaves it unchanged.
        if (scrollState == ScrollState.UP) {
            hideTitleView();
        } else if (scrollState == ScrollState.DOWN) {
            showTitleView();
        }
    }

    /** 显示头部 */
    private void showTitleView() {
        // Showing restores the bar to half opacity, not full, and moves it back to its laid-out
        // position over 500 ms.
        ViewPropertyAnimator.animate(lytCommonHead).setDuration(500).alpha(0.5f).start();
        ViewPropertyAnimator.animate(lytCommonHead).setDuration(500).translationY(0).start();
    }

    /** 隐藏头部 */
    private void hideTitleView() {
        ViewPropertyAnimator.animate(lytCommonHead).setDuration(500).alpha(0).start();
        // The bar slides up by its own measured height, for example -120 for a 120-pixel bar,
        // while fading fully out over 500 ms.
        ViewPropertyAnimator.animate(lytCommonHead).setDuration(500).translationY(-lytCommonHead.getHeight()).start();
    }
}
