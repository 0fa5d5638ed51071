/*
 * Decides whether the detail screen should show the feedback dialog, using values persisted in one
 * preferences file: an enable flag, the last time the dialog was shown, and a JSON list of recent
 * detail-view timestamps. addDetailShowRecord appends a timestamp and trims the list to the newest
 * six. isShowFeedBack returns true only when the flag is set, no stored show time falls in the
 * past seven days, and the six kept timestamps span at most thirty minutes. saveShowDialogTime
 * supplies the time used by the seven-day check.
 */
package com.velralio.android.youfang.mvp.presentation.product.details;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.velralio.android.specialhouse.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedBackManager {
    private static final String PRE_KEY_SHOW_DIALOG = "showDialog";
    private static final String PRE_KEY_SHOW_RECORD = "showRecord";
    private static final String PRE_KEY_SHOW_FEED_BACK = "showFeedBack";

    /**
     * Number of detail views that must fall within THIRTY_MINUTE.
     */
    private static final int MAX_LENGTH = 6;
    /**
     * 604,800,000 ms.
     */
    private static final long SEVEN_DAYS = 7L * 24L * 60L * 60L * 1000L;
    /**
     * 1,800,000 ms.
     */
    private static final long THIRTY_MINUTE = 30L * 60L * 1000L;

    /*是否展示反馈弹窗*/
    public static boolean isShowFeedBack(Context context) {

        // When the flag is off, the method returns false before reading any timestamps.
        if (!getShowFeedback(context)){
            return false;
        }

        long current = System.currentTimeMillis();

        long showDialogTime = getShowDialogTime(context);
        // A stored time of 0 or less counts as never shown; a show exactly seven days ago still
        // blocks.
        if (showDialogTime > 0 && current - showDialogTime <= SEVEN_DAYS) {
            return false;
        }
        List<Long> records = getDetailShowRecord(context);
        if (null == records || records.size() < MAX_LENGTH) {
            return false;
        }
        // Compares the sixth entry with the first; for example, views at minute 0 and minute 25
        // give 25 minutes, so the dialog shows. A negative span is rejected.
        long internal = records.get(MAX_LENGTH - 1) - records.get(0);

        boolean isShow = internal <= THIRTY_MINUTE && internal >= 0;

        if (!isShow) {
            // On failure, the oldest entry is dropped and the list is saved, so the next recorded
            // view forms a new six-entry window.
            records.remove(0);
            saveRecords(context, records);
        }
        return isShow;
    }

    public static List<Long> addDetailShowRecord(Context context, long time) {
        List<Long> records = getDetailShowRecord(context);

        if (null == records) {
            records = new ArrayList<>();
        }
        records.add(time);
        // Keeps only the newest MAX_LENGTH timestamps.
        if (records.size() > MAX_LENGTH) {
            records.remove(0);
        }
        saveRecords(context, records);
        return records;
    }

    private static void saveRecords(Context context, List<Long> records) {
        PreferencesUtil.getInstance(context, "minsu_common_sp_data")
                .putString(PRE_KEY_SHOW_RECORD, JSON.toJSONString(records));
    }

    public static List<Long> getDetailShowRecord(Context context) {
        String records = PreferencesUtil.getInstance(context, "minsu_common_sp_data")
                .getString(PRE_KEY_SHOW_RECORD, "[]");
        // A missing key parses the default "[]" into an empty list.
        return JSON.parseArray(records, Long.class);
    }
    /**
     * Removes the key, so the next read falls back to the empty default.
     */
    public static void clearDetailShowRecord(Context context) {
        PreferencesUtil.getInstance(context, "minsu_common_sp_data")
                .remove(PRE_KEY_SHOW_RECORD);
    }

    public static void saveShowDialogTime(Context context, long time) {
        PreferencesUtil.getInstance(context, "minsu_common_sp_data")
                .putLong(PRE_KEY_SHOW_DIALOG, time);
    }

    private static long getShowDialogTime(Context context) {
        return PreferencesUtil.getInstance(context, "minsu_common_sp_data")
                .getLong(PRE_KEY_SHOW_DIALOG);
    }

    public static void saveShowFeedback(Context context, boolean isShow) {
        PreferencesUtil.getInstance(context, "minsu_common_sp_data")
                .putBoolean(PRE_KEY_SHOW_FEED_BACK, isShow);
    }

    private static boolean getShowFeedback(Context context) {
        return PreferencesUtil.getInstance(context, "minsu_common_sp_data")
                .getBoolean(PRE_KEY_SHOW_FEED_BACK);
    }
}
