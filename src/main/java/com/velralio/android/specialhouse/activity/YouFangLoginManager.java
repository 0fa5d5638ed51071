/*
 * Logs the user in silently with a card number and, after a first successful login, binds the user
 * id and device id to the push service. One shared instance serves as the network callback for
 * both requests. It keeps a static listener and a static isLogining flag. YouFangLogin sends the
 * login request through requestHttp, and the task callbacks set and clear the flag. onTaskPost
 * then copies the login fields into Account, notifies the listener and starts the binding request
 * unless a stored preference says binding is already done.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.Globals;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.entity.response.LoginRegisterResp;
import com.velralio.android.specialhouse.request.BindingUserId2PushService;
import com.velralio.android.specialhouse.request.PluginLoginReq;
import com.velralio.android.specialhouse.utils.PrefUtils;
import com.velralio.android.specialhouse.utils.Utils;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;

/** 
 * 描述：YouFangLoginManager是统一处理登录的单例类。具体功能如下： 
 * 	1 发送requestOption：PluginLogin进行登录，解析返回的字符串为loginResp；
 * 	2 处理loginResp，并保存用户的登录信息：sessionToken，uid等。
 * 	3 接口回调loginListener的成功和失败。
 * 用法：调用getInstance(context)或getInstance(context,listener)得到该实例，
 * 		再调用YouFangLogin(cardNum)。
 */
public class YouFangLoginManager implements IResponseCallback {
	/**
	 * 打印所需变量
	 */
	public static final String TAG = YouFangLoginManager.class.getSimpleName();
	/**
	 * 表示是否在请求登录接口的状态
	 */
	public static boolean isLogining = false;
	/**
	 * 单例对象
	 */
	private static YouFangLoginManager mInstance;
	/**
	 * 登录结果的回调接口
	 */
	private static YouFangLoginListener mListener;
	/**
	 * 将构造方法私有化，不允许外界直接创建对象.
	 * 需要调用getInstance()方法获得实例，再调用实例的函数.
	 */
	private YouFangLoginManager() {
	}

	 /**
	  * Passes a null listener, so whatever listener is already set stays in place.
	  */
	 public  static YouFangLoginManager getInstance(Context context) {
		 return getInstance(context,null);
	}
	
	/**
	 * 获取单例对象；给出的listener成为登录结果的回调
	 */
	public  static YouFangLoginManager getInstance(Context context,YouFangLoginListener listener) {
		// Built on the first call and reused after that; the context argument plays no part in
		// creating it.
		if (mInstance == null) {  
	                mInstance = new YouFangLoginManager();  
	    }  
		// A null listener never replaces the current one, so only setListener(null) or onDestroy
		// clears it.
		if (listener != null) {
	                mListener =listener;
		}
		return mInstance;
	}

	/** Sets the login result listener of the shared instance. */
	public void setListener(YouFangLoginListener listener) {
		mListener = listener;
	}

	/** Drops the listener so that the screen that set it is not held after it is gone. */
	public void onDestroy() {
		mListener = null;
	}
	
	/**
     *  ===============主函数区：行为执行相关=============================
     */
    /**
     * 有方静默自动登录
     */
    public void YouFangLogin(long cardNum) {
        //如果在登录中，则直接返回
        if (isLogining) { return;}
        //若不在登录中，则执行下面的登录流程
        PluginLoginReq req = new PluginLoginReq();
        req.ElongCard = cardNum;
        // isLogining is not set here but in onTaskReady or onTaskDoing, so it guards only once the
        // framework has reported the request. The true argument asks for a dialog while it runs.
        requestHttp(req, ApartmentAPI.pluginLogin, StringResponse.class, true);
        Log.i(TAG, "requst login ");
    }
    
    /**
     * 登录成功后，再次发送req来绑定userId和cid
     */
    public void YouFangBindUidCid() {
    	BindingUserId2PushService req = new BindingUserId2PushService();
    	// Reads the uid that saveAccountInfo stored, so this must run after a login response has
    	// been handled.
    	req.uid =  Account.getInstance().getUserId();
    	req.isoff = 1;
    	req.cid = Utils.getDeviceID(Globals.getContext());
    	req.deviceType = 3;
    	// false: this background request shows no dialog.
    	requestHttp(req, ApartmentAPI.bindingUserId2PushService, StringResponse.class, false);
    	Log.i(TAG, "requst binding param"+req.build().toString());
    }

