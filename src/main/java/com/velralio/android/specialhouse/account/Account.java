/*
 * Keeps the signed-in user's profile, login flag and session token in key-value preferences
 * through one shared PreferencesHelper. init must run with a non-null Context before any accessor
 * is used, because every getter and setter dereferences that helper without a null check. Each
 * value is read and written straight through to its own preference key, so the singleton itself
 * holds no data. logout clears every stored key except the phone number.
 */
package com.velralio.android.specialhouse.account;

import android.content.Context;

import com.velralio.android.specialhouse.utils.PreferencesHelper;

import java.io.Serializable;

public class Account implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Created on the first getInstance call. It carries no fields of its own.
	 */
	private static Account instance;

	/**
	 * 本地缓存的账户数据
	 */
	private static PreferencesHelper mPrefHelper;

	private Account() {

	}

	public static void init(Context con) {
		// A null Context leaves the helper unset, so accessors would fail until a later call
		// passes a real one.
		if (con == null) {
			return;
		}
		if (mPrefHelper == null) {
			mPrefHelper = new PreferencesHelper(con);
		}

	}

	public static Account getInstance() {
		if (instance == null) {
			instance = new Account();
		}
		return instance;
	}

	/**
	 * 重置帐号信息，除了用户手机号码
	 */
	private void reset() {
		if (mPrefHelper != null) {
			// The phone number is read before clear and written back afterwards, so it is the one
			// value that survives. The token is then stored as an empty string.
			String phoneNo = getPhoneNumber();
			mPrefHelper.clear();
			setPhoneNumber(phoneNo);
		}
		refreshSessionToken("");
	}

	public void logout() {
		if (mPrefHelper != null) {
			// After reset clears the store, the isLogin key is absent, so isLogin returns its
			// default of false.
			setLogin(false);
			reset();
		}
	}

	public boolean isLogin() {
		return mPrefHelper.getBoolean("isLogin", false);
	}

	public void setLogin(boolean isLogin) {
		mPrefHelper.saveBoolean("isLogin", isLogin);
	}

	public String getNickName() {
		return mPrefHelper.getString("nickName");
	}

	public void setNickName(String nickName) {
		mPrefHelper.saveString("nickName", nickName);
	}

	public String getUserId() {
		return mPrefHelper.getString("userId");
	}

	public void setUserId(String userId) {
		mPrefHelper.saveString("userId", userId);
	}

	public String getRealName() {
		return mPrefHelper.getString("realName");
	}

	public void setRealName(String realName) {
		mPrefHelper.saveString("realName", realName);
	}

	public String getIdCardNumber() {
		return mPrefHelper.getString("idCardNumber");
	}

	public void setIdCardNumber(String idCardNumber) {
		mPrefHelper.saveString("idCardNumber", idCardNumber);
	}

	public String getAvatar() {
		return mPrefHelper.getString("avatar");
	}

	public void setAvatar(String avatar) {
		mPrefHelper.saveString("avatar", avatar);
	}

	public String getIdentityPass() {
		return mPrefHelper.getString("identityPass");
	}

	public void setIdentityPass(String identityPass) {
		mPrefHelper.saveString("identityPass", identityPass);
	}

	public String getIdentityPassDecription() {
		return mPrefHelper.getString("identityPassDecription");
	}

	public void setIdentityPassDecription(String identityPassDecription) {
		mPrefHelper.saveString("identityPassDecription", identityPassDecription);
	}

	public boolean isCustomer() {
		// Defaults to true when never stored, as currentIsCustomer below also does. isLandlord
		// relies on the helper's own default instead.
		return mPrefHelper.getBoolean("isCustomer", true);
	}

	public void setIsCustomer(boolean isCustomer) {
		mPrefHelper.saveBoolean("isCustomer", isCustomer);
	}

	public boolean currentIsCustomer() {
		return mPrefHelper.getBoolean("currentIsCustomer", true);
	}

	public void setCurrentIsCustomer(boolean currentIsCustomer) {
		mPrefHelper.saveBoolean("currentIsCustomer", currentIsCustomer);
	}

	public boolean isLandlord() {
		return mPrefHelper.getBoolean("isLandlord");
	}

	public void setIsLandlord(boolean isLandlord) {
		mPrefHelper.saveBoolean("isLandlord", isLandlord);
	}

	public String getPhoneNumber() {
		return mPrefHelper.getString("phoneNumber");
	}

	public void setPhoneNumber(String phoneNumber) {
		mPrefHelper.saveString("phoneNumber", phoneNumber);
	}

	public String getPassword() {
		return mPrefHelper.getString("password");
	}

	public void setPassword(String password) {
		mPrefHelper.saveString("password", password);
	}

	public String getAccessToken() {
		// Reads the "token" key written by refreshSessionToken. After logout this key holds an
		// empty string.
		return mPrefHelper.getString("token");
	}

	public long getCardNum() {
		return mPrefHelper.getLong("cardNum", 0);
	}

	public void setCardNum(long cardNum) {
		mPrefHelper.saveLong("cardNum", cardNum);
	}

	public String getGender() {
		return mPrefHelper.getString("gender");
	}

	public void setGender(String gender) {
		mPrefHelper.saveString("gender", gender);
	}

	public String getEmail() {
		return mPrefHelper.getString("email");
	}

	public void setEmail(String email) {
		mPrefHelper.saveString("email", email);
	}

	public void refreshSessionToken(String token) {
		mPrefHelper.saveString("token", token);
	}

	/**
	 * Writes the cardNo key. getCardNum reads a different key, cardNum, so it does not see this
	 * value.
	 */
	public void setCardNo(long cardNo) {
		mPrefHelper.saveLong("cardNo", cardNo);
	}

	public void setAutoLogin(boolean isAutoLogin) {
		mPrefHelper.saveBoolean("isAutoLogin", isAutoLogin);
	}

	public boolean isAutoLogin() {
		return mPrefHelper.getBoolean("isAutoLogin");
	}

	/**
	 * Sex is stored under user_sex, separate from the gender key used by getGender and setGender.
	 */
	public void setSex(String sex) {
		mPrefHelper.saveString("user_sex", sex);
	}

	public String getSex() {
		return mPrefHelper.getString("user_sex");
	}

	public void setBirthYear(String string) {
		mPrefHelper.saveString("birth_year", string);
	}

	public String getBirthYear() {
		return mPrefHelper.getString("birth_year");
	}

	public void setBirthMonth(String string) {
		mPrefHelper.saveString("birth_month", string);
	}

	public String getBirthMonth() {
		return mPrefHelper.getString("birth_month");
	}

	public void setBirthDay(String string) {
		mPrefHelper.saveString("birth_day", string);
	}

	public String getBirthDay() {
		return mPrefHelper.getString("birth_day");
	}

	public void setPersonnalProfile(String string) {
		mPrefHelper.saveString("personnal_profile", string);
	}

	public String getPersonnalProfile() {
		return mPrefHelper.getString("personnal_profile");
	}

	/**
	 * The user id as a number; 0 when it is missing or not numeric.
	 */
	public long getLongUserId() {
		long uid = 0;
		try {
			// For example, "1024" gives 1024. "abc", or a value too large for a long, throws and
			// leaves uid at 0.
			uid = Long.parseLong(getUserId());
		} catch (Exception e) {

		}
		return uid;
	}

	/**
	 * Forwards to setIdentityPassDecription, so both setter names write the identityPassDecription
	 * key.
	 */
	public void setIdentityPassDescription(String identityPassDescription) {
		setIdentityPassDecription(identityPassDescription);
	}

	/**
	 * Returns the same value as getPersonnalProfile, read from the personnal_profile key.
	 */
	public String getPersonalProfile() {
		return getPersonnalProfile();
	}

	/**
	 * The birthday as "yyyy_MM_dd" from the stored year, month and day; empty when no year is
	 * stored.
	 */
	public String getBirthday() {
		String year = getBirthYear();
		if (year == null || year.length() == 0) {
			return "";
		}
		// The parts are joined as stored, without zero-padding: year 1990, month 5 and day 3 give
		// 1990_5_3.
		return year + "_" + getBirthMonth() + "_" + getBirthDay();
	}

	/**
	 * The phone number as entered (Account keeps it in plain text).
	 */
	public String getRealPhoneNumber() {
		return getPhoneNumber();
	}
}
