/*
 * Activity that both starts a WeChat payment and receives its result through the WeChat SDK.
 * onCreate and onNewIntent pass their intent to the SDK, which calls onResp when the intent
 * carries a response. If the launch intent has a "wxPaymentUrl" extra, gotoWeixin parses it as
 * JSON into a PayReq and sends it. onResp stores the success flag in WXSharedPreferencesTools,
 * sets the activity result and finishes. onResume closes the page on any resume after the first.
 */
package com.velralio.android.specialhouse.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.specialhouse.base.DialogUtils;
import com.velralio.android.specialhouse.utils.StringUtils;
import com.velralio.android.specialhouse.utils.Utils;
import com.velralio.payment.base.PaymentConstants;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler
{
    private IWXAPI api;

    private boolean leavePageNext = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    	api = WXAPIFactory.createWXAPI(this, PaymentConstants.WEIXIN_APPID);
        // The SDK dispatches to onReq or onResp only when the intent holds a WeChat message.
        api.handleIntent(getIntent(), this);
        
        String wxPaymentUrl = getIntent().getStringExtra("wxPaymentUrl");
        // Without the extra no request is sent, and the activity only waits for a response or a
        // second resume.
        if (!StringUtils.isEmpty(wxPaymentUrl)) {
        	gotoWeixin(wxPaymentUrl);
        }
    }
    
	private void gotoWeixin(String wxPaymentUrl){
		if(Utils.isEmptyString(wxPaymentUrl)){
			DialogUtils.showInfo(this, "提示", " 未能获取支付页面");
            finish();
		}else{
			PayReq req = new PayReq();
			try {
				// The extra holds a JSON object whose keys map one-to-one onto the request, with
				// "package" going to packageValue. A missing key leaves that field null rather
				// than throwing.
				JSONObject json = JSONObject.parseObject(wxPaymentUrl);
				req.appId = PaymentConstants.WEIXIN_APPID;
				req.partnerId = json.getString("partnerId");
				req.prepayId = json.getString("prepayId");
				req.nonceStr = json.getString("nonceStr");
				req.timeStamp = json.getString("timeStamp");
				req.packageValue = json.getString("package");
				req.sign = json.getString("sign");
			} catch (JSONException e1) {
				DialogUtils.showInfo(this, "提示", "支付页面解析错误");
	            finish();
	            return;
			}
			
			try {
				// This local handle, registered with the app id before sending, is separate from
				// the field. A send failure is only logged, and the page stays open until a resume
				// or response closes it.
				IWXAPI api = WXAPIFactory.createWXAPI(this, PaymentConstants.WEIXIN_APPID);
				api.registerApp(PaymentConstants.WEIXIN_APPID);
				api.sendReq(req);
			} catch (Exception e) {
				LogWriter.logException("", 0, e);
			}
		}
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the intent WeChat came back
        // with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {
	}

    @Override
    public void onResp(BaseResp resp)
    {
        // 5: WeChat pay command type
        boolean isSuccess = resp.getType() == 5 && resp.errCode == 0;
        // Success requires both the pay command type and error code 0. Any other response stores
        // false, overwriting an earlier result.
        WXSharedPreferencesTools.getInstance().setWXPayResult(this, isSuccess);
        setResult(isSuccess ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onResume()
    {
        // The first resume follows onCreate and only arms the flag. A later resume, for example
        // returning from WeChat without onResp having run, finishes the page.
        if(leavePageNext)
        {
            finish();
        }
        leavePageNext = true;
        super.onResume();
    }
}
