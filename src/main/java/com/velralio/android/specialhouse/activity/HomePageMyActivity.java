/*
 * Shows the signed-in member's profile page and lets the member open an editor for it.
 * initContentView builds the views, keeps the scroll view invisible, and sends two requests:
 * member info and identity-auth state. onTaskPost parses every StringResponse as JSON. Successful
 * responses are routed by the request's CustomerApi value: member info reveals the page and fills
 * photo, name, sex, birthday and intro, while auth state is stored in Account and toggles the
 * verified label. The edit result re-reads changed fields from Account, and back() hands the
 * modification flags and photo path to the caller; scroll gestures fade and slide the header.
 */
package com.velralio.android.specialhouse.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.CustomerApi;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.customer.R;
import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.specialhouse.request.GetAuthStateReq;
import com.velralio.android.specialhouse.request.GetMemberInfoReq;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.ImageLoaderUtils;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableScrollView;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ObservableScrollViewCallbacks;
import com.velralio.android.youfang.mvp.presentation.customview.observable.ScrollState;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;

@SuppressWarnings("unchecked")
public class HomePageMyActivity extends BaseVolleyActivity<IResponse<?>> implements ObservableScrollViewCallbacks
{

  /**
   * Matches the editor's result in onActivityResult to the launch made in onClick.
   */
  private final static int REQUEST_CODE_ACCOUNT_INFO = 99;

  private RelativeLayout rlHeader;
  private ObservableScrollView mScrollView;

  private ImageView ivPhoto;
  private TextView tvName;
  private TextView tvSex;
  private TextView tvBirthday;
  private TextView tvIntro;
  private TextView tvAuthState;

  private TextView tvDefaultIntro;

  /**
   * Set only from a RESULT_OK editor result, and echoed to the caller in back().
   */
  private boolean isAccountModified = false;
  private boolean isPhotoModified = false;
  /**
   * Holds the remote avatar URL, an empty string when there is no avatar, or the local path
   * returned by the editor.
   */
  private String mCurrentPhotoUrl = "";

  private static final String ID_STATUS_EXAMINE_NONE_DESC = "身份证未验证";
  /**
   * Label shown only when the auth response's IdentityPass is "Y".
   */
  private static final String ID_STATUS_EXAMINE_OK = "身份证已验证";
  /**
   * Stays null until the member-info response parses; onActivityResult skips its update while
   * null, and onClick passes it to the editor as is.
   */
  private GetMemberInfoResp mGetMemberInfoResp = null;

  @Override
  protected void initContentView()
  {
    setContentView(R.layout.act_home_page_my);
    setHeader(R.string.home_page);
    TextView tvEditInfo = (TextView) findViewById(R.id.common_reset);
    // In plugin mode the edit entry is hidden; otherwise its clicks reach onClick through this
    // activity.
    if (YouFangUtils.isPlugin())
    {
      tvEditInfo.setVisibility(View.GONE);
    }
    else
    {
      tvEditInfo.setText(R.string.home_page_edit);
      tvEditInfo.setVisibility(View.VISIBLE);
      tvEditInfo.setOnClickListener(this);
    }
    rlHeader = (RelativeLayout) findViewById(R.id.common_head_container);

    mScrollView = (ObservableScrollView) findViewById(R.id.observable_scrollview);
    mScrollView.setScrollViewCallbacks(this);
    // Kept invisible until member info arrives, so an empty profile is never shown.
    mScrollView.setVisibility(View.INVISIBLE);

    ivPhoto = (ImageView) findViewById(R.id.iv_mypage_photo);
    // The photo is square with a side equal to the screen width, e.g. a 1080 px wide screen gives
    // 1080 x 1080, cropped from the centre.
    ViewGroup.LayoutParams params = ivPhoto.getLayoutParams();
    params.width = YouFangUtils.getScreenWidth(this);
    params.height = YouFangUtils.getScreenWidth(this);
    ivPhoto.setLayoutParams(params);
    ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
    tvName = (TextView) findViewById(R.id.tv_mypage_name);
    tvSex = (TextView) findViewById(R.id.tv_mypage_sex);
    tvBirthday = (TextView) findViewById(R.id.tv_mypage_birthday);
    tvAuthState = (TextView) findViewById(R.id.tv_mypage_authstate);
    tvIntro = (TextView) findViewById(R.id.tv_mypage_intro);
    tvDefaultIntro = (TextView) findViewById(R.id.tv_default_intro);

    // The two requests run without any ordering, so their responses may arrive in either order;
    // onTaskPostSuccess tells them apart by API.
    requestAccountInfo();
    requestAuthState();
  }

