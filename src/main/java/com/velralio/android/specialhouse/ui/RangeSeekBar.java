/*
 * Draws a track with two circular thumbs and turns touch drags into a selected range. The
 * selection is stored as two positions in 0..1, with min never above max. toNormalized and toValue
 * convert between those positions and the absolute bounds, in the bounds' number type.
 * normalizedToScreen and screenToNormalized convert them to pixels inside an inset of one thumb
 * radius on each side. On a touch down, evalPressedThumb picks a thumb, trackTouchEvent moves it
 * on each move, and the listener gets the values seen at the down.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that pick a range between an absolute minimum and maximum, created in
 * code: new RangeSeekBar&lt;Integer&gt;(0, 110, context). Dragging a thumb reports the thumb, the old
 * and the new selected values to the listener: on release, and while dragging when
 * setNotifyWhileDragging(true). The setters move the thumbs without calling the listener, so the
 * listener may correct the values by calling them.
 */
public class RangeSeekBar<T extends Number> extends View {

    public enum Thumb {
        MIN, MAX
    }

    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Thumb thumb, T oldMinValue, T oldMaxValue,
                                         T minValue, T maxValue);
    }

    /**
     * Kept for its runtime type, which toValue uses to choose the boxed type of the values it
     * returns.
     */
    private final T mAbsoluteMin;
    /**
     * The bounds are held as doubles so that all mapping is done in floating point.
     */
    private final double mAbsoluteMinValue;
    private final double mAbsoluteMaxValue;
    /**
     * Fractions of the range, where 0 is the absolute minimum and 1 the maximum; the setters and
     * trackTouchEvent keep mNormalizedMin <= mNormalizedMax.
     */
    private double mNormalizedMin = 0d;
    private double mNormalizedMax = 1d;
    /**
     * The thumb being dragged, or null when no drag is in progress; onDraw uses it to draw that
     * thumb pressed.
     */
    private Thumb mPressedThumb;
    /**
     * Values taken at ACTION_DOWN, passed as the old values in the single callback on release.
     */
    private T mDragStartMin;
    private T mDragStartMax;
    private boolean mNotifyWhileDragging;
    private OnRangeSeekBarChangeListener<T> mListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel sizes fixed at construction from the display density: a 12dp radius and a 3dp track.
     */
    private final float mThumbRadius;
    private final float mLineHeight;

    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
        super(context);
        mAbsoluteMin = absoluteMinValue;
        mAbsoluteMinValue = absoluteMinValue.doubleValue();
        mAbsoluteMaxValue = absoluteMaxValue.doubleValue();
        float density = context.getResources().getDisplayMetrics().density;
        mThumbRadius = 12 * density;
        mLineHeight = 3 * density;
        setFocusable(true);
    }

    public void setNotifyWhileDragging(boolean notifyWhileDragging) {
        mNotifyWhileDragging = notifyWhileDragging;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        mListener = listener;
    }

    public T getSelectedMinValue() {
        return toValue(mNormalizedMin);
    }

    public T getSelectedMaxValue() {
        return toValue(mNormalizedMax);
    }

    /** Moves the min thumb; it never passes the max thumb. */
    public void setSelectedMinValue(T value) {
        // Example with bounds 0..110 and the max thumb at 0.5: setting 80 gives 80/110 ≈ 0.73,
        // which is limited to 0.5, so both thumbs read 55. Values outside the bounds are clamped
        // to 0 or 1.
        mNormalizedMin = Math.max(0d, Math.min(1d, Math.min(toNormalized(value), mNormalizedMax)));
        invalidate();
    }

    /** Moves the max thumb; it never passes the min thumb. */
    public void setSelectedMaxValue(T value) {
        // A value below the min thumb lands on the min thumb, so the two thumbs meet rather than
        // swap.
        mNormalizedMax = Math.max(0d, Math.min(1d, Math.max(toNormalized(value), mNormalizedMin)));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the offered width under AT_MOST or EXACTLY; with no limit it asks for ten thumb
        // radii.
        int width = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
                ? MeasureSpec.getSize(widthMeasureSpec) : (int) (mThumbRadius * 10);
        // The height is one thumb diameter plus vertical padding, unless the parent fixes it
        // exactly; an AT_MOST limit is not applied.
        int height = (int) (mThumbRadius * 2 + getPaddingTop() + getPaddingBottom());
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track and thumbs are centred vertically; the track runs between the outermost thumb
        // centres, so a thumb at 0 or 1 is not clipped.
        float centerY = getHeight() / 2f;
        // drawThumb leaves the paint in STROKE style, so each draw must set FILL again before the
        // track.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawRect(mThumbRadius, centerY - mLineHeight / 2, getWidth() - mThumbRadius, centerY + mLineHeight / 2, mPaint);
        float minX = normalizedToScreen(mNormalizedMin);
        float maxX = normalizedToScreen(mNormalizedMax);
        mPaint.setColor(Color.parseColor("#FFB422"));
        // The stretch between the thumbs is drawn over the full track in a second colour.
        canvas.drawRect(minX, centerY - mLineHeight / 2, maxX, centerY + mLineHeight / 2, mPaint);
        drawThumb(canvas, minX, centerY, mPressedThumb == Thumb.MIN);
        // The max thumb is drawn last, so it lies on top when the thumbs overlap.
        drawThumb(canvas, maxX, centerY, mPressedThumb == Thumb.MAX);
    }

    /**
     * Fills the circle, then strokes its outline with the same shared paint, so the style and
     * colour are set again on every call.
     */
    private void drawThumb(Canvas canvas, float x, float y, boolean pressed) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(pressed ? Color.parseColor("#F5F5F5") : Color.WHITE);
        canvas.drawCircle(x, y, mThumbRadius - 1, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(Color.parseColor("#FFB422"));
        canvas.drawCircle(x, y, mThumbRadius - 1, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar consumes nothing, so its touches fall through to the parent.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPressedThumb = evalPressedThumb(event.getX());
                // A down away from both thumbs goes to View's own handling and starts no drag.
                if (mPressedThumb == null) {
                    return super.onTouchEvent(event);
                }
                // Saved so that the release callback reports the change over the whole drag, not
                // just the last step.
                mDragStartMin = getSelectedMinValue();
                mDragStartMax = getSelectedMaxValue();
                setPressed(true);
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture once a thumb is held.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // The thumb jumps to the finger at once, since a hit can be up to 1.5 radii from
                // the thumb's centre.
                trackTouchEvent(event);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPressedThumb != null) {
                    // Captured before the step, so a callback during the drag reports the change
                    // since the previous move event.
                    T oldMin = getSelectedMinValue();
                    T oldMax = getSelectedMaxValue();
                    trackTouchEvent(event);
                    if (mNotifyWhileDragging && mListener != null) {
                        mListener.onRangeSeekBarValuesChanged(this, mPressedThumb, oldMin, oldMax,
                                getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPressedThumb != null) {
                    // The up position is applied before the thumb is cleared, because
                    // trackTouchEvent moves only the pressed thumb.
                    trackTouchEvent(event);
                    Thumb thumb = mPressedThumb;
                    // Cleared before invalidate, so the next draw shows the thumb unpressed.
                    mPressedThumb = null;
                    setPressed(false);
                    invalidate();
                    if (mListener != null) {
                        mListener.onRangeSeekBarValuesChanged(this, thumb, mDragStartMin, mDragStartMax,
                                getSelectedMinValue(), getSelectedMaxValue());
                    }
                }
                break;
        }
        // Every event except a missed down is reported as handled.
        return true;
    }

    private void trackTouchEvent(MotionEvent event) {
        // Example: width 300px and radius 20px leave a usable 260px, and x = 150 maps to (150 -
        // 20) / 260 = 0.5. A min thumb dragged past the max thumb stops at it.
        double value = screenToNormalized(event.getX());
        if (mPressedThumb == Thumb.MIN) {
            mNormalizedMin = Math.min(value, mNormalizedMax);
        } else if (mPressedThumb == Thumb.MAX) {
            mNormalizedMax = Math.max(value, mNormalizedMin);
        }
        invalidate();
    }

    /** The thumb under x, the nearer one when both are; null when x misses both. */
    private Thumb evalPressedThumb(float x) {
        // The hit area is 1.5 radii on either side of a thumb centre, measured along x only.
        float minDistance = Math.abs(x - normalizedToScreen(mNormalizedMin));
        float maxDistance = Math.abs(x - normalizedToScreen(mNormalizedMax));
        boolean minHit = minDistance <= mThumbRadius * 1.5f;
        boolean maxHit = maxDistance <= mThumbRadius * 1.5f;
        if (minHit && maxHit) {
            // Thumbs on top of each other: the one with room to move is taken.
            if (mNormalizedMax >= 1d) {
                return Thumb.MIN;
            }
            if (mNormalizedMin <= 0d) {
                return Thumb.MAX;
            }
            // Otherwise a touch right of the shared spot takes the max thumb, and one on it or
            // left of it takes the min thumb.
            return x > normalizedToScreen(mNormalizedMin) ? Thumb.MAX : Thumb.MIN;
        }
        return minHit ? Thumb.MIN : maxHit ? Thumb.MAX : null;
    }

    private float normalizedToScreen(double normalized) {
        // Positions map onto x from radius to width - radius; for example, with width 300 and
        // radius 20, 0 maps to 20 and 1 maps to 280.
        return (float) (mThumbRadius + normalized * (getWidth() - 2 * mThumbRadius));
    }

    private double screenToNormalized(float screen) {
        float width = getWidth() - 2 * mThumbRadius;
        // Before layout, or on a bar narrower than two thumbs, there is no track, so every touch
        // maps to 0.
        if (width <= 0) {
            return 0d;
        }
        return Math.min(1d, Math.max(0d, (screen - mThumbRadius) / width));
    }

    private double toNormalized(T value) {
        // Equal bounds would divide by zero, so every value is placed at position 0.
        if (mAbsoluteMaxValue == mAbsoluteMinValue) {
            return 0d;
        }
        return (value.doubleValue() - mAbsoluteMinValue) / (mAbsoluteMaxValue - mAbsoluteMinValue);
    }

    /** The value at a normalized position, in the number type of the bounds. */
    @SuppressWarnings("unchecked")
    private T toValue(double normalized) {
        // Example with Integer bounds 0..110: position 0.5 gives 55.0, which is rounded to 55.
        // Float keeps the fraction, and other Number types get a Double.
        double value = mAbsoluteMinValue + normalized * (mAbsoluteMaxValue - mAbsoluteMinValue);
        if (mAbsoluteMin instanceof Integer) {
            return (T) Integer.valueOf((int) Math.round(value));
        } else if (mAbsoluteMin instanceof Long) {
            return (T) Long.valueOf(Math.round(value));
        } else if (mAbsoluteMin instanceof Float) {
            return (T) Float.valueOf((float) value);
        } else if (mAbsoluteMin instanceof Short) {
            return (T) Short.valueOf((short) Math.round(value));
        } else if (mAbsoluteMin instanceof Byte) {
            return (T) Byte.valueOf((byte) Math.round(value));
        }
        return (T) Double.valueOf(value);
    }
}
