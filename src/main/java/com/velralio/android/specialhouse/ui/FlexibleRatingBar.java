package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * A RatingBar that draws its stars itself as five-pointed polygons: orange up to the rating
 * (a part star is filled in part), grey after it. Touch and rating keep RatingBar's behaviour.
 */
public class FlexibleRatingBar extends RatingBar {

    private static final int COLOR_ON = 0xffff9900;
    private static final int COLOR_OFF = 0xffdddddd;
    private static final int DEFAULT_STAR_SIZE_DP = 16;
    private static final int STAR_GAP_DP = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();

    public FlexibleRatingBar(Context context) {
        super(context);
    }

    public FlexibleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexibleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int getGap() {
        return (int) (STAR_GAP_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom()
                : (int) (DEFAULT_STAR_SIZE_DP * getResources().getDisplayMetrics().density);
        int stars = getNumStars();
        int width = stars * starSize + (stars - 1) * getGap() + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int stars = getNumStars();
        int gap = getGap();
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight() - (stars - 1) * gap) / (float) stars;
        float size = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom());
        float rating = getRating();
        for (int i = 0; i < stars; i++) {
            float left = getPaddingLeft() + i * (cell + gap);
            float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
            buildStar(left + cell / 2f, top + size / 2f, size / 2f);
            mPaint.setColor(COLOR_OFF);
            canvas.drawPath(mStarPath, mPaint);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(left, top, left + cell * fill, top + size);
                mPaint.setColor(COLOR_ON);
                canvas.drawPath(mStarPath, mPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float outerRadius) {
        float innerRadius = outerRadius * 0.4f;
        mStarPath.reset();
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outerRadius : innerRadius;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