    public void youfangBindUidCid() {
    	YouFangBindUidCid();
    }
 	/**
 	 *  ===============主函数区：网络请求相关=============================
 	 *  功能：实现RequestHttp并发送走http请求的方法
 	 *  每次发请求，需调用该类对象的该接口，填入requestOption和action。
 	 */
 	public ElongRequest requestHttp(RequestOption requestOption,
 			IHusky husky, Class<? extends IResponse<?>> beanClass,
 			boolean isShowDialog) {
 		// With a null beanClass the response falls back to BaseResponse. onTaskPost casts every
 		// response to StringResponse, so this manager's requests pass StringResponse.
 		if (beanClass != null) {
 			requestOption.setBeanClass(beanClass);
 		} else {
 			requestOption.setBeanClass(BaseResponse.class);
 		}
 		if (husky != null) {
 			requestOption.setHusky(husky);
 		}
 		ElongRequest request = null;
 		try {
 			// The processed option replaces the one passed in. If process or executeRequest
 			// throws, the trace is printed and null is returned, so callers get no request.
 			requestOption = requestOption.process();
 			request = RequestExecutor.executeRequest(requestOption, this);
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
 		if (request != null) {
 			request.setShowDialog(isShowDialog);
 		}
 		return request;
 	}

 	/**
 	 * 	网络请求相关回调接口
 	 */
 	@Override
 	public void onTaskPost(ElongRequest elongRequest, IResponse<?> response) {
 		// Cleared for every posted response, including a binding response.
 		isLogining = false;
 		Log.i(TAG, elongRequest.getRequestOption().getHusky().getName());
 		ApartmentAPI action = (ApartmentAPI) elongRequest
 				.getRequestOption().getHusky();
 		JSONObject contentJson;
 		try {
 			// A parse exception or null JSON returns here without calling the listener.
 			contentJson = JSON.parseObject(((StringResponse) response)
 					.getContent());
 			if (contentJson == null) {
 				return;
 			}
 		} catch (Exception e) {
 			e.printStackTrace();
 			return;
 		}
 		// getBooleanValue yields false when IsError is absent, so a reply without that key takes
 		// the success path.
 		boolean isError = contentJson.getBooleanValue("IsError");
 		if (isError) {
 			// A binding error is not reported to anyone, and the preference stays false. The next
 			// successful login therefore tries binding again.
 			if (mListener != null && action == ApartmentAPI.pluginLogin) {	
 				mListener.onLoginFailed();
 			}
 		} else {
 			switch (action) {
 			case pluginLogin:
 				//1 处理loginResp
 				LoginRegisterResp loginResp = JSONObject.parseObject(contentJson.toJSONString(),LoginRegisterResp.class);
 				// If parsing yields null, no account data is saved and no callback fires.
 				if (loginResp != null) {
 					//2 调用saveAccountInfo(loginResp)
 					saveAccountInfo(loginResp,true);
 					//3 登陆成功后的回调接口
 					if (mListener != null) {
 						mListener.onLoginSuccess();
 					}
 					// Example: first login, preference false, so binding is sent. Once binding
 					// succeeds the preference becomes true, and later logins skip it.
 					if(!PrefUtils.getIsBindingPushService(Globals.getContext())){
 						Log.e(TAG, "has binding cid ? "+PrefUtils.getIsBindingPushService(Globals.getContext()));
 				 		YouFangBindUidCid();
 					}else{
 						Log.e(TAG, "has allready binding push service");
 					}
 				}
 				break;
 				
 			case bindingUserId2PushService:
 				Log.e(TAG, "bindingUserId2PushService success");
 				// Set only on a binding reply without IsError. Nothing here resets it.
 				PrefUtils.setIsBindingPushService(Globals.getContext(), true);
 				break;
 			}
 		}
 	}
 	private void saveAccountInfo(LoginRegisterResp loginResp,
 			boolean isUserRegister) {
 		// Login passes true, which marks the account as logged in.
 		Account.getInstance().setLogin(isUserRegister);
 		Account.getInstance().refreshSessionToken(loginResp.AccessToken);
 		Account.getInstance().setUserId(loginResp.Uid);
 		Account.getInstance().setAvatar(loginResp.Avatar);
 		Account.getInstance().setIdentityPass(loginResp.IdentityPass);
 		Account.getInstance().setIdentityPassDecription(
 				loginResp.IdentityPassDecription);
 		Account.getInstance().setNickName(loginResp.NickName);
 		// IsCustomer 1 gives true; 0 or any other value gives false. IsLandlord is read the same
 		// way.
 		Account.getInstance().setIsCustomer(loginResp.IsCustomer == 1);
 		Account.getInstance().setIsLandlord(loginResp.IsLandlord == 1);

 		savePhoneAndPWD();
 	}
 	private void savePhoneAndPWD() {
 	}
	
	@Override
	public void onTaskReady(ElongRequest elongRequest) {
		ApartmentAPI action = (ApartmentAPI) elongRequest.getRequestOption().getHusky();
		switch (action) {
		case pluginLogin:
			// Only the login request sets the flag, so binding requests never block YouFangLogin.
			isLogining = true;
			break;
		}
	}
	@Override
	public void onTaskDoing(ElongRequest elongRequest) {
		// As in onTaskReady, only a login request is a login in progress.
		if (elongRequest.getRequestOption().getHusky() == ApartmentAPI.pluginLogin) {
			isLogining = true;
		}
	}
	@Override
	public void onTaskCancel(ElongRequest elongRequest) {
		// A cancel of either request clears the flag, whatever the action.
		isLogining = false;
	}
	@Override
	public void onTaskTimeoutMessage(ElongRequest elongRequest) {
		// A login timeout clears the flag and reports failure. A binding timeout is ignored, so
		// binding is retried after a later login.
		ApartmentAPI action = (ApartmentAPI) elongRequest.getRequestOption().getHusky();
		switch (action) {
		case pluginLogin:
			isLogining = false;
			if (mListener != null) {
				mListener.onLoginFailed();
			}
			break;
		}
	}
	@Override
	public void onTaskError(ElongRequest elongRequest, NetFrameworkError error) {
		ApartmentAPI action = (ApartmentAPI) elongRequest
				.getRequestOption().getHusky();
		switch (action) {
		// Same handling as a timeout: login errors clear the flag and report failure, binding
		// errors are dropped.
		case pluginLogin:
			isLogining = false;
			if (mListener != null) {
				mListener.onLoginFailed();
			}
			break;
		}
	}
    /**
     * ===============接口，回调接口 =============================
     */
    public interface YouFangLoginListener {
         /**
          * onLoginSuccess fires only after Account is updated. onLoginFailed fires on an IsError
          * reply, a timeout or a network error of the login request.
          */
         void onLoginSuccess();
         void onLoginFailed();
    }
}
