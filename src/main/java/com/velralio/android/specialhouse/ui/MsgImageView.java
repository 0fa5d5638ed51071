/*
 * An ImageView that draws a filled red circle near its top-right corner after the image, with
 * optional centered white text inside it. The circle's radius, offsets, visibility and text size
 * come from the MsgImageView styleable. The setters change them at run time and invalidate only
 * when a value actually changes.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.velralio.android.specialhouse.R;

/**
 * 右上角带红点的ImageView。可在自定义属性中设置：
 * 红点是否显示，默认显示；红点半径，默认0；红点距图片边缘距离，默认0；红点内文字大小，默认20。
 */

public class MsgImageView extends ImageView {

    private Paint   mTextPaint;
    private Paint   mCirclePaint;
    private Rect    mTextBounds;
    private int     tipVisibility  = 1;
    private float   redTipPaddingTop  = 0;
    private float   redTipPaddingRight = 0;
    private float   radius         = 0;
    private float   redTipTextSize = 20;
    private String  text;
    /**
     * Only RED_TIP_VISIBLE draws the tip; INVISIBLE and GONE both skip it, and neither changes the
     * view's size.
     */
    public final static int RED_TIP_INVISIBLE = 0, RED_TIP_VISIBLE=1,RED_TIP_GONE=2;

    public MsgImageView(Context context) {
        super(context);
        init(null);
    }

    public MsgImageView(Context context, AttributeSet attr) {
        super(context, attr);
        init(attr);
    }

    public MsgImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(attr);
    }

    private void init(AttributeSet attr) {
        if (null != attr) {
            TypedArray ta = getContext().obtainStyledAttributes(attr, R.styleable.MsgImageView);
            // Styleable indexes: 0 visibility, 1 radius, 2 top offset, 3 right offset, 4 text
            // size; the dimensions arrive in pixels.
            tipVisibility = ta.getInt(0, 1);
            radius = ta.getDimension(1, 0);
            redTipPaddingRight = ta.getDimension(3, 0);
            redTipPaddingTop = ta.getDimension(2, 0);
            redTipTextSize = ta.getDimension(4, 20);
            ta.recycle();
        }
        mTextBounds = new Rect();
        mTextPaint = generateTextPaint();
        mCirclePaint = generateCirclePaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(1==tipVisibility){
            int w = getWidth();
	        int mPd = getPaddingRight();
	        int mPdt = getPaddingTop();
        	
            // Circle center. Example: width 100, right padding 10, right offset 8, top padding 4
            // and top offset 6 give the center (82, 10).
            float textBaseX = w - redTipPaddingRight - mPd ;
            float textBaseY = redTipPaddingTop+mPdt ;
            
            canvas.drawCircle(textBaseX, textBaseY, radius, mCirclePaint);
            if(!TextUtils.isEmpty(text)){
            	mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
                 float textWidth = mTextBounds.width();
                 float textHeight = mTextBounds.height();
                 // The paint aligns text to the CENTER, so x marks the text's middle. Adding half
                 // the measured text height to the center y places the baseline so the glyphs sit
                 // roughly centered vertically.
                 canvas.drawText(text, textBaseX, textBaseY + textHeight /2, mTextPaint);
            }
        }
    }

    private Paint generateCirclePaint() {
        Paint p = new Paint();
        p.setColor(getResources().getColor(R.color.sea_red));
        p.setAntiAlias(true);
        p.setDither(true);
        p.setStyle(Paint.Style.FILL_AND_STROKE);
        return p;
    }

    private Paint generateTextPaint() {
        Paint p = new Paint();
        p.setTextAlign(Paint.Align.CENTER);
        p.setColor(getResources().getColor(R.color.white));
        p.setTextSize(redTipTextSize);
        return p;
    }

    public void setRedTipVisible(int visible) {
        if(this.tipVisibility != visible){
        	this.tipVisibility = visible;
        	invalidate();
        }
    }

    public void setRedTipText(final String text) {
        // Null or empty text is ignored, so text once set cannot be cleared through this method.
        if (!TextUtils.isEmpty(text) && !text.equals(this.text)) {
            this.text = text;
            invalidate();
        }
    }

    /**
     * size is read as sp and converted to pixels, using the system resources when there is no
     * context.
     */
    public void setRedTipTextSize(float size) {
        Context c = getContext();
        Resources r;
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }
        float sizepx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        size, r.getDisplayMetrics());
        if (sizepx != mTextPaint.getTextSize()) {
            mTextPaint.setTextSize(sizepx);
            invalidate();
        }
    }
}
