package com.velralio.android.specialhouse.utils;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Globals;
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
		// Runs once, when the class is first used, so LPSCountly is ready before any record call.
		// The isInit check skips setup done elsewhere.
		if (!LPSCountly.isInit())
			initLPSCountly();
	}

	private static void initLPSCountly() {
		// Needs Globals.getContext() to be ready when this class first loads.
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
		// Every page and click event is sent to both trackers.
		LPSCountly.recordShowEvent(pageId);
	}

	public static final void sendPageSpotEvent(String pageId, String spotId) {
		HashMap<String, Object> segmentation = new HashMap<String, Object>();
		segmentation.put("page", pageId);
		segmentation.put("clickSpot", spotId);
		ElongCountly.recordClickEvent(segmentation);
		LPSCountly.recordClickEvent(pageId, spotId);
	}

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
		// Only ElongCountly records this event, and only the segmentation map is passed on.
		ElongCountly.recordInfoEvent(segmentation);
	}
}
