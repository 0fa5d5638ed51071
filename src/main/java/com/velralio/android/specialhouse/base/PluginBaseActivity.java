/*
 * Base screen for the plugin's activities. It sets up the shared header (back button, title and
 * message icon with a red unread badge), routes the message icon through a two-stage login, and
 * wraps every activity start and finish with slide or fade animations and a record in the Utils
 * activity stack. It also turns JSON server replies into dialogs or session-timeout handling, and
 * optionally listens for push broadcasts that update the badge. Subclasses supply the layout
 * through initContentView and opt into the receiver by returning a priority above -1 from
 * getReceiverPriority.
 */
package com.velralio.android.specialhouse.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.Globals;
import com.velralio.activity.others.LoginActivity;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.activity.YouFangLoginManager;
import com.velralio.android.specialhouse.ui.CustomDialogBuilder;
import com.velralio.android.specialhouse.ui.MsgImageView;
import com.velralio.android.specialhouse.utils.ElongValidator;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.Utils;
import com.velralio.mobile.plugin.hr.ActivityStackManager;
import com.velralio.myelong.usermanager.User;

public abstract class PluginBaseActivity extends Activity implements View.OnClickListener, CustomDialogBuilder.Observer {
	public static final String TAG = "PluginBaseActivity";
	public static final int JSONTASK_REFRESH_TRAIN = 105;
	/**
	 * Compared against the reply's "ErrorCode" string by the session-timeout checks below.
	 */
	public static final String ERROR_CODE_SESSION_TIMEOUT = "2471";
	/**
	 * Reply "ErrorCode" that sends checkJSONResponse to showInputVerifyCodeWindow.
	 */
	public static final String ERROR_CODE_NEED_VERIFYCODE = "turtle_1000";
	protected boolean isHaveNewMessage;
	public String m_serviceTelNumber = "4000000000";
	protected boolean m_isFinishing;
	protected String m_refreshAction;
	protected Object m_refreshParams;

	protected boolean m_refreshCompressData;
	protected boolean m_refreshFinished;

	protected MsgImageView messageView;
	protected Bundle myBundle;
	private Receiver receiver;
	
	/**
	 * Elapsed-realtime stamp of the last click that isWindowLocked let through; 0 means no click
	 * yet.
	 */
	protected long mLastOnClickTime = 0; 
	protected long mLastOnTouchTime = 0;
	
	private long mPauseStartTime = -1;
	/**
	 * 普通钱的接收优先级 >100 	自己实现处理广播未读信息数量 处理自己展示信息  <100 交给首页统一处理 除首页外的页面 
	 */
	private static final int DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER = -1;
	/**
	 * Request code for the LoginActivity launched by checkLoginState; onActivityResult matches on
	 * it.
	 */
	private static final int REQUEST_CODE_LOGIN = 1024;
	/**
	 * Starts true so that only the first timeout reply opens the login screen;
	 * loginForSessionTimeout clears it, and later timeouts are then matched by
	 * isNoLoginForSessionTimeout and ignored.
	 */
	private boolean isSessionTimeoutFirstTime = true;
	/**
	 * Stays -1 unless a subclass returns a higher value from getReceiverPriority; onResume and the
	 * receiver both read it.
	 */
	private int receiverPriority = DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Order matters: myBundle must exist before the subclass builds its layout, and the layout
		// must be set before initViewByLocalData can find the header views.
		initLocalData(savedInstanceState);
		
		initContentView();
		
		initViewByLocalData();
		