  // 获取会员信息
  private void requestAccountInfo()
  {
    GetMemberInfoReq memberRequest = new GetMemberInfoReq();
    memberRequest.AccessToken = Account.getInstance().getAccessToken();
    memberRequest.TagType = 0;
    requestHttp(memberRequest, CustomerApi.getMemberInfoByAccessToken, StringResponse.class, true);
  }

  // 获取会员认证状态
  private void requestAuthState()
  {
    GetAuthStateReq authRequest = new GetAuthStateReq();
    authRequest.Uid = Account.getInstance().getLongUserId();
    requestHttp(authRequest, CustomerApi.getAuthState, StringResponse.class);
  }

  @Override
  public void onTaskPost(ElongRequest mElongRequest, IResponse<?> t)
  {
    super.onTaskPost(mElongRequest, t);
    // Every response is parsed as JSON first; only responses that handleIsError does not treat as
    // errors reach the per-API handling.
    JSONObject response = JSONObject.parseObject(((StringResponse) t).getContent());
    if (!handleIsError(mElongRequest, response))
    {
      onTaskPostSuccess(mElongRequest, response);
    }
  }

  private void onTaskPostSuccess(ElongRequest mElongRequest, JSONObject response)
  {
    // The request option carries the CustomerApi value it was sent with, and the switch picks the
    // handler from that value.
    CustomerApi api = (CustomerApi) mElongRequest.getRequestOption().getHusky();
    switch (api)
    {
      case getMemberInfoByAccessToken:
        // The JSON object is serialized again and bound to GetMemberInfoResp; a null result leaves
        // the page hidden.
        mGetMemberInfoResp = JSONObject.parseObject(response.toJSONString(), GetMemberInfoResp.class);
        if (mGetMemberInfoResp != null)
        {
          mScrollView.setVisibility(View.VISIBLE);
          // The header is faded and slid out as soon as content becomes visible.
          hideTitleView();
          fillData();
        }
        break;

      case getAuthState:
        fillAuthState(response);
        break;

      default:
        break;
    }
  }

  // 填充用户数据
  private void fillData()
  {
    // Precondition: mGetMemberInfoResp is non-null, which both callers ensure.
    setPhoto();
    setName();
    setSex();
    setBirthday();
    setIntro();
  }

  // 设置头像
  private void setPhoto()
  {
    String photoUrl = mGetMemberInfoResp.Avatar;
    // An empty avatar shows the bundled default image and clears mCurrentPhotoUrl, so back()
    // reports "" as the path.
    if (TextUtils.isEmpty(photoUrl))
    {
      ivPhoto.setImageResource(R.drawable.default_user_photo);
      mCurrentPhotoUrl = "";
    }
    else
    {
      ImageLoader.getInstance().displayImage(photoUrl, ivPhoto, ImageLoaderUtils.getHeaderImageOptions());
      mCurrentPhotoUrl = photoUrl;
    }
  }

  // 设置昵称
  private void setName()
  {
    tvName.setText(mGetMemberInfoResp.NickName);
  }

  // 设置性别
  private void setSex()
  {
    // Only Sex == 1 reads as male; 0 or any other value shows female, matching updateAccountInfo's
    // mapping.
    tvSex.setText(mGetMemberInfoResp.Sex == 1 ? getString(R.string.male) : getString(R.string.female));
  }

  // 设置出生年月
  private void setBirthday()
  {
    // An empty birth date shows the default text instead of a reformatted date.
    if (TextUtils.isEmpty(mGetMemberInfoResp.Birth))
    {
      tvBirthday.setText(R.string.birthday_default);
    }
    else
    {
      // Birth is converted from the "yyyy_MM_dd" pattern to the year-month-day pattern written
      // with Chinese units.
      tvBirthday.setText(DateTimeUtils.changeDateFormat(mGetMemberInfoResp.Birth, "yyyy_MM_dd", "yyyy年MM月dd日"));
    }
  }

  private void setIntro()
  {
    // An empty intro swaps in the placeholder view rather than showing a blank text view.
    if (TextUtils.isEmpty(mGetMemberInfoResp.Intro))
    {
      tvDefaultIntro.setVisibility(View.VISIBLE);
      tvIntro.setVisibility(View.GONE);
    }
    else
    {
      tvDefaultIntro.setVisibility(View.GONE);
      tvIntro.setVisibility(View.VISIBLE);
      // Eight leading spaces indent the first line of the intro.
      tvIntro.setText("        " + mGetMemberInfoResp.Intro);
    }
  }

