/*
 * Static helpers shared across the app: a process-wide activity stack, a device ID built once and
 * then kept in shared preferences, Java serialization to and from files and streams, lenient
 * number parsing, password checks, city ID lookup over cached JSON city lists, and helpers for
 * dialogs, popups and the soft keyboard. Two static fields hold state: s_deviceID caches the
 * device ID, and s_activitiesStack holds activities in push order. pushActivity must be called for
 * an activity to be seen by popActivity, getTopSecondActivity and the clear methods. getDeviceID
 * looks in memory first, then in preferences, and only then builds a new value.
 */
package com.velralio.android.specialhouse.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.activity.AdsActivity;
import com.velralio.android.specialhouse.activity.HomeActivity;
import com.velralio.android.specialhouse.base.PluginBaseActivity;
import com.velralio.android.specialhouse.entity.AdImageInfo;
import com.velralio.android.specialhouse.entity.City;
import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;
import com.velralio.android.specialhouse.ui.CustomDialogBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Random;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Suppressing NewApi here turns off lint's API-level check for every member. All members are
 * static.
 */
@SuppressLint("NewApi")
public class Utils {
    /**
     * Log tag used by every LogWriter and Log call in this class.
     */
    public static final String TAG = "Utils";

    public static final int CONFIRMDIALOG_TYPE_YESNO = 1;
    public static final int CONFIRMDIALOG_TYPE_YESDIAL = 2;

    // 检测密码可用性
    public static final int VALIDATE_PWD_OK = 1;
    /**
     * Each error code is negative and OK is 1, so a caller can test result < 0 to catch any
     * failure.
     */
    public static final int VALIDATE_PWD_ERROR_NULL = -1;
    public static final int VALIDATE_PWD_ERROR_LENGTH = -2;
    public static final int VALIDATE_PWD_ERROR_SAME_PHONE = -3;
    public static final int VALIDATE_PWD_ERROR_SAME_EMAIL = -4;
    public static final int VALIDATE_PWD_ERROR_SAME_SPECIAL = -5;

    // 无效的设备号列表，命中时不作为设备号使用
    private static final String[] DEVICEID_WHITE_LIST = {
            "TestWeb",
            "111111111111111",
            "11111111111111",
            "Unknown", "02:00:00:00:00:00",
            "w1t9hFVX6Dai3jCCUcbI4E8EbwavBHfrSUHgcozHm5k=",
            "giaLUIEbCJeuw4Qc/m4qQ1uFPFgA82Cga/5KzLQS24g=",
            "000000000000000", "0", "00000000000000", "0000000000000000", "00000000", "111111111111119", "358888888888886"};

    /**
     * Filled by the first getDeviceID call. Once it is non-empty it is returned directly, without
     * reading preferences again, until the process ends.
     */
    private static String s_deviceID = null;
    /**
     * Public and mutable. The last element is the most recently pushed activity and counts as the
     * top for popActivity and getTopSecondActivity.
     */
    public static Stack<Activity> s_activitiesStack = new Stack<Activity>();

    // 通用对话框ID定义
    public static final int[] DIALOG_IDS = new int[]{
            R.layout.dialog_normal, R.id.dialog_title_container,
            R.id.dialog_title, R.id.dialog_message,
            R.id.dialog_contentview, R.id.dialog_positive_button,
            R.id.dialog_negative_button, R.id.dialog_close_button};
    /**
     * 根据地址获取城市名称
     *
     * @param context 上下文
     * @param address 地址
     * @return 城市名称
     */
    public static final String retriveCityName(Context context, String address) {
        String cityName = null;
        if (isEmptyString(address)) {

        }
        return cityName;
    }

