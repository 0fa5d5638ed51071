/*
 * Stores WeChat login and payment state in one private SharedPreferences file, reached through a
 * lazily created singleton. Each public getter and setter is tied to one key constant and
 * delegates to private typed helpers. The helpers reject a null context or key, open the file by
 * name, and commit writes synchronously. A key never written reads as false for booleans and null
 * for strings. WXPayEntryActivity writes the payment result here, and other code reads it back
 * with isWXPaySuccess.
 */
package com.velralio.android.specialhouse.wxapi;

import android.content.Context;
import android.content.SharedPreferences;

public class WXSharedPreferencesTools {
	/**
	 * Created on the first getInstance call; the object keeps no data itself, since everything
	 * lives in the preferences file.
	 */
	private static WXSharedPreferencesTools instance = null;

	/**
	 * Every accessor uses this one file; renaming it leaves previously saved values in the old
	 * file.
	 */
	private static final String FILE_NAME = "WXSharedPreferencesTools";
	/**
	 * Key strings are written to disk as they stand, so changing one makes values saved under the
	 * old key unreachable.
	 */
	private static final String wxiSFromLogin = "WX.from_login";// 微信是否从支付完登录
	private static final String wxRefreshToken = "WX.refrsh_token";// 微信refrsh_token
	private static final String wxToken = "WX.token"; //微信token
	private static final String wxKey = "WX.weixin_status"; //微信登录处理
	private static final String wxOpenId = "WX.openId";
	private static final String wxCode = "WX.code";
	private static final String wxiSWeiXinPay = "WX.weixin_pay"; //设置是否是微信支付
	private static final String wxResult = "WX.weixin_result";  //设置微信支付成功失败

	private WXSharedPreferencesTools() {
	}

	/**
	 * Synchronized on the class, so two threads making the first call concurrently still share one
	 * instance.
	 */
	public synchronized static WXSharedPreferencesTools getInstance() {
		if (instance != null) {
			return instance;
		}

		instance = new WXSharedPreferencesTools();
		return instance;
	}
	
	public void setIsWeiXinPay(Context context,boolean isWXPay){
		saveBoolean(context, wxiSWeiXinPay, isWXPay);
	}
	
	public boolean isWeiXinPay(Context context){
		return getBoolean(context, wxiSWeiXinPay);
	}

	public void setIsFromLogin(Context context, boolean isFromLogin) {
		saveBoolean(context, wxiSFromLogin, isFromLogin);
	}

	public boolean isFromLogin(Context context) {
		return getBoolean(context, wxiSFromLogin);
	}

	public void saveToken(Context context, String token) {
		saveString(context, wxToken, token);
	}

	public void saveRefreshToken(Context context, String refreshToken) {
		saveString(context, wxRefreshToken, refreshToken);
	}

	public String getToken(Context context) {
		// Returns null until a token has been saved.
		return getString(context, wxToken, null);
	}

	public String getRefreshToken(Context context) {
		return getString(context, wxRefreshToken, null);
	}

	/**
	 * Reads the key written by setIsWX, not the payment-result key read by isWXPaySuccess.
	 */
	public boolean isWXResult(Context context){
		return getBoolean(context, wxKey);
	}

	public void setIsWX(Context context, boolean isWeixinPay){
		saveBoolean(context, wxKey, isWeixinPay);
	}

	/**
	 * True only after onResp recorded a pay response with error code 0; false also when nothing
	 * was ever stored.
	 */
	public boolean isWXPaySuccess(Context context) {
		return getBoolean(context, wxResult);
	}

	public void setWXPayResult(Context context, boolean isPaySuccess){
		saveBoolean(context, wxResult, isPaySuccess);
	}

	public void saveWXCode(Context context, String code){
		saveString(context, wxCode, code);
	}
	
	public String getWXCode(Context context){
		return getString(context, wxCode, null);
	}

	/**
	 * A null context or key fails fast with IllegalArgumentException rather than inside the
	 * framework.
	 */
	private void saveBoolean(Context context, String key, boolean value) {
		if (context == null || key == null) {
			throw new IllegalArgumentException("SharePreferedTools.saveBoolean context or key is null");
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		// commit blocks until the write finishes, so a read straight afterwards sees the new
		// value.
		editor.commit();
	}

	private boolean getBoolean(Context context, String key, boolean defValue) {
		if (context == null || key == null) {
			throw new IllegalArgumentException("SharePreferedTools.getInt context or key is null");
		}

		SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		// A value stored under this key with a different type makes SharedPreferences throw
		// ClassCastException instead of returning the default.
		return sharedPreferences.getBoolean(key, defValue);
	}

	private boolean getBoolean(Context context, String key) {
		return getBoolean(context, key, false);
	}

	private int getInt(Context context, String key, int defValue) {
		if (context == null || key == null) {
			throw new IllegalArgumentException("SharePreferedTools.getInt context or key is null");
		}

		SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		return sharedPreferences.getInt(key, defValue);
	}

	/**
	 * A key never written reads as 0.
	 */
	private int getInt(Context context, String key) {
		return getInt(context, key, 0);
	}

	private void saveInt(Context context, String key, int value) {
		if (context == null || key == null) {
			throw new IllegalArgumentException("SharePreferedTools.saveInt context or key is null");
		}

		SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	private String getString(Context context, String key, String defValue) {
		if (context == null || key == null) {
			throw new IllegalArgumentException("SharePreferedTools.getString context or key is null");
		}

		SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		// Returns defValue when the key is absent; the public string getters pass null.
		return sharedPreferences.getString(key, defValue);
	}

	private String getString(Context context, String key) {
		return getString(context, key, null);
	}

	private void saveString(Context context, String key, String value) {

		if (context == null || key == null) {
			throw new IllegalArgumentException("SharePreferedTools.saveString context or key is null");
		}
		SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Putting null removes the key, so saving a null token makes getToken return null again.
		editor.putString(key, value);
		editor.commit();
	}
}
