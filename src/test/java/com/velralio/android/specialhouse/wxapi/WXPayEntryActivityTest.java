/*
 * Opens WXPayEntryActivity with a pay request in the wxPaymentUrl extra and checks how each result
 * set through WXAPIFactory.setPayResultForTest ends the page. No result leaves it open, -2
 * finishes it with RESULT_CANCELED, and 0 finishes it with RESULT_OK and records success in
 * WXSharedPreferencesTools. The three pages open in one test in that order.
 */
package com.velralio.android.specialhouse.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat pay's entry page, opened with a pay request as the payment library opens it; WeChat is the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * The request JSON is passed as a string extra; the test checks nothing about its fields.
     */
    private static final String PAY = "{\"partnerId\":\"1900000109\",\"prepayId\":\"wx201412141200\",\"nonceStr\":\"5K8264ILTKCH16CQ\","
            + "\"timeStamp\":\"1418529600\",\"package\":\"Sign=WXPay\",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\"}";

    @After
    public void tearDown() {
        // Clearing the set result means a later test starts with no answer configured.
        WXAPIFactory.setPayResultForTest(null);
    }

    private static WXPayEntryActivity pay() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtra("wxPaymentUrl", PAY);
        // Only create() runs, and the main looper is then idled so work posted during create has
        // run before the checks.
        WXPayEntryActivity page = Robolectric.buildActivity(WXPayEntryActivity.class, intent).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void onlyAPaymentTheTestMakesEndsPaid() {
        // WeChat is not installed: no answer comes and nothing is recorded
        WXPayEntryActivity unanswered = pay();
        assertFalse(unanswered.isFinishing());
        assertFalse(WXSharedPreferencesTools.getInstance().isWXPaySuccess(unanswered));

        WXAPIFactory.setPayResultForTest(-2);
        WXPayEntryActivity cancelled = pay();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        // The cancelled page is checked for no success before the paid page runs, so the success
        // seen at the end comes from the paid page alone.
        assertFalse(WXSharedPreferencesTools.getInstance().isWXPaySuccess(cancelled));

        WXAPIFactory.setPayResultForTest(0);
        WXPayEntryActivity paid = pay();
        assertTrue(paid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        assertTrue(WXSharedPreferencesTools.getInstance().isWXPaySuccess(paid));
    }
}
