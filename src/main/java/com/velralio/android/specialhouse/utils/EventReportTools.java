/*
 * Records analytics events: page views and clicks go to both ElongCountly and LPSCountly under the
 * same page and spot ids, while info events and the "if" and "of" values are handled by MVTTools.
 * A static initializer sets up LPSCountly when the class is first used, before any send method
 * runs, unless it was set up already.
 */
package com.velralio.android.specialhouse.utils;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Globals;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.lps.countly.LPSCountly;
import com.velralio.lps.countly.utils.LPSCountlyConfig;
import com.velralio.mobile.countly.ElongCountly;

import java.util.HashMap;
import java.util.Map;

/**
 * description : 埋点
 * 
 */
public class EventReportTools {
	static {
		if (!LPSCountly.isInit())
			initLPSCountly();
	}

	private static void initLPSCountly() {
		// Events go to the server URL with "house/" appended, and collection is switched on
		// explicitly below.
		LPSCountlyConfig config = new LPSCountlyConfig(Globals.getContext(),
				AppConstants.SERVER_URL + "house/",
				2);
		config.setCountlyOn(true); // true:可以采集 false：不采集数据
		LPSCountly.init(config);
	}

	public static final void sendPageOpenEvent(String pageId) {
		HashMap<String, Object> segmentation = new HashMap<String, Object>();
		segmentation.put("page", pageId);
		ElongCountly.recordShowEvent(segmentation);
		LPSCountly.recordShowEvent(pageId);
	}

	public static final void sendPageSpotEvent(String pageId, String spotId) {
		HashMap<String, Object> segmentation = new HashMap<String, Object>();
		segmentation.put("page", pageId);
		segmentation.put("clickSpot", spotId);
		ElongCountly.recordClickEvent(segmentation);
		LPSCountly.recordClickEvent(pageId, spotId);
	}

	/**
	 * Same as the two-argument overload but lets the caller ask LPSCountly to send at once;
	 * ElongCountly receives the same segmentation either way.
	 */
	public static final void sendPageSpotEvent(String pageId, String spotId,
			boolean isSendImmediately) {
		HashMap<String, Object> segmentation = new HashMap<String, Object>();
		segmentation.put("page", pageId);
		segmentation.put("clickSpot", spotId);
		ElongCountly.recordClickEvent(segmentation);
		LPSCountly.recordClickEvent(pageId, spotId,
				isSendImmediately);
	}

	public static final void sendEventImmediately() {
		LPSCountly.sendEventImmediately();
	}

	/**
	 * 发送其他的
	 */
	public static final void sendInfoEvent(String page, String target,
			Map<String, Object> segmentation) {
		// Only segmentation is forwarded, and only to ElongCountly; LPSCountly gets no info event
		// from here.
		ElongCountly.recordInfoEvent(segmentation);
	}

	/**
	 * 渠道活动id; 0 when no channel activity applies.
	 */
	private static int sActivityId = 0;

	/**
	 * Sets the entry ("if") the following events are tagged with (MVTTools.setIF).
	 */
	public static final void setIf(String f) {
		MVTTools.setIF(f);
	}

	public static final void recordInfoEvent(String page, String target, InfoEvent event) {
		MVTTools.recordInfoEvent(page, target, event);
	}

	/**
	 * Records the click on target and the info event that goes with it.
	 */
	public static final void recordClickAndInfoEvent(String page, String target, InfoEvent event) {
		// The click is recorded before the info event, both under the same page and target.
		MVTTools.recordClickEvent(page, target);
		MVTTools.recordInfoEvent(page, target, event);
	}

	public static final String getOF() {
		return MVTTools.getOF();
	}

	/**
	 * The "of" as a number; the default "of" when the current one is not numeric.
	 */
	public static final int getOFId() {
		try {
			// A null or non-numeric "of" makes parseInt throw NumberFormatException and the
			// default is parsed instead, so OF_DEFAULT itself must be numeric.
			return Integer.parseInt(MVTTools.getOF());
		} catch (NumberFormatException e) {
			return Integer.parseInt(MVTTools.OF_DEFAULT);
		}
	}

	public static final void resetOFId() {
		MVTTools.setOF(MVTTools.OF_DEFAULT);
	}

	public static final int getActivityId() {
		return sActivityId;
	}

	public static final void resetActivityId() {
		sActivityId = 0;
	}
}
