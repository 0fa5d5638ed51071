/*
 * Tags analytics events and URLs with the app's tracking parameters before handing events to
 * MVTUtils, and reads experiment variable values from the configuration MVTUtils holds. The if, of
 * and ch values live in static fields that fall back to fixed defaults whenever they are empty.
 * chid is read once from the UMENG_CHANNEL manifest meta-data by init. init must run before
 * getChid or any recording call, since getChid uses the stored context and the record methods send
 * CHID as init left it.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velralio.countly.MVTUtils;
import com.velralio.countly.bean.Event;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.countly.net.MvtConfigResp;

import java.util.Iterator;
import java.util.List;

public class MVTTools {
    private static int i;
    /**
     * Channel id cached by init; it stays null until init runs and is sent and appended to URLs as
     * it stands.
     */
    public static String CHID;
    public static String IF;
    public static String OF;
    public static String CH;
    /**
     * Fallbacks used by the setters and getters whenever the stored value is null or empty.
     */
    public static final String OF_DEFAULT = "20000";
    public static final String IF_DEFAULT = "10000";
    public static final String CH_DEFAULT = "youfang";
    public static boolean shownotify = false;
    private static Context sContext;

    /**
     * Keeps the application context rather than the one passed in, so the static field does not
     * hold on to a shorter-lived context.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
        CHID = getChid();
    }

    /**
     * A null or empty argument resets the field to its default instead of storing an empty value.
     */
    public static void setOF(String o) {
        if (TextUtils.isEmpty(o)) {
            OF = OF_DEFAULT;
        } else {
            OF = o;
        }
    }

    /**
     * Fills in the default lazily when never set, so callers and events get a non-empty value.
     */
    public static String getOF() {
        if (TextUtils.isEmpty(OF)) {
            OF = OF_DEFAULT;
        }
        return OF;
    }

    public static void setIF(String f) {
        if (TextUtils.isEmpty(f)) {
            IF = IF_DEFAULT;
        } else {
            IF = f;
        }
    }

    public static String getIF() {
        if (TextUtils.isEmpty(IF)) {
            IF = IF_DEFAULT;
        }
        return IF;
    }

    public static void setCH(String ch) {
        if (TextUtils.isEmpty(ch)) {
            CH = CH_DEFAULT;
        } else {
            CH = ch;
        }
    }

    public static String getCH() {
        if (TextUtils.isEmpty(CH)) {
            CH = CH_DEFAULT;
        }
        return CH;
    }

    /**
     * Pretty-prints by character. After { or [ it breaks the line and indents one more tab. Before
     * } or ] it breaks the line and dedents. After a comma it breaks unless the previous character
     * is a backslash. Quoted text is not treated specially, so braces and commas inside strings
     * also break lines. For example, {"a":1,"b":[2]} becomes the lines {, tab "a":1,, tab "b":[,
     * two tabs 2, tab ], then }.
     */
    private static String formatJson(String json) {
        if (json == null || "".equals(json)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        char last = '\0';
        char current = '\0';
        int indent = 0;
        for (int i = 0; i < json.length(); i++) {
            last = current;
            current = json.charAt(i);
            switch (current) {
                case '{':
                case '[':
                    sb.append(current);
                    sb.append('\n');
                    indent++;
                    addIndentBlank(sb, indent);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    indent--;
                    addIndentBlank(sb, indent);
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    if (last != '\\') {
                        sb.append('\n');
                        addIndentBlank(sb, indent);
                    }
                    break;
                default:
                    sb.append(current);
            }
        }

        return sb.toString();
    }

    private static void addIndentBlank(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }

    /**
     * Each event carries pt plus the current if, of and ch (defaults when unset) and CHID; sending
     * is left to MVTUtils.
     */
    public static void recordShowEvent(String pageName) {
        Event event = new Event();
        event.put("pt", pageName);
        event.put("if", getIF());
        event.put("of", getOF());
        event.put("ch", getCH());
        event.put("chid", CHID);
        MVTUtils.recordShowEvent(event);
    }

    public static void recordClickEvent(String pageName, String viewName) {
        Event event = new Event();
        event.put("pt", pageName);
        event.put("cspot", viewName);
        event.put("if", getIF());
        event.put("of", getOF());
        event.put("chid", CHID);
        event.put("ch", getCH());
        MVTUtils.recordClickEvent(event);
    }

    /**
     * Same fields as the two-argument version, plus one pair chosen by the caller.
     */
    public static void recordClickEvent(String pageName, String viewName, String extKey, String extValue) {
        Event event = new Event();
        event.put("pt", pageName);
        event.put("cspot", viewName);
        event.put("if", getIF());
        event.put("of", getOF());
        event.put("chid", CHID);
        event.put("ch", getCH());
        event.put(extKey, extValue);
        MVTUtils.recordClickEvent(event);
    }

    /**
     * A null event is replaced with a fresh one; a supplied event is filled in place, so the
     * caller's object gains the tracking keys.
     */
    public static void recordInfoEvent(String pageName, String viewName, InfoEvent event) {
        if (event == null) {
            event = new InfoEvent();
        }
        event.put("pt", pageName);
        event.put("tri", viewName);
        event.put("if", getIF());
        event.put("of", getOF());
        event.put("chid", CHID);
        event.put("ch", getCH());

        MVTUtils.recordInfoEvent(event);
    }

    /**
     * infoJson is stored unparsed under the ext key.
     */
    public static void recordInfoEvent(String pageName, String viewName, String infoJson) {
        InfoEvent event = new InfoEvent();
        event.put("pt", pageName);
        event.put("tri", viewName);
        event.put("ext", infoJson);
        event.put("if", getIF());
        event.put("of", getOF());
        event.put("chid", CHID);
        event.put("ch", getCH());

        MVTUtils.recordInfoEvent(event);
    }

    public static void setEventSendSize(int eventSendSize) {
    }

    public static void setServerUrl(String serverUrl) {
    }

    /**
     * Serializes the mvtConfig of the fetched experiment list with fastjson, and gives an empty
     * string when that list is null.
     */
    public static final String getMvtInfo() {
        String mvt = "";
        if (MVTUtils.getConfig().getmMvtList() != null) {
            mvt = JSON.toJSON(MVTUtils.getConfig().getmMvtList().mvtConfig).toString();
        }
        return mvt;
    }

    @Deprecated
    public static String getMvtValue(String actId) {
        return MVTUtils.getMvtValue(actId);
    }

    /**
     * 实验分组版本
     * @param actId
     * @return
     */
    public static List<MvtConfigResp.MvtConfigItem> getMvtVarList(String actId) {
        return MVTUtils.getMvtVarList(actId);
    }

    /**
     * @param actId         实验分组ID
     * @param varId         实验ID
     * @param defaultVarKey 默认值
     * @return
     */
    public static String getMvtExpVarValue(String actId, String varId, String defaultVarKey) {
        // Returns the first item whose varId matches and whose mvtValue is non-empty. A null or
        // empty list, or no match, gives defaultVarKey. Each item's varId must be non-null, since
        // equals is called on it.
        List<MvtConfigResp.MvtConfigItem> list = getMvtVarList(actId);
        if (list != null && list.size() > 0) {
            for (MvtConfigResp.MvtConfigItem item : list) {
                if (item.varId.equals(varId) && !TextUtils.isEmpty(item.mvtValue)) {
                    return item.mvtValue;
                }
            }
        }
        return defaultVarKey;
    }

    /**
     * If the package lookup fails, the stack trace is printed and an empty string is returned.
     */
    public static final String getChid() {
        String chid = "";
        ApplicationInfo appInfo = null;
        try {
            appInfo = sContext.getPackageManager().getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA);
            chid = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return chid;
    }

    public static String checkUrl(String url, String IF, String OF, String CH) {
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            return url;
        }
        if (!hasParam(url, "if")) {
            if (url.contains("?")) {
                url = url + "&if=" + IF;
            } else {
                url = url + "?&if=" + IF;
            }
        }
        if (!hasParam(url, "of")) {
            if (url.contains("?")) {
                url = url + "&of=" + OF;
            } else {
                url = url + "?&of=" + OF;
            }
        }
        if (!hasParam(url, "ch")) {
            if (url.contains("?")) {
                url = url + "&ch=" + CH;
            } else {
                url = url + "?&ch=" + CH;
            }
        }
        if (!hasParam(url, "chid")) {
            if (url.contains("?")) {
                url = url + "&chid=" + CHID;
            } else {
                url = url + "?&chid=" + CHID;
            }
        }
        return url;
    }

    /**
     * The = must directly follow the name after ? or &, so an existing chid= is not taken as ch=.
     */
    private static boolean hasParam(String url, String name) {
        return url.contains("?" + name + "=") || url.contains("&" + name + "=");
    }
}
