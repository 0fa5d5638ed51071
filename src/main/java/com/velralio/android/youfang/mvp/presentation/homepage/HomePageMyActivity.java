/*
 * Shows the signed-in member's profile page: avatar, nickname, sex, birthday, self-introduction
 * and real-name authentication status. onCreate binds the views and asks the presenter for member
 * info, which comes back through renderMemberInfo. onResume asks for the auth state each time the
 * screen returns to the foreground, and the presenter answers through one of the four auth
 * callbacks while keeping the raw response for onClickAuth. The edit button and the auth row open
 * other activities by explicit component name, and edit results come back through onActivityResult
 * to be rendered the same way as the first load.
 */
package com.velralio.android.youfang.mvp.presentation.homepage;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.GetMemberInfoResp;
import com.velralio.android.specialhouse.ui.SquareImageView;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.ImageUtils;
import com.velralio.android.specialhouse.utils.MsLog;
import com.velralio.android.specialhouse.utils.YouFangUtils;
import com.velralio.android.youfang.mvp.data.repository.AccountCustomerRepositoryImpl;
import com.velralio.android.youfang.mvp.data.repository.account.AccountCustomerRemoteDataSource;
import com.velralio.android.youfang.mvp.domain.interactor.AccountCustomerInteractor;
import com.velralio.android.youfang.mvp.domain.repository.AccountCustomerRepository;
import com.velralio.android.youfang.mvp.presentation.base.BaseMvpActivity;

public class HomePageMyActivity extends BaseMvpActivity<HomePagePresenter> implements HomePageView {
    private static final String TAG="HomePageMyActivity";
    /**
     * Request code for the edit screen; onActivityResult matches on it to know that the result may
     * carry an updated member record.
     */
    private static final int REQUEST_CODE_ACCOUNT_INFO = 100;
    @BindView(R.id.iv_portrait)
    SquareImageView portraitImageView;
    @BindView(R.id.tv_nickname)
    TextView nickNameTextView;
    @BindView(R.id.tv_sex)
    TextView sexTextView;
    @BindView(R.id.tv_birthday)
    TextView birthdayTextView;
    @BindView(R.id.iv_auth_state)
    ImageView authImageView;
    @BindView(R.id.tv_auth_state)
    TextView authTextView;
    @BindView(R.id.tv_auth_fail_reason)
    TextView authReasonTextView;
    @BindView(R.id.tv_intro)
    TextView introTextView;
    @BindView(R.id.tv_right_menu)
    TextView editTextView;
    @BindView(R.id.common_head_title)
    TextView titleTextView;
    @BindView(R.id.ll_auth_state)
    LinearLayout authLayout;
    /**
     * Latest member record passed to renderMemberInfo. It stays null until the first load or an
     * edit result arrives, and onClickEdit does nothing while it is null.
     */
    private GetMemberInfoResp getMemberInfoResp;

    @OnClick(R.id.common_head_back)
    void onClickBack(){
        super.onBackPressed();
    }

