/*
 * Collects a star rating and written review for a stay and posts them as an evaluation request.
 * The stay's apartment name, check-in and check-out times and cover image come from Intent extras
 * and are shown when the screen opens. Tapping submit runs validate, then setupRequestParams, then
 * sendRequest. The server reply arrives in onTaskPost, which opens the success page and closes
 * this screen. mContent is shared state: validate stores the trimmed text and setupRequestParams
 * reads it, so validate must run first.
 */
package com.velralio.android.specialhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.specialhouse.ApartmentAPI;
import com.velralio.android.specialhouse.R;
import com.velralio.android.specialhouse.account.Account;
import com.velralio.android.specialhouse.base.BaseVolleyActivity;
import com.velralio.android.specialhouse.request.PublishEvaluationReq;
import com.velralio.android.specialhouse.ui.FlexibleRatingBar;
import com.velralio.android.specialhouse.utils.DateTimeUtils;
import com.velralio.android.specialhouse.utils.EVerifyString;
import com.velralio.android.specialhouse.utils.ImageLoaderUtils;
import com.velralio.android.specialhouse.utils.ToastUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PublishEvaluationActivity extends BaseVolleyActivity<IResponse<?>> {

    private FlexibleRatingBar ratingBar;
    private TextView tvSubmit;
    private EditText etContent;
    private PublishEvaluationReq mRequest;
    private String mContent;
    private TextView tvApartmentName;
    private TextView tvTime;
    private ImageView ivPhoto;
    /**
     * Public key for passing order details between screens; nothing in this class reads or writes
     * it.
     */
    public static final String ORDERDETAIL = "order_detail";
    /**
     * Upper bound on the trimmed review length; 500 characters pass and 501 are rejected.
     */
    private static final int EVALUATION_MAX_COUNT = 500;

    @Override
    protected void initContentView() {
        setContentView(R.layout.act_publish_evaluation);
        setHeader(R.string.title_publish_evaluation);
        ratingBar = (FlexibleRatingBar) findViewById(R.id.rating_bar);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        etContent = (EditText) findViewById(R.id.et_evaluation_content);
        tvApartmentName = (TextView) findViewById(R.id.tv_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);

        // Clicks on submit go to this activity's onClick, which filters by view id.
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData writes into views assigned in initContentView, so it runs after super.onCreate.
        initData();
    }

    private void initData() {
        String apartmentName = getIntent().getStringExtra("apartmentName");
        tvApartmentName.setText(apartmentName);

        String checkinTime = getIntent().getStringExtra("checkinDateTime");
        String checkoutTime = getIntent().getStringExtra("checkoutDateTime");
        // Joins the two converted dates with a dash; a missing extra reaches changeDateFormat as
        // null.
        tvTime.setText(DateTimeUtils.changeDateFormat(checkinTime) + "-"
                + DateTimeUtils.changeDateFormat(checkoutTime));

        String imageUrl = getIntent().getStringExtra("houseCoverUrl");
        // With no cover URL the image view keeps its layout default and no load is started.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, ivPhoto,
                    ImageLoaderUtils.getHouseImageOptions());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_submit:
                if (validate()) {
                    setupRequestParams();
                    sendRequest();
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and only the first failure shows a toast. For example, a zero
     * rating with an empty review shows only the rating message. Returns true only when every
     * check passes.
     */
    private boolean validate() {
        boolean flag = false;
        mContent = etContent.getText().toString().trim();
        // A rating below 1 counts as no rating.
        if (ratingBar.getRating() < 1) {
            ToastUtils.show(this, R.string.rate_can_not_be_null);
        } else if (TextUtils.isEmpty(mContent)) {
            ToastUtils.show(this, R.string.evaluation_can_not_be_null);
        } else if (EVerifyString.containsLimitedWords(mContent)) {
            ToastUtils.show(this, R.string.evaluation_limited);
        } else if (mContent.length() > EVALUATION_MAX_COUNT) {
            ToastUtils.show(this, R.string.evaluation_too_long);
        } else {
            flag = true;
        }
        return flag;
    }

    private void sendRequest() {
        requestHttp(mRequest, ApartmentAPI.publishEvaluation, StringResponse.class, true);
    }

    private void setupRequestParams() {
        mRequest = new PublishEvaluationReq();
        // A missing houseId extra is sent as 0.
        mRequest.HouseId = getIntent().getLongExtra("houseId", 0);
        mRequest.OrderId = getIntent().getStringExtra("orderId");

        mRequest.GorderId = getIntent().getStringExtra("gorderId");
        // The cast drops any fraction, so a rating of 3.5 is sent as 3.
        int rate = (int) ratingBar.getRating();
        mRequest.Star = rate;
        mRequest.Content = mContent;
        // parseLong needs the account's user id to be a numeric string; otherwise it throws
        // NumberFormatException.
        mRequest.SenderId = Long.parseLong(Account.getInstance().getUserId());
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> iResponse) {
        super.onTaskPost(request, iResponse);
        // The request's tag is cast to ApartmentAPI to tell which call this reply belongs to.
        ApartmentAPI action = (ApartmentAPI) request.getRequestOption().getHusky();
        String json = ((StringResponse) iResponse).getContent();
        JSONObject jsonObject = JSON.parseObject(json);
        // A reply that parses to no JSON object shows a server error and stops here.
        if (jsonObject == null) {
            ToastUtils.show(this, R.string.server_error);
            return;
        }
        // When handleIsError reports an error, the success page is not opened.
        if (handleIsError(request, jsonObject)) {
            return;
        }
        switch (action) {
            case publishEvaluation:
                goToPublishSucceedPage();
                break;
        }
    }

    private void goToPublishSucceedPage() {
        Intent intent = new Intent(this, EvaluationSucceedActivity.class);
        startActivity(intent);
        // Finishing removes the form from the back stack, so Back does not return to a submitted
        // review.
        finish();
    }


}
