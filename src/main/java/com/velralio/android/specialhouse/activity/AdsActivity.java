/*
 * Shows the page named by the intent's "url" extra in a WebView and turns some in-page link clicks
 * into native navigation. The WebViewClient catches each link, decodes it and parses its query
 * into mMapRequest. It then opens ApartmentDetailsActivity with the "id" parameter, closes the
 * screen, or loads the link in place. The "ElongApp" JavaScript bridge is attached only while the
 * shown page has the same host as the starting URL, and this is checked again on link clicks and
 * on back navigation. On destroy the WebView's history and all cookies are cleared and the view is
 * destroyed.
 */
package com.velralio.android.specialhouse.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.web.JavaScriptInterface;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.myelong.usermanager.User;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

@SuppressLint({ "NewApi" })
public class AdsActivity extends BaseVolleyActivity<IResponse<?>> {
	private WebView mWebView;
	// Besides tagging logs, this is compared with the runtime simple class name in
	// clearWebviewData, so only this exact class, not a subclass, clears the WebView.
	private String TAG = "AdsActivity";
	// Request code of the login screen; onActivityResult reopens the detail page only for this
	// code.
	private static final int ACTIVITY_LOGIN = 8;
	// Cleared at the first onPageStarted, so only the first load shows the full loading dialog and
	// later loads use the inline progress bar.
	private boolean isStartLoad = true;//是否是初次开始加载
	
	// Set in onDestroy so that onReceivedError leaves the views alone once the screen is gone.
	private boolean isDestroy;
	// Query parameters of the last intercepted link; gotoApartmentDetailsActivity reads them right
	// away and again after a successful login.
	private Map<String, String> mMapRequest;
	
      
    // Intent extra key of the start page; isTrustedUrl compares every page host against this URL,
    // and initContentView reads the same key.
    public static final String URL = "url";