    /**
     * Shared by the auth row and the failure-reason text. Does nothing in plugin mode or before
     * the presenter has received an auth state, so a tap before checkAuthState succeeds is
     * ignored.
     */
    @OnClick({R.id.ll_auth_state, R.id.tv_auth_fail_reason})
    void onClickAuth(){
        if(!YouFangUtils.isPlugin() && mPresenter.mGetAuthStateResponse != null){
            String mIdentityPass = mPresenter.mGetAuthStateResponse.IdentityPass;
            // E is the state the presenter maps to onNotAuth, so the user is sent to start
            // authentication; every other state, including Y, N and A, opens the status screen
            // with the whole response attached as an extra.
            if("E".equals(mIdentityPass)){//前往实名认证
                ComponentName cn = new ComponentName("com.velralio.android.youfang", "com.velralio.android.youfang.mvp.presentation.RealNameAuthActivity");
                Intent intent = new Intent();
                intent.setComponent(cn);
                intent.putExtra("real_name_auth_for_what", 2);
                startActivity(intent);
            }else {//实名认证状态查询
                ComponentName cn = new ComponentName("com.velralio.android.youfang", "com.velralio.android.youfang.mvp.presentation.RealNameAuthStateActivity");
                Intent intent = new Intent();
                intent.setComponent(cn);
                intent.putExtra("extra_auth_state", mPresenter.mGetAuthStateResponse);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.tv_right_menu)
    public void onClickEdit(){
        if (getMemberInfoResp != null) {
            ComponentName cn = new ComponentName("com.velralio.android.youfang", "com.velralio.android.youfang.mvp.presentation.PerfectAccountInfoActivity");
            Intent intent = new Intent();
            intent.setComponent(cn);
            intent.putExtra("GetMemberInfoResp", getMemberInfoResp);
            startActivityForResult(intent, REQUEST_CODE_ACCOUNT_INFO);
        }
    }

    @Override
    protected HomePagePresenter createPresenter() {
        // Builds the data chain by hand: remote data source, then the repository instance returned
        // by getInstance, then the interactor the presenter calls.
        AccountCustomerRemoteDataSource accountRemoteData = new AccountCustomerRemoteDataSource(null);
        AccountCustomerRepository accountRepositoryImpl = AccountCustomerRepositoryImpl.getInstance(accountRemoteData);
        AccountCustomerInteractor accountInteractor = new AccountCustomerInteractor(accountRepositoryImpl);
        return new HomePagePresenter(accountInteractor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velralio.android.specialhouse.customer.R.layout.act_home_page_my_new);
        ButterKnife.bind(this);
        // Once the response reaches renderMemberInfo, the avatar drawn below from the cached
        // account is replaced with the one in the response.
        mPresenter.getMemberInfo();
        ImageUtils.displayImage(this, Account.getInstance().getAvatar(), portraitImageView, com.velralio.android.specialhouse.customer.R.drawable.default_user_photo);
        editTextView.setText("编辑");
        titleTextView.setText("个人主页");
        // In plugin mode the edit entry is hidden; onClickAuth likewise ignores taps in that mode.
        if(YouFangUtils.isPlugin()){
            editTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so coming back from the authentication
        // screens refreshes the status row.
        mPresenter.checkAuthState();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MsLog.d(TAG, "requestCode:" + requestCode + ";resultCode:" + resultCode);
        switch (requestCode) {
            case REQUEST_CODE_ACCOUNT_INFO:
                // The avatar is reloaded from the cached account whatever the result code, so a
                // cancelled edit still shows the current avatar.
                ImageUtils.displayImage(this, Account.getInstance().getAvatar(), portraitImageView, com.velralio.android.specialhouse.customer.R.drawable.default_user_photo);
                if (Activity.RESULT_OK == resultCode) {
                    GetMemberInfoResp getMemberInfoResp = (GetMemberInfoResp) data.getSerializableExtra("GetMemberInfoResp");
                    renderMemberInfo(getMemberInfoResp);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAuthPassed(String desc) {
        authImageView.setImageResource(com.velralio.android.specialhouse.customer.R.drawable.real_name_auth_success);
        authTextView.setTextColor(Color.parseColor("#FFB422"));
        authTextView.setText("已通过实名认证");
        authReasonTextView.setVisibility(View.GONE);
    }

    @Override
    public void onAuthFail(String desc, String reason) {
        authImageView.setImageResource(com.velralio.android.specialhouse.customer.R.drawable.real_name_auth_success);
        authTextView.setTextColor(Color.parseColor("#FF7647"));
        authTextView.setText("实名认证未通过，重新提交审核");
        // Unlike the other three states, a failure shows the reason line, filled from the response
        // Message that the presenter passes in.
        authReasonTextView.setVisibility(View.VISIBLE);
        authReasonTextView.setText("原因：" + reason);
    }

    @Override
    public void onAuthDoing(String desc) {
        authImageView.setImageResource(com.velralio.android.specialhouse.customer.R.drawable.real_name_auth_success);
        authTextView.setTextColor(Color.parseColor("#19A2A5"));
        authTextView.setText("实名认证正在审核中");
        authReasonTextView.setVisibility(View.GONE);
    }

    @Override
    public void onNotAuth(String desc) {
        authImageView.setImageResource(com.velralio.android.specialhouse.customer.R.drawable.real_name_auth_success);
        authTextView.setTextColor(Color.parseColor("#FFB422"));
        authTextView.setText("前往实名认证，成为认证房东");
        authReasonTextView.setVisibility(View.GONE);
    }

    @Override
    public void renderMemberInfo(GetMemberInfoResp resp) {
        getMemberInfoResp = resp;
        ImageUtils.displayImage(this, resp.Avatar, portraitImageView, com.velralio.android.specialhouse.customer.R.drawable.default_user_photo);
        nickNameTextView.setText(resp.NickName);
        // Only 1 is shown as male; 0 or any other value falls through to female.
        sexTextView.setText(resp.Sex == 1 ? "男" : "女");
        // An empty or null Birth leaves whatever the birthday view already shows.
        if (!TextUtils.isEmpty(resp.Birth)) {
            try {
                // Passes the input pattern yyyy_MM_dd and the display pattern yyyy年MM月dd日. If the
                // conversion throws, the stack trace is printed and the old text stays.
                birthdayTextView.setText(DateTimeUtils.changeDateFormat(resp.Birth, "yyyy_MM_dd", "yyyy年MM月dd日"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty intro shows a prompt inviting the user to write one instead of a blank line.
        if(TextUtils.isEmpty(resp.Intro)){
            introTextView.setText("去写点什么介绍下自己吧");
        }else {
            introTextView.setText(resp.Intro);
        }
    }
}
