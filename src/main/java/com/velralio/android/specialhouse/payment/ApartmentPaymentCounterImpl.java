/*
 * Payment counter screen for apartment orders, built on the shared payment activity. It reads the
 * cancel rule from the launching Intent, shows it in the footer, and fetches a pay token for the
 * order through PaymentExtraApi.getPayToken. Replies come back through processTask, which leaves
 * requests of other API enums to the base class, checks the IsError flag, then either hands the
 * token data to the inherited resolveGetTokenData or shows a dialog. An error flag leads to a
 * retry prompt bounded by requestTokenCount, while codes 8001 and 8002 end the activity with
 * RESULT_CANCELED and a whereToBack extra.
 */
package com.velralio.android.specialhouse.payment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.payment.bean.GetBefundTokenReq;
import com.velralio.android.specialhouse.utils.Utils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.utils.MathUtils;
import com.velralio.payment.utils.PaymentUtil;

public class ApartmentPaymentCounterImpl extends AbsPaymentCounterActivity {

    /**
     * Retries made so far; a retry is allowed while this is at most requestMaxLimited, so with the
     * limit 2 the counts 0, 1 and 2 pass and at most three retries follow the first request.
     */
    private int requestTokenCount = 0;
    private final int requestMaxLimited = 2;

    private String mCancelRule;

    @Override
    public void initLocalData(Bundle savedInstanceState) {
        super.initLocalData(savedInstanceState);

        // Null if the launching Intent carries no cancelRule extra; setFootViewStyle later puts
        // this text in the footer.
        mCancelRule = getIntent().getStringExtra("cancelRule");

    }

    protected void setPriceInfo() {
        // Shows the total formatted by MathUtils.doubleFormat behind a currency sign.
        setPriceData("￥ " + MathUtils.doubleFormat(totalPrice), getTotalPriceTag());
    }

    protected void setBizType() {
        bizType = 1017;
    }

    protected String getTotalPriceTag() {
        return getString(R.string.pay_total_price);
    }

    @Override protected void setFootViewStyle() {
        super.setFootViewStyle();
        if (foot1 != null) {
            foot1.setText(mCancelRule);
        }
    }

    public void onValueSelected(int dataID, Object... obj) {

    }

    public void tryRequestBefundToken() {
        // A token is requested only while notifyUrl is empty; otherwise this call, including
        // retries from tryGetTokenAgain, sends nothing.
        if (Utils.isEmptyString(notifyUrl)) {
            GetBefundTokenReq object = new GetBefundTokenReq();
            object.gOrderId = orderId;
            requestHttp(object, PaymentExtraApi.getPayToken, StringResponse.class, true);
            String tag =
                    new StringBuilder(String.valueOf(object.getHusky().getName())).append("Payment ").toString();
            Log.d(tag, object.getUrl());
        }
    }

    @Override
    public void processTask(ElongRequest mElongRequest, IResponse<?> response) {
        // The base class handles every reply first; the code below acts only on requests whose API
        // enum is PaymentExtraApi.
        super.processTask(mElongRequest, response);
        if (mElongRequest.getRequestOption().getHusky().getClass().equals(PaymentExtraApi.class)) {
            StringResponse stringResponse = (StringResponse) response;
            String result = stringResponse.getContent();
            String tag = new StringBuilder(String.valueOf(mElongRequest.getRequestOption().getHusky().getName()))
                    .append("payToken response-->").toString();
            Log.d(tag, (response == null ? "" : result));
            // Even with IsError false the body may still carry ErrorCode 8001 or 8002, which
            // onGetPayTokenFinish checks.
            if (!IsRespError(result)) {
                switch (((PaymentExtraApi) mElongRequest.getRequestOption().getHusky())) {
                case getPayToken:
                    try {
                        onGetPayTokenFinish(result);
                    } catch (JSONException e) {
                        PaymentUtil.showInfo(this, "支付请求返回数据错误！");
                    }
                    break;
                default:
                    break;
                }
            } else {
                tryGetTokenAgain(result);
            }
        }
    }

    /**
     * 表单预提交返回信息
     *
     * @param result
     * @throws com.alibaba.fastjson.JSONException
     */
    private void onGetPayTokenFinish(String result) {

        JSONObject json_singleton = JSON.parseObject(result);
        String errorCode = json_singleton.getString("ErrorCode");
        // Only these two codes end the flow through showErrorDialog; any other code, including a
        // missing one, goes on to resolveGetTokenData.
        if ("8001".equals(errorCode) || "8002".equals(errorCode)) {
            showErrorDialog(json_singleton);
        } else {
            resolveGetTokenData(json_singleton);
        }
    }

    private void showErrorDialog(JSONObject json_singleton) {
        PaymentUtil.showInfo(this, json_singleton.getString("ErrorMessage"), "查看订单", "返回详情",
                new IHttpErrorConfirmListener() {
                    @Override public void onHttpErrorConfirm(ElongRequest elongRequest) {
                        gotoOrderDetailPage();
                    }

                    @Override public void onHttpContinue(ElongRequest elongRequest) {
                        gotoProductDetailPage();
                    }
                });
    }

    private void gotoProductDetailPage() {
        Intent intent = new Intent();
        intent.putExtra("whereToBack", "productDetail");
        // Both exits finish with RESULT_CANCELED; the whereToBack extra, productDetail here and
        // orderDetail below, lets the caller tell them apart.
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    private void gotoOrderDetailPage() {
        Intent intent = new Intent();
        intent.putExtra("whereToBack", "orderDetail");
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * 取表单接口错误，统一处理
     *
     * @param respStr
     */
    private void tryGetTokenAgain(String respStr) {

        String info = JSON.parseObject(respStr).getString("ErrorMessage");
        // Dismissing through the continue button does nothing, so only the confirm button triggers
        // another token request.
        PaymentUtil.showInfo(this, info, new IHttpErrorConfirmListener() {
            @Override public void onHttpErrorConfirm(ElongRequest elongRequest) {
                if (requestTokenCount <= requestMaxLimited) {
                    requestTokenCount++;
                    tryRequestBefundToken();
                }
            }

            @Override public void onHttpContinue(ElongRequest elongRequest) {

            }
        });
    }

    private boolean IsRespError(String respStr) {
        JSONObject json_singleton = JSON.parseObject(respStr);
        // getBooleanValue yields false when the key is absent, so a body without IsError counts as
        // success.
        boolean isError = json_singleton.getBooleanValue("IsError");
        return isError;
    }
}