    // 从资源文件获取到的动画对象
    private Animation mAnimation;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // A missing or broken animation resource only loses the back-transition effect, because
        // onKeyDown checks mAnimation for null.
        try {
        	// 加载返回动画
            mAnimation = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
		} catch (Exception e) {
			Log.d(TAG, "Exception to get push_right_out Animation : " + e.toString());
		}
        
	}
	
	@Override
	protected void initContentView() {
		initStatusBar();
		setContentView(R.layout.act_ads_activity);
		// A missing title falls back to an empty header.
		String title = getIntent().getStringExtra("title");
		if (TextUtils.isEmpty(title)) {
			title = "";
		}
		// 设置header title
		setHeader(title);
		// The header text is set but the header itself is hidden, so the page fills the screen.
		findViewById(R.id.ads_head).setVisibility(View.GONE);
		String url = getIntent().getStringExtra("url");

		mWebView = (WebView)findViewById(R.id.webView_ads);
		mWebView.loadUrl(url);
		
		WebSettings settings = mWebView.getSettings();
		// 设置与Js交互的权限
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		
		settings.setSupportZoom(true);

		settings.setUseWideViewPort(true);

		settings.setLoadWithOverviewMode(true);
		
		// Installed in setup so that every later link click goes through shouldOverrideUrlLoading.
		mWebView.setWebViewClient(mWebViewClient);
		// The start URL is compared with itself here, so the bridge is attached whenever that URL
		// has a parsable host.
		if (isTrustedUrl(url)) {
			mWebView.addJavascriptInterface(new JavaScriptInterface(mWebView, this), "ElongApp");
		}
		
	}

	// Trusted means the host equals the start URL's host, ignoring case and surrounding spaces; an
	// empty URL or one without a host is never trusted.
	private boolean isTrustedUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		String host = Uri.parse(url.trim()).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(getIntent().getStringExtra(URL).trim()).getHost());
	}

	// Adds or removes the bridge to match the page about to be shown; it is called before a
	// clicked link loads and before going back.
	private void setBridge(WebView view, String url) {
		if (isTrustedUrl(url)) {
			view.addJavascriptInterface(new JavaScriptInterface(view, this), "ElongApp");
		} else {
			view.removeJavascriptInterface("ElongApp");
		}
	}

	private String setRealUrl(String title) {
		String url = "http://www.booking.example";
		Resources mResources = getResources();
		if (TextUtils.isEmpty(title)) {
			return url;
		}
		
		if (title.equals(mResources.getString(R.string.banner_shanghai))) {
			url = "http://promotion.booking.example/apartment/2016/activity_shanghai.html";
		} else if (title.equals(mResources.getString(R.string.banner_sanya))) {
			url = "http://promotion.booking.example/apartment/2016/activity_sanya.html";
		}  
		
		return url;
	}

	private String getHtmlString(String title) {
		Resources mResources = getResources();
		String url = "assets/banner_url/activity_shanghai.html";
		InputStream is = getClass().getResourceAsStream(
		                                          "/" + url);
		String html = "";
		try {
			byte[] bytes = InputStreamToByte(is);
			html = new String(bytes);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return html;
	}

	// Copies the stream one byte at a time until read returns -1; the stream itself is not closed
	// here.
	private byte[] InputStreamToByte(InputStream is) throws IOException {
		ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
		int ch;
		while ((ch = is.read()) != -1) {
			bytestream.write(ch);
		}
		byte imgdata[] = bytestream.toByteArray();
		bytestream.close();
		return imgdata;
	}

	/**
	 * 通用界面的URL地址分析，参数key-value对放到Map：
	 * 参数：URL,http/https/ftp URL请求串
	 * 返回值：Map，key-value对
	 * */
	public Map<String, String> urlRequest(String URL) {
		Map<String, String> mapRequest = new HashMap<String, String>();
		String strUrlParam = truncateUrlPage(URL);
		if (strUrlParam == null) {
			return mapRequest;
		}

		String[] arrSplit = null;
		arrSplit = strUrlParam.split("[&]");
		int i = 0;
		if (arrSplit != null) {
			// Empty segments such as the one between "&&" are skipped; i only numbers the log
			// lines.
			for (String strSplit : arrSplit) {
				String[] arrSplitEqual = null;
				arrSplitEqual = strSplit.split("[=]");

				if (arrSplitEqual.length > 1) {
					Log.d(TAG, "urlRequest key[" + i + "] = " +  arrSplitEqual[0] + ", value = " +  arrSplitEqual[1]);
					mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
					i++;
				} else {
					if (!"".equals(arrSplitEqual[0])) {
						mapRequest.put(arrSplitEqual[0], "");
						Log.d(TAG, "urlRequest key[" + i + "] = " +  arrSplitEqual[0] + ", value = ");
						i++;
					}
				}
			}
		}
		return mapRequest;
	}

	// 截取URL里的参数部分
	private String truncateUrlPage(String strURL) {
		// Returns only the text between the first and second '?': "p?a=1" gives "a=1", while "p"
		// or "p?" gives null.
		String strAllParam = null;
		String[] arrSplit = null;

		strURL = strURL.trim();

		arrSplit = strURL.split("[?]");
		if (strURL.length() > 1) {
			if (arrSplit.length > 1) {
				if (arrSplit[1] != null) {
					strAllParam = arrSplit[1];
				}
			}
		}
		return strAllParam;
	}
	
	@Override
	public void back() {
		// Open dialogs are dismissed before the base back handling runs.
		dismissAllDialog();
		super.back();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With page history, the back key steps the WebView back instead of leaving; a held key
		// with a repeat count above zero falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()
				&& event.getRepeatCount() == 0) {
			WebBackForwardList history = mWebView.copyBackForwardList();
			// The previous history entry decides whether the bridge stays, so it matches the page
			// being returned to.
			setBridge(mWebView, history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl());
			mWebView.goBack();
			if (null != mAnimation) {
				mWebView.setAnimation(mAnimation);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful login retries the detail page, using mMapRequest from the last
		// intercepted link.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case ACTIVITY_LOGIN:
				if (User.getInstance().isLogin()) {
					gotoApartmentDetailsActivity();
				}
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Set after super.onDestroy so that later WebView callbacks see it.
		isDestroy = true;
		clearData();
		// The reference is dropped after cleanup so nothing reaches the WebView later.
		mWebView = null;
	}

	private void gotoApartmentDetailsActivity() {
		// Nothing happens until a link has been intercepted.
		if (mMapRequest != null) {
			Intent intent = new Intent(this, ApartmentDetailsActivity.class);
			// Stays 0 when "id" is missing, empty or not a number, for example "id=abc"; the
			// detail screen still opens.
			Long houseId = 0L;
			if (mMapRequest.containsKey("id") && !TextUtils.isEmpty(mMapRequest.get("id"))) {
				try {
					houseId = Long.parseLong(mMapRequest.get("id"));
				} catch (Exception e) {
					Log.d(TAG, "gotoApartmentDetailsActivity e : " + e.toString());
				}
			}
			Log.d(TAG, "shouldOverrideUrlLoading houseId = " + houseId);
			intent.putExtra("ApartmentId", houseId);
			startActivity(intent);
		}
	}
	
	private void clearData() {
		clearWebviewData();
	}
			
	@SuppressLint("NewApi")
	private void clearWebviewData() {
		String nowClassName = this.getClass().getSimpleName().toString();
		// 清理webview的历史、cookie并销毁
		if (mWebView != null && TAG.equals(nowClassName)) {
		        mWebView.removeAllViews();
			    mWebView.clearHistory();
			    clearCookie(this);
			    mWebView.destroy();
		}
	}
	
	/**
	 * 清除所有cookie  
	 */
	@SuppressLint("NewApi")
	private void clearCookie(Context context) {
		if (context != null) {
			// The sync manager instance is created before any cookies are removed.
			CookieSyncManager.createInstance(context);  
			if (CookieManager.getInstance() != null) {
				CookieManager.getInstance().removeAllCookie();  
			}
		}
	}
	
	private WebViewClient mWebViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d(TAG, "shouldOverrideUrlLoading url = " + url);
			if (!TextUtils.isEmpty(url)) {
				try {
					// Decoding first lets the query parsing and the route checks see plain
					// characters; if decoding fails, the raw URL is used.
					url = URLDecoder.decode(url, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				mMapRequest = urlRequest(url);
				Log.d(TAG, "shouldOverrideUrlLoading Base64Encoded mMapRequest = " + String.valueOf(mMapRequest));
				Log.d(TAG, "shouldOverrideUrlLoading Base64Decoded mMapRequest = " + String.valueOf(mMapRequest));				
				
				
				url = url.trim();
				// Detail links never load in the WebView: they open the native detail screen
				// unless the window is locked, and the final return true consumes them either way.
				if (url.startsWith("http://m.booking.example/hotel/detail/") || url.contains("m.booking.example/hotel/detail/")) {
					

					if (!isWindowLocked())
					{
						gotoApartmentDetailsActivity();
					}
					
				} else if (url.startsWith("http://m.booking.example/hotel/0101/nlist") || url.contains("m.booking.example/hotel/0101/nlist") || url.startsWith("http://m.booking.example/hotel/goback")) {
					// List and go-back links close this screen instead of loading.
					back();
					return true;
				} else {
					// Every other link is loaded by hand in the same WebView after the bridge is
					// matched to its host.
					setBridge(view, url);
					view.loadUrl(url);
				}
			} else {
				// An empty URL is left to the default WebViewClient decision.
				return super.shouldOverrideUrlLoading(view, url);
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The first page gets the full loading dialog and later pages the inline progress bar;
			// any earlier error view is hidden at each start.
			if (isStartLoad) {
				showLoading();
				isStartLoad = false;
			}else {
				findViewById(R.id.pb_webview_loading).setVisibility(View.VISIBLE);
			}
			findViewById(R.id.webview_error).setVisibility(View.GONE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Clears both indicators, whichever one onPageStarted used.
			dismissAllDialog();
			findViewById(R.id.pb_webview_loading).setVisibility(View.GONE);
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Skipped after onDestroy; otherwise the loading indicators close and the error view
			// replaces the page.
			if (!isDestroy) {
				dismissAllDialog();
				findViewById(R.id.webview_error).setVisibility(View.VISIBLE);
			}
		}
	};
}
