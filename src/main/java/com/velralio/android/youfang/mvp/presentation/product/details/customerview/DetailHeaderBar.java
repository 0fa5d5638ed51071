/*
 * Custom top bar for a detail page with back, share and collect buttons and a title with a divider
 * line. show() and hide() switch between two looks: show fades title and divider in over 100 ms
 * and uses the plain icons, hide fades them out and uses the white-named icons. The isShow flag
 * makes each switch run once, and isCollected keeps the selected collect icon from being replaced.
 * Taps are forwarded to an OnClickBarListener, if one is set.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.customerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velralio.android.specialhouse.R;
import com.nineoldandroids.view.ViewPropertyAnimator;

public class DetailHeaderBar extends RelativeLayout {


    @BindView(R.id.details_head_back)
    ImageView ivBack;
    @BindView(R.id.details_head_title)
    TextView tvTitle;
    @BindView(R.id.view_title_line)
    View splitLine;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;

    /**
     * True while the bar is in its shown look; starts false, so a first hide() call does nothing.
     */
    boolean isShow;

    /**
     * Mirrors the last value given to setCollectionStatus; passed to the listener on collect taps.
     */
    boolean isCollected;


    OnClickBarListener mListener;

    public DetailHeaderBar(Context context) {
        this(context, null);
    }

    public DetailHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(com.velralio.android.specialhouse.customer.R.layout.detail_view_header_bar, this);
        ButterKnife.bind(this);
    }

    public void show() {
        if (!isShow) {
            ViewPropertyAnimator.animate(tvTitle).alpha(1).setDuration(100);
            ViewPropertyAnimator.animate(splitLine).alpha(1).setDuration(100);
            // A selected collect icon is the same in both looks, so only the unselected one is
            // swapped.
            if (!isCollected) {
                ivCollect.setImageResource(com.velralio.android.specialhouse.customer.R.drawable.icon_collect_unselected);
            }
            ivShare.setImageResource(com.velralio.android.specialhouse.customer.R.drawable.icon_details_share);
            ivBack.setImageResource(com.velralio.android.specialhouse.customer.R.drawable.icon_detail_back);
            isShow = true;
        }
    }

    public void hide() {
        if (isShow) {
            ViewPropertyAnimator.animate(tvTitle).alpha(0).setDuration(100);
            ViewPropertyAnimator.animate(splitLine).alpha(0).setDuration(100);
            if (!isCollected) {
                ivCollect.setImageResource(com.velralio.android.specialhouse.customer.R.drawable.icon_collect_white_unselected);
            }
            ivShare.setImageResource(com.velralio.android.specialhouse.customer.R.drawable.icon_details_white_share);
            ivBack.setImageResource(com.velralio.android.specialhouse.customer.R.drawable.icon_detail_white_back);
            isShow = false;
        }
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Applies the current look at once without animation, so a title set while hidden stays
        // invisible.
        tvTitle.setAlpha(isShow ? 1 : 0);
        splitLine.setAlpha(isShow ? 1 : 0);
    }

    public void setCollectionStatus(boolean isCollect) {
        isCollected = isCollect;
        // Selected wins over look; otherwise the unselected icon follows the look, for example not
        // collected while hidden gives icon_collect_white_unselected.
        ivCollect.setImageResource(isCollect ? com.velralio.android.specialhouse.customer.R.drawable.icon_collect_selected : (isShow ? com.velralio.android.specialhouse.customer.R.drawable.icon_collect_unselected : com.velralio.android.specialhouse.customer.R.drawable.icon_collect_white_unselected));
    }


    @OnClick(R.id.details_head_back)
    void back() {
        if (mListener != null) {
            mListener.click_back();
        }
    }

    @OnClick(R.id.iv_collect)
    void collect() {
        if (mListener != null) {
            // Passes the state before the tap; the listener decides what to do and can call
            // setCollectionStatus to update the icon.
            mListener.click_collect(isCollected);
        }
    }

    @OnClick(R.id.iv_share)
    void share() {
        if (mListener != null) {
            mListener.click_share();
        }
    }

    public void setOnClickBarListener(OnClickBarListener listener) {
        mListener = listener;
    }

    public interface OnClickBarListener {

        void click_collect(boolean isCollect);

        void click_share();

        void click_back();
    }
}