  // 填充认证状态
  private void fillAuthState(JSONObject response)
  {
    // Both values are written to the Account singleton before the UI changes. Only "Y" shows the
    // verified label; any other value, including a missing field, hides it.
    String mIdentityPass = response.getString("IdentityPass");
    Account.getInstance().setIdentityPass(mIdentityPass);
    String mIdentityPassDesc = response.getString("IdentityPassDecription");
    Account.getInstance().setIdentityPassDescription(mIdentityPassDesc);

    if ("Y".equals(mIdentityPass))
    {
      tvAuthState.setVisibility(View.VISIBLE);
      tvAuthState.setText(ID_STATUS_EXAMINE_OK);
    }
    else
    {
      tvAuthState.setVisibility(View.GONE);
    }
  }

  @Override
  public void onClick(View v)
  {
    super.onClick(v);
    // common_reset is the edit entry wired in initContentView, and it only receives clicks when
    // not in plugin mode.
    if (v.getId() == R.id.common_reset)
    {
      // Targets an explicit component in package com.velralio.android.youfang. The response passed
      // along is null if member info has not loaded yet.
      ComponentName cn = new ComponentName("com.velralio.android.youfang", "com.velralio.android.specialhouse.activity.PerfectAccountInfoActivity");
      Intent intent = new Intent();
      intent.setComponent(cn);
      intent.putExtra("GetMemberInfoResp", mGetMemberInfoResp);
      startActivityForResult(intent, REQUEST_CODE_ACCOUNT_INFO);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    // Results other than RESULT_OK are ignored, so the flags keep their earlier values.
    if (resultCode == Activity.RESULT_OK)
    {
      switch (requestCode)
      {
      case REQUEST_CODE_ACCOUNT_INFO:
        // If member info never loaded, the editor's result is dropped, because there is no
        // response object to update.
        if (mGetMemberInfoResp != null)
        {
          // The extra keys must match the ones the editor writes and the ones back() sends,
          // including the spelling "isAccoutInfoModified".
          isAccountModified = data.getBooleanExtra("isAccoutInfoModified", false);
          isPhotoModified = data.getBooleanExtra("isPhotoModified", false);
          // localPath replaces mCurrentPhotoUrl whether or not the photo changed, so back()
          // reports whatever path the editor returned.
          mCurrentPhotoUrl = data.getStringExtra("localPath");
          if (isAccountModified)
          {
            updateAccountInfo();
          }
          if (isPhotoModified)
          {
            ImageLoader.getInstance().displayImage("file://" + mCurrentPhotoUrl, ivPhoto);
            mGetMemberInfoResp.Avatar = "file://" + mCurrentPhotoUrl;
          }
        }

        break;

      default:
        break;
      }
    }
  }

  // 更新账户信息
  private void updateAccountInfo()
  {
    // Edited values are read back from the Account singleton. A sex of "1" maps to 1 and anything
    // else to 0, the same convention setSex uses.
    mGetMemberInfoResp.NickName = Account.getInstance().getNickName();
    mGetMemberInfoResp.Sex = "1".equals(Account.getInstance().getSex()) ? 1 : 0;
    mGetMemberInfoResp.Intro = Account.getInstance().getPersonalProfile();
    mGetMemberInfoResp.Birth = Account.getInstance().getBirthday();
    setName();
    setSex();
    setBirthday();
    setIntro();
  }

  @Override
  public void back()
  {
    // Always returns RESULT_OK with both flags and the photo path, even when nothing was edited
    // and both flags are false.
    Intent intent = new Intent();
    intent.putExtra("isAccoutInfoModified", isAccountModified);
    intent.putExtra("isPhotoModified", isPhotoModified);
    intent.putExtra("localPath", mCurrentPhotoUrl);
    setResult(Activity.RESULT_OK, intent);
    super.back();
  }

  @Override
  public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging)
  {
    
    
  }

  @Override
  public void onDownMotionEvent()
  {
    
    
  }

  @Override
  public void onUpOrCancelMotionEvent(ScrollState scrollState)
  {
    // Lifting the finger after scrolling up hides the header, after scrolling down shows it; any
    // other state leaves it where it is.
    if (scrollState == ScrollState.UP)
    {
      hideTitleView();
    }
    else if (scrollState == ScrollState.DOWN)
    {
      showTitleView();
    }
  }

  private void showTitleView()
  {
    // Alpha and translation run as two 500 ms animations on the same view; the shown header stops
    // at half opacity, not fully opaque.
    ViewPropertyAnimator.animate(rlHeader).setDuration(500).alpha(0.5F).start();
    ViewPropertyAnimator.animate(rlHeader).setDuration(500).translationY(0).start();
  }

  private void hideTitleView()
  {
    ViewPropertyAnimator.animate(rlHeader).setDuration(500).alpha(0).start();
    // The header slides up by its own height, e.g. a 150 px header moves to -150, and fades to
    // fully transparent.
    ViewPropertyAnimator.animate(rlHeader).setDuration(500).translationY(-rlHeader.getHeight()).start();
  }
}
