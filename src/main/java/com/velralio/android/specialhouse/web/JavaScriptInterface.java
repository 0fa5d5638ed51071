/*
 * Exposes methods that JavaScript in a WebView page can call through the WebView bridge. Closing
 * the page is posted to a Handler so that it runs on the thread that built this object. The event
 * methods pass their arguments straight to EventReportTools. Each constructor call also stores the
 * new object in a static field, so the most recent instance can be reached without a reference.
 */
package com.velralio.android.specialhouse.web;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.velralio.android.specialhouse.utils.EventReportTools;

import java.util.Map;

/**
 * 和HTML5交互的接口类（JSBrigde）
 */
public class JavaScriptInterface {
	private static final String TAG = "JavaScriptInterface";
	private Context context;
	private WebView webView;

	/**
	 * Overwritten by every constructor call, so it always points at the most recently built
	 * instance.
	 */
	public static JavaScriptInterface jsInteraction;

	private Handler handler;

	public JavaScriptInterface(WebView webView, Context context) {
		JavaScriptInterface.jsInteraction = this;
		this.webView = webView;
		this.context = context;
		// With no Looper argument this binds to the constructing thread's Looper, so the object
		// must be built on a thread that has one, such as the main thread.
		handler = new Handler();
	}

	@JavascriptInterface
	public void closeH5Page(){
		// Bridge calls arrive on a WebView background thread, so finishing is posted to the
		// handler's thread; context must be an Activity or the cast throws when the runnable runs.
		handler.post(new Runnable() {
			@Override
			public void run() {
				((Activity) context).finish();
			}
		});
	}





	@JavascriptInterface
	public final static void sendPageOpenEvent(String eventID) {
		EventReportTools.sendPageOpenEvent(eventID);
	}

	/**
	 * 发送某页面上某点击事件<br>
	 *
	 * @see #sendPageSpotEvent(String, String, boolean)
	 */
	@JavascriptInterface
	public final static void sendPageSpotEvent(String eventID, String argument) {
		EventReportTools.sendPageSpotEvent(eventID, argument);
	}

	/**
	 * 发送某页面上某点击事件,该函数可设置是否立即发送<br>
	 *
	 * @param immediatelySend 是否立即发送
	 */
	@JavascriptInterface
	public final static void sendPageSpotEvent(String eventID,
											   String argument, boolean immediatelySend) {
		EventReportTools.sendPageSpotEvent(eventID, argument, immediatelySend);
	}

	/**
	 * 发送托管Map信息
	 */
	@JavascriptInterface
	public final static void sendInfoEvent(String eventId, String triger, Map<String, Object> params) {
		EventReportTools.sendInfoEvent(eventId, triger, params);
	}


}