    /**
     * 根据城市名获得cityId
     *
     * @param context
     * @param cityName
     * @return
     */
    public static final String retriveCityIdByCityName(Context context, String cityName) {
        // Empty input returns "" before any city data is read.
        if (TextUtils.isEmpty(cityName)) {
            return "";
        }
        // replace removes every '市' in the string, not only a trailing one, and trim runs
        // afterwards, so "X市 " becomes "X".
        cityName = cityName.replace("市", "").trim();
        String data = FileUtils.getCitiesData(context);
        if (data == null || TextUtils.isEmpty(data)) {
            return "";
        }
        // The cached data must be a JSON object; when its IsError flag is true the method returns
        // "".
        JSONObject json = JSONObject.parseObject(data);
        boolean isError = json.getBooleanValue("IsError");
        if (isError) {
            return "";
        }
        // AllCityList holds a JSON array as a string, which is parsed into City objects.
        List<City> allCities = JSONArray.parseArray(json.getString("AllCityList"), City.class);
        for (City city : allCities) {
            // This is a prefix match and the first city in list order wins: input "X" returns the
            // ID of a city named "XY" if that city comes before one named "X".
            if (city.getCityName().startsWith(cityName)) {
                return city.getCityId();
            }
        }
        return "";
    }

    /**
     * Like retriveCityIdByCityName, over the city list cached by the city select screen.
     */
    public static final String retriveCityIdByCityNameNew(Context context, String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return "";
        }
        cityName = cityName.replace("市", "").trim();
        // Here the cached data is a bare JSON array, with no wrapping object or IsError flag.
        String data = CacheHelper.getAllCitiesData(context);
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        List<City> allCities = JSONArray.parseArray(data, City.class);
        for (City city : allCities) {
            // Cities with a null name are skipped rather than dereferenced.
            if (city.getCityName() != null && city.getCityName().startsWith(cityName)) {
                return city.getCityId();
            }
        }
        return "";
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * True when the code runs inside the host travel app, whose package is not this app's own.
     */
    public static boolean isTravelAPP(Context context) {
        return !"com.velralio.android.youfang".equals(context.getPackageName());
    }

