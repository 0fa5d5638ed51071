/*
 * Turns a URL string into an Activity launch and offers thin static helpers for starting and
 * finishing activities. startActivity checks the URL first. One containing "pageJump" is split
 * into query parameters by parseUrl and dispatched on its "app" value to the product detail or
 * product list screen. One starting with "http" opens AdsActivity with the URL and an optional
 * AdImageInfo. plusOffset shifts numeric city ids into another id range, and the class holds no
 * state.
 */
package com.velralio.android.youfang.mvp.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.velralio.android.specialhouse.activity.AdsActivity;
import com.velralio.android.specialhouse.entity.AdImageInfo;
import com.velralio.android.youfang.mvp.presentation.product.details.ProductDetailActivity;
import com.velralio.android.youfang.mvp.presentation.product.list.ProductListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 路由
 */
public class Router {
    /**
     * 路由主入口,用来解析url
     *
     * @param context
     * @param url
     * @throws Exception
     */
    public static void startActivity(Context context, String url) throws Exception {
        // Delegates with no AdImageInfo, so a web URL opens AdsActivity without that extra.
        startActivity(context, url, null);
    }

    /**
     * 路由主入口,用来解析url
     *
     * @param context
     * @param url
     * @param adImageInfo
     * @throws Exception
     */
    public static void startActivity(Context context, String url, AdImageInfo adImageInfo) throws Exception {
        // A null or empty URL returns quietly, and so does a non-empty URL that neither contains
        // "pageJump" nor starts with "http".
        if (!TextUtils.isEmpty(url)) {
            // The "pageJump" test runs first and matches anywhere in the string, so an http URL
            // containing "pageJump" is routed by its parameters rather than opened in the web
            // container.
            if (url.contains("pageJump")) {
                Map<String, String> params = parseUrl(url);

                // Only the key's presence is checked: "?app=" gives app "", which passes here and
                // then matches no case in jump.
                if (!params.containsKey("app")) {
                    throw new Exception("Bad url,do not have app property");
                }

                String app = params.get("app");
                jump(context, app, params);

            } else if (url.startsWith("http") || url.startsWith("https")) {
                jumpToWebView(context, url, adImageInfo);
            }
        }
    }

    /**
     * 跳转
     *
     * @param context
     * @param app
     * @param params
     */
    private static void jump(Context context, String app, Map<String, String> params) {
        switch (app) {
            case "minsuDetail":// 民宿详情
                if (params.containsKey("houseId")) {
                    String houseId = params.get("houseId");
                    jumpToDetail(context, houseId);
                }
                break;
            case "minsuList":// 民宿列表
                if (params.containsKey("params")) {
                    String p = params.get("params");
                    jumpToList(context, p);
                }
                break;
        }
    }

    /**
     * 跳转到列表页
     *
     * @param context
     * @param p
     */
    private static void jumpToList(Context context, String p) {
        try {
            Intent intent = new Intent(context, ProductListActivity.class);
            // The raw "params" query value is passed on as a string; parseUrl does no URL
            // decoding, so it arrives exactly as written in the link.
            intent.putExtra("search_list_params", p);
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到详情页
     *
     * @param context
     * @param houseId
     */
    private static void jumpToDetail(Context context, String houseId) {
        try {
            Intent intent = new Intent(context, ProductDetailActivity.class);
            // The id is parsed to a long and sent under "HouseId", the same key
            // LandlordPageActivity uses when it opens the detail screen.
            intent.putExtra("HouseId", Long.parseLong(houseId));
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到容器页
     *
     * @param context
     * @param url
     * @param adImageInfo
     */
    private static void jumpToWebView(Context context, String url, AdImageInfo adImageInfo) {
        Intent i = new Intent(context, AdsActivity.class);
        i.putExtra("url", url);
        if (adImageInfo != null) {
            // The extra is added only when given; otherwise AdsActivity receives just "url".
            i.putExtra("AdImageInfo", adImageInfo);
        }
        context.startActivity(i);
    }

    /**
     * url解析器
     *
     * @param url
     * @return
     */
    public static Map<String, String> parseUrl(String url) {
        Map<String, String> mSchemeMap = new HashMap<String, String>();
        // Only the text between the first and second "?" is read. A URL with no "?" gives an empty
        // map, which startActivity then rejects for lacking "app".
        String[] commandSplitStrs = url.split("\\?");
        if (commandSplitStrs.length > 1) {
            String[] rawSchemeArr = commandSplitStrs[1].split("&");
            for (String schemeStr : rawSchemeArr) {
                String[] schemeAndValueArr = schemeStr.split("=");
                if (schemeAndValueArr.length > 1) {
                    // A repeated key keeps its last value, because HashMap.put replaces the
                    // earlier one.
                    mSchemeMap.put(schemeAndValueArr[0], schemeAndValueArr[1]);
                } else {
                    mSchemeMap.put(schemeAndValueArr[0], "");
                }
            }
        }
        return mSchemeMap;
    }


    // 原H5容器的城市表有些诡异，转换之后ID的值为“1,0000,0000+原ID”
    public static String plusOffset(String cityId) {
        // Null or empty ids map to "" rather than to the offset alone.
        if (TextUtils.isEmpty(cityId)) {
            return "";
        } else {
            try {
                int originInt = Integer.parseInt(cityId);
                // Adds 100000000 to the parsed id, so "25" becomes "100000025". Text that is not
                // an int, such as "bj", falls through to be returned unchanged.
                int now = 100000000 + originInt;
                return now + "";
            } catch (Exception e) {
                // ignore data exception
            }
            return cityId;
        }
    }

    /**
     * 以缩放的形式启动一个Activity
     *
     * @param srcAct
     * @param intent
     * @param requestCode
     */
    public static void startActivityForResultZoomIn(Activity srcAct, Intent intent, int requestCode) {
        // Forwards intent and requestCode unchanged, so the result arrives in
        // srcAct.onActivityResult.
        srcAct.startActivityForResult(intent, requestCode);
    }

    /**
     * 以从下向上滑动的形式启动一个Activity
     *
     * @param srcAct 源Activity
     * @param intent
     */
    public static void startActivitySlideUpIn(Activity srcAct, Intent intent) {
        srcAct.startActivity(intent);
    }

    /**
     * 以从右到左推入的形式启动一个Activity
     *
     * @param srcAct
     * @param intent
     */
    public static void startActivityPushLeftIn(Activity srcAct, Intent intent) {
        srcAct.startActivity(intent);
    }

    /**
     * 以从右到左推入的形式启动一个Activity，并启动一个requestCode
     *
     * @param srcAct
     * @param intent
     * @param requestCode
     */
    public static void startActivityForResultPushLeftIn(Activity srcAct, Intent intent, int requestCode) {
        srcAct.startActivityForResult(intent, requestCode);
    }

    /**
     * 从上向下滑动的形式销毁一个Activity
     *
     * @param srcAct
     */
    public static void finishSlideDownOut(Activity srcAct) {
        srcAct.finish();
    }


    /**
     * 以push right out形式动画销毁一个Activity
     *
     * @param srcAct
     */
    public static void finishPushRightOut(Activity srcAct) {
        srcAct.finish();
    }


}
