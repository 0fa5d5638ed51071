// Stand-in for the payment library's pay counter (billing): shows the amount and the order's terms,
// and on 支付 asks the server for the order's pay token. No pay channel is installed, so the order
// stays unpaid (Back gives RESULT_CANCELED). Only a test's own call, setPaidForTest(true), lets a
// received token be paid: the counter sends it with the amount to the payment server (payment/pay
// under PaymentConfig's API url) and ends RESULT_OK once that answers without error.
package com.velralio.payment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.utils.PaymentUtil;

public abstract class AbsPaymentCounterActivity extends Activity implements IResponseCallback {
    private static boolean paidForTest;
    private static final IHusky PAY = new IHusky() {
        @Override
        public String getName() {
            return "payment/pay";
        }

        @Override
        public String getUrl() {
            return PaymentConfig.apiUrl;
        }

        @Override
        public ReqType getType() {
            return ReqType.JAVA_POST_BODY;
        }

        @Override
        public int getQueneLev() {
            return 0;
        }
    };

    /** Test hook: whether a received pay token ends as paid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    protected double totalPrice;
    protected int bizType;
    protected String orderId;
    /** Never set here: the pay token is always asked for. */
    protected String notifyUrl;
    protected TextView foot1;
    private TextView priceView;
    public Button payButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        priceView = new TextView(this);
        foot1 = new TextView(this);
        payButton = new Button(this);
        payButton.setText("支付");
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryRequestBefundToken();
            }
        });
        layout.addView(priceView);
        layout.addView(payButton);
        layout.addView(foot1);
        setContentView(layout);

        initLocalData(savedInstanceState);
        setBizType();
        setPriceInfo();
        setFootViewStyle();
    }

    public void initLocalData(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("orderId");
        totalPrice = getIntent().getDoubleExtra("totalPrice", 0);
    }

    protected void setPriceData(String priceText, String tag) {
        priceView.setText(tag + " " + priceText);
    }

    protected void setFootViewStyle() {
    }

    protected abstract void setPriceInfo();

    protected abstract void setBizType();

    protected abstract String getTotalPriceTag();

    public abstract void onValueSelected(int dataID, Object... obj);

    public abstract void tryRequestBefundToken();

    public ElongRequest requestHttp(RequestOption option, IHusky husky, Class<? extends IResponse<?>> beanClass,
                                    boolean showDialog) {
        option.setBeanClass(beanClass);
        option.setHusky(husky);
        ElongRequest request = RequestExecutor.executeRequest(option.process(), this);
        request.setShowDialog(showDialog);
        return request;
    }

    /** Every answer comes here; subclasses pick theirs. */
    public void processTask(ElongRequest request, IResponse<?> response) {
    }

    /** The order's pay token has come: the pay channels would open now, but none is installed. */
    protected void resolveGetTokenData(JSONObject tokenData) {
        if (paidForTest) {
            RequestOption pay = new RequestOption();
            JSONObject param = new JSONObject();
            param.put("PayToken", tokenData.getString("PayToken"));
            param.put("Amount", totalPrice);
            pay.setJsonParam(param);
            pay.setBeanClass(StringResponse.class);
            pay.setHusky(PAY);
            RequestExecutor.executeRequest(pay.process(), new IResponseCallback() {
                @Override
                public void onTaskPost(ElongRequest request, IResponse<?> response) {
                    JSONObject answer = JSON.parseObject(((StringResponse) response).getContent());
                    if (answer.getBooleanValue("IsError")) {
                        PaymentUtil.showInfo(AbsPaymentCounterActivity.this, answer.getString("ErrorMessage"));
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onTaskError(ElongRequest request, NetFrameworkError error) {
                    PaymentUtil.showInfo(AbsPaymentCounterActivity.this, "网络错误，请稍后再试");
                }

                @Override
                public void onTaskReady(ElongRequest request) {
                }

                @Override
                public void onTaskDoing(ElongRequest request) {
                }

                @Override
                public void onTaskCancel(ElongRequest request) {
                }

                @Override
                public void onTaskTimeoutMessage(ElongRequest request) {
                }
            });
        } else {
            PaymentUtil.showInfo(this, "没有可用的支付方式，订单未支付");
        }
    }

    @Override
    public void onTaskReady(ElongRequest request) {
    }

    @Override
    public void onTaskDoing(ElongRequest request) {
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        processTask(request, response);
    }

    @Override
    public void onTaskCancel(ElongRequest request) {
    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest request) {
    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError error) {
        PaymentUtil.showInfo(this, "网络错误，请稍后再试");
    }
}
