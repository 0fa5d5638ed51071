/*
 * Checks the web page screens: the banner page's loading of its url, the bridge object it
 * registers, and how its web client routes links, plus the latest-promotions page. Each test
 * starts the program through HomeActivityTest.startProgram before building the activity. The
 * banner page gets the url and title extras a banner tap sends. RealSleepClock is installed as a
 * shadow, and the clock is moved forward before the first house link so that link is not dropped
 * as a repeat tap.
 */
package com.velralio.android.specialhouse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.velralio.android.RealSleepClock;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.web.JavaScriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/** The older web pages: a banner's page with its bridge, and the latest promotions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSleepClock.class)
public class AdsActivityTest {

    /** The page as a home banner's tap opens it (Utils.handleAdvClick). */
    private static AdsActivity openAd(String url) {
        HomeActivityTest.startProgram();
        return Robolectric.buildActivity(AdsActivity.class,
                new Intent().putExtra("url", url).putExtra("title", "民宿过大年")).setup().get();
    }

    @Test
    public void bannerPageLoadsItsUrlAndItsLinksOpenTheHouseOrClose() {
        AdsActivity ads = openAd("http://127.0.0.1/act/spring");
        WebView web = ads.findViewById(R.id.webView_ads);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("http://127.0.0.1/act/spring", shadow.getLastLoadedUrl());
        // The page's script reaches the app through the object registered under "ElongApp"; the
        // later test calls it directly.
        assertTrue(shadow.getJavascriptInterface("ElongApp") instanceof JavaScriptInterface);

        // a house link of the page opens the house's details (taps closer than 0.5 s apart count once)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://m.booking.example/hotel/detail/?id=100101");
        Intent detail = shadowOf(ads).getNextStartedActivity();
        assertEquals(ApartmentDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The house id comes from the link's id parameter and reaches the details screen as the
        // long extra "ApartmentId".
        assertEquals(100101L, detail.getLongExtra("ApartmentId", 0));

        // another link loads in the page, the list link closes it
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/act/spring/rules");
        // Links the client does not claim are loaded in the same WebView, which getLastLoadedUrl
        // reflects.
        assertEquals("http://127.0.0.1/act/spring/rules", shadow.getLastLoadedUrl());
        assertFalse(ads.isFinishing());
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://m.booking.example/hotel/0101/nlist?city=20202");
        assertTrue(ads.isFinishing());
    }

    @Test
    public void thePagesScriptClosesIt() {
        AdsActivity ads = openAd("http://127.0.0.1/act/spring");
        WebView web = ads.findViewById(R.id.webView_ads);
        ((JavaScriptInterface) shadowOf(web).getJavascriptInterface("ElongApp")).closeH5Page();
        // The finish only becomes visible after the main looper has run its queued tasks.
        ShadowLooper.idleMainLooper();
        assertTrue(ads.isFinishing());
    }

    @Test
    public void latestPromotionsLoadTheirPage() {
        HomeActivityTest.startProgram();
        LatestActivity latest = Robolectric.buildActivity(LatestActivity.class, new Intent()).setup().get();
        // The promotions page is built with no extras and still loads its fixed address.
        assertEquals("http://www.portal.example", shadowOf((WebView) latest.findViewById(R.id.webView_latest_act)).getLastLoadedUrl());
    }
}
