/*
 * Draws the fixed section labels in equal-height slots, top to bottom, and turns a touch's y
 * position into one of them. Each down or move event finds the section, updates the overlay, and
 * selects the list row that the LetterSelectedListener returns. Without setTextView or setListView
 * those steps are skipped.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velralio.infrastructure.ui.LetterSelectedListener;

/**
 * The index strip beside a city list: "当前", "热门" and A to Z. Touching a section shows it in the
 * overlay text view and scrolls the list to the row the listener gives for it. isBeingTouch() is
 * true from the touch until the finger is lifted.
 */
public class SideBar extends View {
    /**
     * This order is both the drawing order from the top and the index that a touch maps to.
     */
    private static final String[] SECTIONS = {"当前", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView mListView;
    private LetterSelectedListener mLetterSelectedListener;
    private TextView mOverlay;
    private boolean mBeingTouch;

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The size is in scaled pixels, so the labels follow the user's font size setting.
        mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView, LetterSelectedListener listener) {
        mListView = listView;
        mLetterSelectedListener = listener;
    }

    /** The view that shows the touched section. */
    public void setTextView(TextView overlay) {
        mOverlay = overlay;
    }

    public void setBeingTouch(boolean beingTouch) {
        mBeingTouch = beingTouch;
    }

    public boolean isBeingTouch() {
        return mBeingTouch;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = (float) getHeight() / SECTIONS.length;
        for (int i = 0; i < SECTIONS.length; i++) {
            // Centres each label's baseline in its slot: ascent is negative, so subtracting half
            // of descent + ascent moves the baseline down by half the text height.
            float y = height * i + height / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(SECTIONS[i], getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mBeingTouch = true;
                // Example: with height 560px and 28 sections, y = 100 gives 100 / 560 × 28 = 5,
                // the sixth label. The clamp keeps drags above or below the view on the first or
                // last section.
                int index = (int) (event.getY() / getHeight() * SECTIONS.length);
                index = Math.max(0, Math.min(SECTIONS.length - 1, index));
                String section = SECTIONS[index];
                if (mOverlay != null) {
                    mOverlay.setText(section);
                    mOverlay.setVisibility(View.VISIBLE);
                }
                if (mListView != null && mLetterSelectedListener != null) {
                    int position = mLetterSelectedListener.getPositionForSection(section);
                    // A negative position means the listener has no row for the section, so the
                    // list stays where it is.
                    if (position >= 0) {
                        mListView.setSelection(position);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared on cancel as well as up, so isBeingTouch never stays true after the
                // gesture ends.
                mBeingTouch = false;
                if (mOverlay != null) {
                    mOverlay.setVisibility(View.GONE);
                }
                return true;
        }
        // Other actions go to View's default handling.
        return super.onTouchEvent(event);
    }
}