		//如果需要接收处理广播
		receiverPriority = getReceiverPriority();
		// Only subclasses that raise the priority above -1 get a receiver; onDestroy unregisters
		// it only when it was created.
		if (receiverPriority > DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER) {
				registerReceiver(receiverPriority);

		}
		
	}
	
	   
	/**
	 * @TODO initViewByLocalData方法
	 * Do:画面元素初始化
	 */
	private void initViewByLocalData() {
		// Either view may be absent from a subclass layout, so both are null-checked before use.
		View backButton = findViewById(R.id.common_head_back);
		messageView = (MsgImageView) findViewById(R.id.common_message);
		
		if (null != backButton) {
			backButton.setOnClickListener(this);
		}
		
		if (messageView != null) {
			messageView.setOnClickListener(this);
			if(isHomeActivity()){
				messageView.setImageResource(R.drawable.icon_home_message_common);
			}else{//除去首页的其他页面
				messageView.setImageResource(R.drawable.icon_message_common);
			}
		}
	}

	abstract protected void initContentView();
	/**
	 * @TODO initLocalData方法
	 * Do:本地数据初始化
	 */
	private void initLocalData(Bundle savedInstanceState) {
			// A restored state takes precedence over the launch extras; after the empty-Bundle
			// fallback below, myBundle is never null.
			myBundle = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;

			if (myBundle == null) {
				myBundle = new Bundle();
			}

			m_isFinishing = false;
			m_refreshFinished = false;
			m_refreshCompressData = true;
	
			
			// Registers this activity with the Utils stack; finish pops it again.
			Utils.pushActivity(this);
			m_isFinishing = false;
			
			ElongValidator.setSpecialCharacters(this);

		
	}
	
	/**
	 * 检查该Activity是否已开始退出
	 * @return
	 */
	public boolean isAlive() {
		return !m_isFinishing;
	}
	
	@Override
	public void onClick(View v) {
		// Only the two shared header ids are handled; subclasses that override onClick for their
		// own views should still pass these through.
		switch(v.getId()){
			case R.id.common_head_back:
				back();
				break;
	
			case R.id.common_message:
				checkLoginState();
				break;
			default:
				break;
		}
	}
	
	/**
	 * 检查登陆状态
	 */
	public void checkLoginState() {
		// Login happens in two stages: the User login first, then the Account login using the
		// user's card number. Only when both are done does the doWhatLoginedDo hook run.
		if (!User.getInstance().isLogin()) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("comeFrom", "PluginBaseActivity");
			startActivityForResult(intent, REQUEST_CODE_LOGIN);
		} else {
			if (Account.getInstance().isLogin()) {
				doWhatLoginedDo();
			} else {
				YouFangLoginManager.getInstance(this).YouFangLogin(User.getInstance().getCardNo());
			}
		}
	}

	/**
	 * Empty hook for subclasses, called from checkLoginState once both logins are in place.
	 */
	public void doWhatLoginedDo() {
	}
	/**
	 * 登陆页面成功返回后，继续登陆账户
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	
		// A cancelled or failed login returns here with nothing done, so the Account login is
		// started only after LoginActivity reports RESULT_OK.
		if(resultCode != RESULT_OK){
			return;
		}
		switch (requestCode) {
		case REQUEST_CODE_LOGIN:
			//处理登陆成功后的操作
			YouFangLoginManager.getInstance(this).YouFangLogin(User.getInstance().getCardNo());
			break;

		default:
			break;
		}
	
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so that it always goes through back() and its exit animation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	 /**
		 * 初始化status bar
		 */
		protected void initStatusBar() {
				// API 19 and above get a translucent status bar; every lower level falls back to
				// full-screen mode.
				if (Build.VERSION.SDK_INT >= 19) {
					this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 如果手机的sdk版本大于等于19那么则开启使statusbackground透明化的属性
				} else if (Build.VERSION.SDK_INT >= 18) {
					this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				} else if (Build.VERSION.SDK_INT >= 14) {
					this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				} else {
					this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
				}
		}

	/**
	 * 
	 * TODO back方法 Do:返回/退出当前Activity
	 */
	public void back() {
		this.finish();

		// Every supported API level is above 4, so this branch always runs; the same check recurs
		// in the other navigation methods.
		if (Integer.valueOf(android.os.Build.VERSION.SDK_INT) > 4) {
			this.overridePendingTransition(0, R.anim.push_right_out);
		}
	}

	public void finish() {
		// The plugin id is the name of the direct superclass of the runtime class, not the runtime
		// class itself.
		String pluginId = this.getClass().getSuperclass().getName();
		String pluginPackage="com.velralio.android.specialhouse";
		ActivityStackManager.getInstance().onActivityFinish(pluginPackage, pluginId,9527);
		// Set before super.finish so that isAlive already returns false while the activity tears
		// down.
		m_isFinishing = true;
		super.finish();
		Utils.popActivity();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		Utils.hidenputKeyboard(this, getWindow().getDecorView());
		
		
		// The badge is resynced from preferences on every resume, because broadcasts may have
		// arrived while this screen was in the background.
		if (receiverPriority > DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER && messageView != null) {
			if (PrefUtils.getIfHaveNewMessage(this)) {
				setNewMessageCount(PrefUtils.getNewMessageCount(this));
			}else {
				messageView.setRedTipVisible(0);
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		// Records when the activity went into the background, as wall-clock milliseconds.
		mPauseStartTime = System.currentTimeMillis();
	}
	
	/**
	 * 
	 * TODO setHeader方法 Do:画面头部初始化
	 */
	public void setHeader(int titleId) {
		// -1 stands for "no title" and clears the text instead of resolving a resource id.
		if (titleId == -1) {
			setHeader(null);

		} else {
			setHeader(this.getString(titleId));
		}
	}

	protected void setHeader(String textTitle) {
		// The layout must contain common_head_title; this method does not null-check it, unlike
		// the header setup in onCreate.
		TextView title = (TextView) findViewById(R.id.common_head_title);
		title.setText(textTitle);
	}

	
	protected void hideTitle() {
		View headerContainer = findViewById(R.id.common_head_container);
		headerContainer.setVisibility(View.GONE);
	}

	

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// A null bundle leaves the existing myBundle in place, keeping it non-null.
		if (savedInstanceState != null) {
			myBundle = savedInstanceState;
		}

		super.onRestoreInstanceState(savedInstanceState);
	}
	
	/**
	 * 跳转传递值
	 * @param cls
	 * @param extras
	 * @param serviceRequestCode
	 */
	public void myStartActivityForResult(Class<? extends Activity> cls, Bundle extras, int serviceRequestCode) {
		// Unlike startActivity(Intent), this builds a fresh intent, and the overridden
		// startActivityForResult then adds the timestamp extra and the slide animation.
		Intent intent = new Intent();

		if (extras != null) {
			intent.putExtras(extras);
		}

		intent.setClass(this, cls);
		startActivityForResult(intent, serviceRequestCode);

		if (Integer.valueOf(android.os.Build.VERSION.SDK_INT) > 4) {
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
	



	/**
	 * @TODO startActivity方法
	 * Do:封装Intent跳转，并增加画面切换动画
	 */
	public void startActivity(Class<? extends Activity> cls, Bundle extras) {
		Utils.pushActivity(this);

		Intent intent = new Intent();
		
		if (extras != null) {
			intent.putExtras(extras);
		}
		
		intent.setClass(this, cls);

		if (Integer.valueOf(android.os.Build.VERSION.SDK_INT) > 4) {
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}

		startActivity(intent);
	}

	/**
	 * 
	 * @TODO startActivity方法
	 * Do:增加画面切换动画
	 */
	@Override
	public void startActivity(Intent intent) {	
		Utils.pushActivity(this);
		
		// 采集用户所点击控件发出Intent的时间长量（以毫秒为单位）
		long mcurrentTimeMillis = System.currentTimeMillis();
		// The launch time travels as the "mcurrentTimeMillis" extra; the fade-in variants below do
		// not add it.
		intent.putExtra("mcurrentTimeMillis", mcurrentTimeMillis);		
		super.startActivity(intent);

		if (Integer.valueOf(android.os.Build.VERSION.SDK_INT) > 4) {
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	/**
	 * 
	 * @TODO startActivityFadeIn方法
	 * Do:增加画面切换动画（fadein）
	 */
	public void startActivityFadeIn(Intent intent) {
		Utils.pushActivity(this);

		super.startActivity(intent);
		
		if (Integer.valueOf(android.os.Build.VERSION.SDK_INT) > 4) {
			this.overridePendingTransition(R.anim.fadein, 0);
 }
	}


	/**
	 * 
	 * @TODO startActivityForResult方法
	 * Do:增加画面切换动画
	 */
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		Utils.pushActivity(this);
		
		// 采集用户所点击控件发出Intent的时间长量（以毫秒为单位）
		long mcurrentTimeMillis = System.currentTimeMillis();
		intent.putExtra("mcurrentTimeMillis", mcurrentTimeMillis);		
		super.startActivityForResult(intent, requestCode);

		if (Integer.valueOf(android.os.Build.VERSION.SDK_INT) > 4) {
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
	/**
	 * 
	 * @TODO startActivityForResultFadeIn方法
	 * Do:增加画面切换动画（fadein）
	 */
	public void startActivityForResultFadeIn(Intent intent, int requestCode) {
		Utils.pushActivity(this);

		super.startActivityForResult(intent, requestCode);

		if (Integer.valueOf(android.os.Build.VERSION.SDK_INT) > 4) {
			this.overridePendingTransition(R.anim.fadein, 0);
		}
	}
	
	/**
	 * 检测是否是session过期
	 * @param obj
	 * @return
	 */
	protected boolean isLoginForSessionTimeout(JSONObject obj) {
		// Matches only the ErrorCode, and only while isSessionTimeoutFirstTime is still true.
		if (  null!=obj && ERROR_CODE_SESSION_TIMEOUT.equals(obj.getString("ErrorCode")) && isSessionTimeoutFirstTime ) {
			return true;
		}
		return false;
	}
	
	/**
	 * 未登录，直接进入到登录状态
	 */
	protected void loginForSessionTimeout()
	{
		// The flag is cleared first, so later timeout replies stop reopening the login screen.
		isSessionTimeoutFirstTime = false;
		Account.getInstance().logout();
	
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}
	
	
	/**
	 * 是否需要输入验证码
	 * @param obj
	 * @return
	 */
	protected boolean isNeedVerifyCode(JSONObject obj) {
		if (  null!=obj && ERROR_CODE_NEED_VERIFYCODE.equals(obj.getString("ErrorCode"))) {
			return true;
		}
		return false;
	}
	
	/**
	 * 提示用户输入验证码窗口
	 */
	protected void showInputVerifyCodeWindow(JSONObject obj) {
		
	}
	
	protected boolean isNoLoginForSessionTimeout(JSONObject obj) {
		// Matches later timeouts by either the ErrorCode or the exact ErrorMessage text.
		// checkJSONResponse shows nothing for these replies.
		if (null!=obj && (ERROR_CODE_SESSION_TIMEOUT.equals(obj.getString("ErrorCode"))
				|| "登陆已经过期，请您重新登陆!".equals(obj.getString("ErrorMessage"))) 
				&& (!isSessionTimeoutFirstTime)) {
			return true;
		}
		return false;
	}
	
	public boolean checkJSONResponse(Object httpResponse, Object... rets) {
		// The response must be a fastjson JSONObject or null; any other type makes this cast
		// throw.
		JSONObject obj = (JSONObject) httpResponse;
		boolean success = false;
		Log.i("plugin", "--------------- checkjson");
		if (obj != null) {
			Log.i("plugin", "---------------x1");
			// The transport flag "jsonHelperError" is checked before the server's "IsError". Error
			// codes 0, 1 and 2 choose a network, server or unknown-error dialog; any other code
			// shows nothing and still returns false.
			if (obj.getBooleanValue("jsonHelperError")) {
				int errorCode = obj.getIntValue("jsonHelperErrorCode");

				switch (errorCode) {
				case 0:
					DialogUtils.showInfo(PluginBaseActivity.this, -1, R.string.network_error);
					break;
				case 1:
					DialogUtils.showInfo(PluginBaseActivity.this, -1, R.string.server_error);
					break;
				case 2:
					DialogUtils.showInfo(PluginBaseActivity.this, -1, R.string.unknown_error);
					break;
				}
			} else {
					// Success means only that "IsError" is false or missing; every failure then
					// goes through the chain below, with the session-timeout cases taking priority
					// over the verify-code case.
					if (!obj.getBooleanValue("IsError")) {
						success = true;
					}
					if (!success) {
						if (isLoginForSessionTimeout(obj)) {
							loginForSessionTimeout();
						} else if (isNoLoginForSessionTimeout(obj)) {
						} else if (isNeedVerifyCode(obj)) {
							showInputVerifyCodeWindow(obj);
						} else {
							String message = obj.getString("ErrorMessage");
							// An empty server message falls back to the generic unknown-error
							// text.
							if (Utils.isEmptyString(message)) {
								message = getString(R.string.unknown_error);
							}
							DialogUtils.showNoCancelInfo(this, null, message, null);
						}
					}
				}

			

		} else {
			// A null response is treated as a network failure.
			DialogUtils.showInfo(getBaseContext(), -1, R.string.network_error);
		}

		return success;
	}

/**
 * 防短时间多次点击的方法
 * @return
 */
	public boolean isWindowLocked()
	{
	    // Elapsed realtime is used because it cannot jump when the wall clock is changed.
	    long current = SystemClock.elapsedRealtime();
		Log.d("time", "current - mLastOnClickTime: " + (current-mLastOnClickTime) + ",current: " + current + ",mLastOnClickTime: " + mLastOnClickTime);

	    // Example: last accepted click at 1000 ms. A call at 1300 ms differs by 300 ms and is
	    // locked, with the stamp left unchanged. A call at 1600 ms differs by 600 ms, is accepted,
	    // and moves the stamp to 1600.
	    if (current - mLastOnClickTime > 500) {  
	    	mLastOnClickTime = current;
	        return false;
	    }

	    return true;
	}
	
	
	public void backFadeOut() {
		this.finish();

		if (Integer.valueOf(android.os.Build.VERSION.SDK_INT) > 4) {
			this.overridePendingTransition(0, R.anim.fadeout);
		}
	}
	
	protected void setNewMessageCount(int count) {
		if (messageView != null) {
			// Example: 0 hides the badge, 7 or 42 shows the number, and 150 shows "99+" in 8-point
			// text.
			if (count < 1) {
				messageView.setRedTipVisible(0);
			} else if (count < 10) {
				messageView.setRedTipVisible(1);
				messageView.setRedTipText(String.valueOf(count));
			} else if ( count <100) {
				messageView.setRedTipVisible(1);
				messageView.setRedTipText(String.valueOf(count));
			} else {
				messageView.setRedTipVisible(1);
				messageView.setRedTipTextSize(8f);
				messageView.setRedTipText("99+");
			}
		}

	}
	
	/**
	 * Subclass hook, called on the main thread through the receiver's handler.
	 */
	protected void onReceive(Intent intent){
		
	}
	
	/**
	 * 
	 * 获得注册接收器的优先级别
	 */
	protected int getReceiverPriority() {
		return DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER;
	}
	
	
	/**
	 * 判断是否是首页
	 * @return
	 */
	protected boolean isHomeActivity(){
		return false;
	}
	
	private void registerReceiver(int priority) {
		// The Handler is created on the thread running onCreate, so posted callbacks run on that
		// same main thread.
		receiver = new Receiver(new Handler());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.velralio.android.apartment.push.getmessage");
		intentFilter.addAction("com.velralio.android.apartment.push.getcid");
		intentFilter.addAction("com.velralio.android.youfang.action.refresh_msg_count");
		// The priority orders this receiver against others for ordered broadcasts, which is what
		// allows abortBroadcast below to stop delivery.
		intentFilter.setPriority(priority);
		registerReceiver(receiver, intentFilter);
	}
	
	private class Receiver extends BroadcastReceiver {
		private final Handler handler;

		public Receiver(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void onReceive(Context context, final Intent intent) {
			String action = intent.getAction();
			Log.i(TAG, "onReceive  "+action);
			// The "getcid" broadcast goes straight to the subclass hook and never touches the
			// badge.
			if (action.equals("com.velralio.android.apartment.push.getcid")) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						PluginBaseActivity.this.onReceive(intent);
					}
				});
				
			}else if("com.velralio.android.apartment.push.getmessage".equals(action)){
				if(messageView!=null){
		
					if(isHomeActivity()){
						messageView.setImageResource(R.drawable.icon_home_message_common);
					}else{//除去首页的其他页面
						messageView.setImageResource(R.drawable.icon_message_common);
					}
				}
				// 优先级大于100时交给子类处理，并中止广播
				if (receiverPriority > 100) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							PluginBaseActivity.this.onReceive(intent);
						}
					});
					abortBroadcast();
				} else {
					// 处理系统消息
					PrefUtils.setIfHaveNewMessage(context, true);
					// The stored count is never incremented here: a zero count becomes 1, and any
					// higher count is redisplayed unchanged.
					if(PrefUtils.getNewMessageCount(PluginBaseActivity.this)<1){
						if (messageView != null) {
							messageView.setRedTipVisible(1);
							messageView.setRedTipText("1");
						}
						PrefUtils.setNewMessageCount(Globals.getContext(), 1);
					}else{
						if (messageView != null) {
							messageView.setRedTipVisible(1);
						}
						setNewMessageCount(PrefUtils.getNewMessageCount(Globals.getContext()));
					}
				}
			}else{
				// Any other action, in practice the refresh action, redraws the badge from the
				// stored count.
				setNewMessageCount(PrefUtils.getNewMessageCount(Globals.getContext()));
			}
		}
	}
	
	@Override
	protected void onDestroy() {

		// The null check is needed because the receiver exists only when onCreate registered it.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}

		super.onDestroy();
	}

}
