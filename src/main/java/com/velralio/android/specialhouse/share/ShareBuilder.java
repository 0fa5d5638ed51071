package com.velralio.android.specialhouse.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.interfaces.IValueSelectorListener;
import com.velralio.android.specialhouse.utils.Popup;

/**
 * Shares a page (title, text, link and image). show() opens the share panel, WeChat friends or
 * WeChat moments, and hands the text and link to WeChat, or to the system share sheet when WeChat
 * is not installed. Moments take their text from the SharedToMomentsUseURLContentListener (JSON
 * with title, desc and link) when one is set.
 */
public class ShareBuilder {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String[] TARGETS = {"微信好友", "微信朋友圈"};

    public interface SharedToMomentsUseURLContentListener {
        String getSharedContent();
    }

    private final Context mContext;
    private String mTitle;
    private String mContent;
    private String mUrl;
    private String mImageUrl;
    private SharedToMomentsUseURLContentListener mSharedContentListener;

    public ShareBuilder(Context context) {
        mContext = context;
    }

    public ShareBuilder setTitle(String title) {
        mTitle = title;
        return this;
    }

    public ShareBuilder setContent(String content) {
        mContent = content;
        return this;
    }

    public ShareBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    public ShareBuilder setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }

    public ShareBuilder setSharedContentListener(SharedToMomentsUseURLContentListener listener) {
        mSharedContentListener = listener;
        return this;
    }

    public void show() {
        if (!(mContext instanceof Activity)) {
            share(false);
            return;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_list_item_single_choice, TARGETS);
        Popup.popupValueSingleCheckListAutoSelect((Activity) mContext, 0, "分享到", adapter, 0,
                new IValueSelectorListener() {
                    @Override
                    public void onValueSelected(int id, Object... values) {
                        share(values.length > 0 && Integer.valueOf(1).equals(values[0]));
                    }
                });
    }

    private void share(boolean toMoments) {
        String title = mTitle;
        String desc = mContent;
        String link = mUrl;
        if (toMoments && mSharedContentListener != null) {
            JSONObject moments = JSON.parseObject(mSharedContentListener.getSharedContent());
            if (moments != null) {
                title = moments.getString("title");
                desc = moments.getString("desc");
                link = moments.getString("link");
            }
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, desc, link}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent wechat = new Intent(intent).setPackage(WECHAT_PACKAGE);
        Intent target = wechat.resolveActivity(mContext.getPackageManager()) != null
                ? wechat : Intent.createChooser(intent, title);
        if (!(mContext instanceof Activity)) {
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(target);
    }
}