    /**
     * A dialog with an optional title, message and content view. The first text is on the negative
     * button, the second on the positive one; the listener gets the button that was tapped.
     */
    public static void showConfirmDialog(Context context, String title, String message, int negativeTextRes,
                                         int positiveTextRes, View contentView, boolean cancelable,
                                         DialogInterface.OnClickListener listener) {
        // The dialog is skipped only when the context is an Activity that is already finishing; a
        // non-Activity context always reaches the builder.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            CustomDialogBuilder builder = new CustomDialogBuilder(context, DIALOG_IDS, 1);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setContentView(contentView);
            // Both buttons share one listener, so it must read its which argument to tell the
            // negative and positive taps apart.
            builder.setNegativeButton(negativeTextRes, listener);
            builder.setPositiveButton(positiveTextRes, listener);
            builder.setCancelable(cancelable);
            builder.show();
        }
    }

    /**
     * 反序列化一个流对象,失败返回空对象
     *
     * @param inputStream 输入流
     * @return
     */
    public static final Object restoreObjectByBinarySystem(InputStream inputStream) {
        ObjectInputStream in = null;
        // The caller's stream is closed on every path, including failures, so it cannot be reused
        // after this call.
        InputStream is = inputStream;
        Object result = null;
        try {
            in = new ObjectInputStream(is);
            // Any failure leaves result null, for example bad stream data or a stored class that
            // is not on the classpath.
            result = in.readObject();
        } catch (FileNotFoundException e) {
            LogWriter.logException(TAG, "", e);
        } catch (IOException e) {
            LogWriter.logException(TAG, "", e);
        } catch (ClassNotFoundException e) {
            LogWriter.logException(TAG, "", e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                LogWriter.logException(TAG, "", e);
            }
        }
        return result;
    }

    /**
     * 检测密码是否符合要求：<BR/>
     * 1、密码字符串用半角无空格； <BR/>
     * 2、长度在6至30个字符之间（即：至少6位，至多30位）；只能包含数字、大小写字母（0-9,a-z,A-Z）； <BR/>
     * 3、密码不得包含于同时在系统注册的邮箱、手机号码中； <BR/>
     *
     * @param phoneNo
     * @param email
     * @param pwd
     * @return VALIDATE_PWD_OK：密码通过验证<BR/>
     * VALIDATE_PWD_ERROR_NULL：密码不能为空<BR/>
     * VALIDATE_PWD_ERROR_LENGTH：密码长度非法<BR/>
     * VALIDATE_PWD_ERROR_SAME_PHONE：密码包含于手机号中<BR/>
     * VALIDATE_PWD_ERROR_SAME_EMAIL：密码包含于邮箱中<BR/>
     * VALIDATE_PWD_ERROR_SAME_SPECIAL：包含数字和大小写字母以外的字符
     */
    public static int validatePwd(String phoneNo, String email, String pwd) {
        int result = VALIDATE_PWD_OK;

        // isEmptyString also rejects blank input and the exact string "null", so "   " returns
        // VALIDATE_PWD_ERROR_NULL.
        if (isEmptyString(pwd)) {
            return VALIDATE_PWD_ERROR_NULL;
        }
        // Trimming happens before the length check, so "  abc123  " counts as 6 characters, and
        // leading or trailing spaces never reach the character check.
        pwd = pwd.trim();
        // Both bounds are inclusive: lengths 6 and 30 pass, while 5 and 31 return
        // VALIDATE_PWD_ERROR_LENGTH.
        if (pwd.length() < 6 || pwd.length() > 30) {
            return VALIDATE_PWD_ERROR_LENGTH;
        }

        // Only the first failed rule is reported: phone, then email, then characters. Password
        // "123456" with phone "13800123456" returns SAME_PHONE even if the email also contains it.
        // A null phone or email skips that check.
        if (phoneNo != null && phoneNo.trim().contains(pwd)) {
            return VALIDATE_PWD_ERROR_SAME_PHONE;
        } else if (email != null && email.trim().contains(pwd)) {
            return VALIDATE_PWD_ERROR_SAME_EMAIL;
        }

        char[] stringArray = pwd.toCharArray();
        // Every character must be an ASCII letter or digit. "abc_123" fails on '_' with
        // SAME_SPECIAL, and so do non-ASCII letters.
        for (char c : stringArray) {
            if ((c < 'A' || c > 'Z') && // A-Z
                    (c < 'a' || c > 'z') && // a-z
                    (c < '0' || c > '9') // 0-9
                    ) {
                return VALIDATE_PWD_ERROR_SAME_SPECIAL;
            }
        }

        return result;
    }

    /**
     * push activity to stack
     */
    public static final void pushActivity(Activity activity) {
        // Pushing the same activity twice stores two entries, and both are later finished by the
        // clear methods.
        if (s_activitiesStack != null) {
            s_activitiesStack.push(activity);
        }
    }

    public static final int convertToInt(Object value, int option) {
        // The "null" test compares the object itself, so it matches only a String equal to "null",
        // not other objects whose toString gives "null".
        if (value != null && !"".equals(value.toString().trim())
                && !"null".equals(value)) {
            try {
                // Integer.valueOf does not trim, so "42" gives 42 here but " 42 " falls through to
                // the Double path.
                return Integer.valueOf(value.toString());
            } catch (Exception e) {
                try {
                    // The Double fallback trims and truncates toward zero: "3.9" gives 3, "-3.9"
                    // gives -3, " 42 " gives 42. Out-of-range values clamp, so "3000000000" gives
                    // 2147483647. Unparseable text such as "abc" returns option.
                    return Double.valueOf(value.toString()).intValue();
                } catch (Exception ee) {

                }
            }
        }
        return option;
    }


    /**
     * pop activity from stack
     *
     * @return
     */
    public static final Activity popActivity() {
        // An empty stack returns null instead of throwing EmptyStackException.
        return !s_activitiesStack.isEmpty() ? s_activitiesStack.pop() : null;
    }

    /**
     * 用于隐藏输入法
     *
     * @param context
     * @param v
     */
    @SuppressLint("NewApi")
    public static final void hidenputKeyboard(final Context context, final View v) {
        // isActive is checked at call time; the hide itself runs later, inside the posted
        // Runnable.
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏虚拟键盘
        if (imm.isActive() && v != null) {
            // The hide runs 50 ms later on the view's thread, and the window token is read only
            // when it runs.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }, 50);
        }
    }

    /**
     * 判断字符串是否为空(null,空串,"null"字符串)
     */
    public static final boolean isEmptyString(Object obj) {
        // Blank strings count as empty because of the trim. The "null" match is exact and
        // untrimmed, so " null " and "NULL" are not empty.
        return obj == null || "".equals(obj.toString().trim())
                || "null".equals(obj);
    }

    /**
     * 在null,""时都返回option
     *
     * @param value
     * @param option
     * @return
     */
    public static final double convertToDouble(Object value, double option) {
        if (value != null && !"".equals(value.toString().trim())
                && !"null".equals(value)) {
            try {
                // parseDouble accepts exponents and surrounding whitespace, so "1e3" gives 1000.0;
                // text such as "abc" returns option.
                return Double.parseDouble(value.toString());
            } catch (Exception e) {

            }
        }
        return option;
    }


    /**
     * 获取对象
     */
    public static final Object restoreObject(String path) {
        ObjectInputStream in = null;
        Object result = null;

        File file = new File(path);
        // A missing file returns null without logging. Other failures are logged and also give
        // null.
        if (!file.exists()) {
            return null;
        }
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            in = new ObjectInputStream(is);

            result = in.readObject();
        } catch (FileNotFoundException e) {
            LogWriter.logException(TAG, "", e);
        } catch (IOException e) {
            LogWriter.logException(TAG, "", e);
        } catch (ClassNotFoundException e) {
            LogWriter.logException(TAG, "", e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }

                if (is != null) {
                    is.close();
                }

            } catch (IOException e) {
                LogWriter.logException(TAG, "", e);
            }

        }
        return result;
    }



    /**
     * 保存对象
     *
     * @param path
     * @param saveObject
     */
    public static final void saveObject(String path, Object saveObject) {
        ObjectOutputStream out = null;
        File file = new File(path);
        FileOutputStream o = null;

        try {
            // Opening the stream truncates any existing file, so the old contents are already gone
            // if a later step fails. A missing parent directory makes this throw
            // FileNotFoundException, which is logged.
            o = new FileOutputStream(file);
            out = new ObjectOutputStream(o);

            // The whole object graph must be Serializable; otherwise writeObject throws
            // NotSerializableException, an IOException that is logged.
            out.writeObject(saveObject);
        } catch (FileNotFoundException e) {
            LogWriter.logException(TAG, "", e);
        } catch (IOException e) {
            LogWriter.logException(TAG, "", e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }

                if (o != null) {
                    o.close();
                }
            } catch (IOException e) {
                LogWriter.logException(TAG, "", e);
            }
        }
    }

    /**
     * 广告跳转
     *
     * @param activity
     * @param adImageInfo
     * @param jumpLink
     */
    public static void handleAdvClick(PluginBaseActivity activity, AdImageInfo adImageInfo, String jumpLink) {

        Log.d(TAG, "handleAdvClick jumpLink = " + jumpLink);
        // An empty link does nothing. adImageInfo is dereferenced only when the link is non-empty,
        // and AdsActivity gets the link and title as the "url" and "title" extras.
        if (!TextUtils.isEmpty(jumpLink)) {
            Intent intent = new Intent(activity, AdsActivity.class);
            intent.putExtra("url", jumpLink);
            intent.putExtra("title", adImageInfo.title);
            activity.startActivity(intent);
        }
    }


    /**
     * 展示不可取消的确认对话框
     *
     * @param context
     * @param title            标题
     * @param info             内容
     * @param positiveListener 确定按钮监听
     */
    public static void showNoCancelInfo(Context context, String title, String info, DialogInterface.OnClickListener positiveListener) {
        // Same guard as showConfirmDialog: skip only when the context is an Activity that is
        // already finishing.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {


            CustomDialogBuilder builder = new CustomDialogBuilder(context,
                    DIALOG_IDS, 1);

            builder.setTitle(title);

            builder.setMessage(info);

            builder.setPositiveButton(R.string.confirm, positiveListener);

            // With cancel off and only the confirm button, back presses and outside touches do not
            // close the dialog.
            builder.setCancelable(false);

            builder.show();


        }
    }

    /**
     * 获取设备号
     *
     * @param context
     * @return
     */
    public static final String getDeviceID(Context context) {
        // Lookup order is the in-memory cache, then preferences, then a freshly built ID that is
        // stored at the end.
        if (!TextUtils.isEmpty(s_deviceID)) {
            return s_deviceID;
        }
        SharedPreferences deviceIDPreferences = context.getSharedPreferences("user_device_id", Context.MODE_PRIVATE);
        try {
            if (deviceIDPreferences != null) {
                // The stored value is the full combined string built at the end of this method,
                // not a raw hardware ID.
                s_deviceID = deviceIDPreferences.getString("device_id", null);
                if (!TextUtils.isEmpty(s_deviceID)) {
                    return s_deviceID;
                }
            }

            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            // A null result is treated as empty, so the androidId fallback runs when getDeviceId
            // returns null, an empty or a blank string.
            String deviceId = telephonyManager.getDeviceId() == null ? "" : telephonyManager.getDeviceId().trim();
            // Concatenating with "" turns a null ANDROID_ID into the four-character string "null",
            // which is not empty and so wins over the MAC fallback.
            String androidId = ("" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).trim();
            // The MAC address is always fetched but used only when localDeviceId is empty.
            String macAddr = com.velralio.mobile.countly.support.NetUtils.getMacAddress(context);

            String localDeviceId = deviceId;
            if (TextUtils.isEmpty(deviceId)) {
                localDeviceId = "" + androidId;
            }

            // 无效设备号不使用，最终兜底为随机UUID
            String newDeviceId = null;
            // A listed value such as "000000000000000" leaves newDeviceId null, so a random UUID
            // is used instead.
            if (!TextUtils.isEmpty(localDeviceId) && !isDeviceIDInWhiteList(localDeviceId)) {
                newDeviceId = localDeviceId;
            }
            if (TextUtils.isEmpty(localDeviceId) && !TextUtils.isEmpty(macAddr)) {
                newDeviceId = macAddr;
            }
            if (TextUtils.isEmpty(newDeviceId)) {
                newDeviceId = UUID.randomUUID().toString();
            }
            // The chosen ID, whether hardware, MAC or UUID, is reshaped by addElongMark2DeviceID
            // before it is stored.
            newDeviceId = addElongMark2DeviceID(newDeviceId);

            // The format is "local||new". For local "123456789012345" the result is
            // "123456789012345||1234E6719002395". The raw local part is kept even when it is a
            // listed value or empty.
            s_deviceID = ("" + localDeviceId).concat("||").concat(newDeviceId);

        } catch (Exception e) {
            // If anything above throws, both halves come from the same random UUID.
            String uuid = UUID.randomUUID().toString();
            s_deviceID = uuid.concat("||").concat(addElongMark2DeviceID(uuid));
        }

        // commit writes synchronously, so the next process start finds the value at the preference
        // read and skips the derivation.
        deviceIDPreferences.edit().putString("device_id", s_deviceID).commit();
        return s_deviceID;
    }

    /**
     * Input shorter than 15 characters is padded with '0' to length 15, so "abc" becomes
     * "abc000000000000". Longer input keeps its length, with the characters at indexes 4, 7, 10
     * and 13 replaced by E, 1, 0 and 9; a 36-character UUID is changed the same way.
     */
    private static final String addElongMark2DeviceID(String input) {
        if (TextUtils.isEmpty(input) || input.length() < 15) {
            for (int i = input.length(); i < 15; i++) {
                input += "0";
            }
            return input;
        }
        return input.substring(0, 4) +
                "E" +
                input.substring(5, 7) +
                "1" +
                input.substring(8, 10) +
                "0" +
                input.substring(11, 13) +
                "9" +
                input.substring(14);
    }

    /**
     * Linear scan with exact equals over every listed value.
     */
    private static boolean isDeviceIDInWhiteList(String deviceID) {
        boolean result = false;
        for (String id : DEVICEID_WHITE_LIST) {
            if (id.equals(deviceID)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 拨打客服电话
     *
     * @param context
     * @param strhotline 电话号码
     */
    public static void callServerPhone(Context context, String strhotline) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
            // itself.
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + strhotline));
            PackageManager packageManager = context.getPackageManager();
            // Checking for a resolving activity first shows a toast on devices without a dialer
            // instead of throwing ActivityNotFoundException.
            List<ResolveInfo> resloveInfoList = packageManager
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resloveInfoList != null && resloveInfoList.size() > 0) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "该机型不支持打电话功能！",
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            LogWriter.logException(TAG, -2, ex);
        }
    }

    /**
     * clearActivityStack
     */
    public static void clearActivityStack() {
        // Activities are finished from top to bottom, and every entry stays in s_activitiesStack
        // afterwards.
        for (int index = s_activitiesStack.size(); index > 0; index--) {
            Activity act = s_activitiesStack.get(index - 1);
            act.finish();
        }
    }

    public static void clearTopActivity() {
        for (int index = s_activitiesStack.size(); index > 0; index--) {
            Activity act = s_activitiesStack.get(index - 1);
            // Matching is by class name, so every HomeActivity instance in the stack is kept and
            // all other activities are finished.
            if (act.getClass().getName().equals(HomeActivity.class.getName()))
                continue;
            act.finish();
        }
    }

    public static void clearActivityExpectTop() {
        // The loop finishes every entry except the top one: with size 4 it finishes indexes 2, 1
        // and 0 and keeps 3. With size 1 or 0 it does nothing.
        for (int index = s_activitiesStack.size() - 1; index > 0; index--) {
            Activity act = s_activitiesStack.get(index - 1);
            Log.e("activity stack", act.getClass().getSimpleName() + "");
            act.finish();
        }
    }

    /**
     * 获取栈顶的第二层级
     *
     * @return
     */
    public static Activity getTopSecondActivity() {
        // With size 3 this returns index 1. With size 1 it returns the top itself, and an empty
        // stack makes get(0) throw ArrayIndexOutOfBoundsException.
        if (s_activitiesStack.size() > 1) {
            return s_activitiesStack.get(s_activitiesStack.size() - 1 - 1);
        } else {
            return s_activitiesStack.get(0);
        }
    }

    /**
     * 弹出软件盘
     *
     * @param context context
     * @param view    view
     * @param time    time
     */
    public static void showInputKeyboard(final Context context, final View view, int time) {
        // Each call creates its own Timer, and the task runs on that timer's background thread
        // after time milliseconds.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }, time);

    }

    /**
     * 判断应用是否存在后台中
     *
     * @param context
     * @return
     */
    public static boolean isAppRunning(Context context) {
        boolean flag = false;
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Up to 100 tasks are inspected. The result is true only when one task has both its top
        // and base activity in the literal package.
        final List<ActivityManager.RunningTaskInfo> recentTasks = activityManager.getRunningTasks(100);
        for (final ActivityManager.RunningTaskInfo runningTaskInfo : recentTasks) {
            if (runningTaskInfo.topActivity.getPackageName().equals("com.velralio.android.specailhouse")
                    && runningTaskInfo.baseActivity.getPackageName().equals("com.velralio.android.specailhouse")) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * 获取当前应用显示的版本号
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {

        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flag 0 asks for basic package info only. A lookup failure leaves the version name as
            // "".
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取当前应用的内部显示编号
     *
     * @param context 上下文
     * @return
     */
    public static int getVersionCode(Context context) {
        int versionCode = -1;
        try {
            // -1 tells the caller that the package lookup failed.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 单选表情多列表(会自动选择)
     *
     * @param activity Activity
     * @param id       ID
     * @param title    title
     * @param adapter  adapter
     * @param selectId selectId
     * @param listener listener
     */
    public static final void popupValueSingleCheckListAutoSelect(
            final Activity activity, final int id, final CharSequence title, BaseAdapter adapter, final int selectId,
            final IValueSelectorListener listener) {
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.popup_multicheck_list_auto_select, null);

        // -1 for both sizes means MATCH_PARENT, and true makes the popup focusable, so it receives
        // the back key and touches.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                -1,
                -1, true);
        // 设置进出动画
        popupWindow.setAnimationStyle(R.style.popoutwindow_animation);
        // necessary for popup to dismiss
        popupWindow.setBackgroundDrawable(new ColorDrawable(
                0x00000000));

        if (title != null) {
            TextView tvTitle = ((TextView) contentView
                    .findViewById(R.id.bottom_popup_title));
            tvTitle.setText(title);
        }

        final ListView list = ((ListView) contentView
                .findViewById(R.id.popup_multicheck_list));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(adapter);

        // Any negative selectId falls back to row 0, so one row is always checked when the popup
        // opens.
        if (selectId > -1) {
            list.setItemChecked(selectId, true);
            list.setSelection(selectId);
        } else {
            list.setItemChecked(0, true);
            list.setSelection(0);
        }

        // 显示窗口
        popupWindow.showAtLocation(activity
                .getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                // In single-choice mode the list updates its checked position before onItemClick
                // runs, so the listener receives the tapped row along with the caller's id. The id
                // lets one listener serve several popups.
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onValueSelected(
                            id, list.getCheckedItemPosition());
                }
            }

        });

        ImageView selectClose = ((ImageView) contentView
                .findViewById(R.id.bottom_popup_auto_select_close));
        selectClose.setVisibility(View.VISIBLE);
        // The close icon is forced visible and dismisses the popup without calling the listener.
        selectClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Taps on the root view outside the list also dismiss the popup without a selection.
        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }

        });
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Both screen size helpers read the default display's metrics in pixels through the
        // activity's WindowManager.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;//屏幕宽度
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;//屏幕高度
    }

    /**
     * 获取保存在SDCard上面的 PushId
     *
     * @return
     */
    public static final String getPushIDFromLocal() {
        // The push ID file sits at the root of whatever directory getSDPath returns.
        String filerOutputStr = getSDPath() + "/PushId.txt";
        File fileOutputStr = new File(filerOutputStr);
        if (!fileOutputStr.exists()) {
            return null;
        }
        String content = null;
        try {

            FileReader fr = new FileReader(filerOutputStr);

            BufferedReader br = new BufferedReader(fr);
            // Only the first line is read. The result is null when the file is missing or empty,
            // or when reading fails.
            content = br.readLine();
            br.close();
            fr.close();
        } catch (Exception e) {

        }
        return content;
    }

    /**
     * 获取SDCard路径
     *
     * @return
     */
    public static String getSDPath() {
        // External storage is used only when its state is exactly MEDIA_MOUNTED.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        String sdDir = "";
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory().toString();//获取sd卡根目录
        } else {
            // 无sd卡时使用数据目录
            sdDir = Environment.getDataDirectory().getPath();
        }
        return sdDir;
    }

    public static String generateTraceId() {
        // A new Random is created on each call, and the result is the decimal text of the absolute
        // value of one random long.
        return Long.toString(Math.abs(new Random().nextLong()));
    }
}
