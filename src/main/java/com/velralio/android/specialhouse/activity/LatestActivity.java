/*
 * Shows a fixed web page in a WebView with JavaScript on and the default cache mode. Every link
 * the page follows stays inside the same view, and a toast reports the loading progress.
 */
package com.velralio.android.specialhouse.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.utils.ToastUtils;
import com.velralio.framework.netmid.response.IResponse;

public class LatestActivity extends BaseVolleyActivity<IResponse<?>>
{

    private WebView mWebView;

    @Override
    protected void initContentView()
    {
        setContentView(R.layout.act_latest_activity);

        setHeader("最新活动");

        mWebView = (WebView) findViewById(R.id.webView_latest_act);
        mWebView.loadUrl("http://www.portal.example");
        // 设置webView属性
        WebSettings settings = mWebView.getSettings();
        // 支持js
        settings.setJavaScriptEnabled(true);

        // 缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Loading the URL here and returning true keeps navigation inside this WebView instead of
        // handing links to another app.
        mWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                // Progress callbacks can arrive several times per load, so a loading toast is
                // shown for each step below 100 and a finished toast when it reaches 100.
                if (newProgress == 100)
                {
                    ToastUtils.show(LatestActivity.this, "加载完成");
                }
                else
                {
                    ToastUtils.show(LatestActivity.this, "加载中...");
                }
            }

        });
    }
}
