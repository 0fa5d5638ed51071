/*
 * Shrinks the text size before each draw so the text fits the view width, and switches to a single
 * line once the size reaches the floor of 15.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoAdjustTextView extends TextView {

    private float m_originalTextSize;
    public static final int MIN_TEXTSIZE = 15;

    public AutoAdjustTextView(Context context,
                              AttributeSet attrs) {
        super(context, attrs);

        // getTextSize is in pixels; dividing by scaledDensity keeps the original in sp, the unit
        // that setTextSize(float) uses.
        m_originalTextSize = getTextSize();
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        m_originalTextSize = m_originalTextSize / scaledDensity;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 调用算法方法
        float textSize = adjustTextSize(canvas);
        if(textSize <= MIN_TEXTSIZE){
        	setSingleLine();
        }
        setTextSize(textSize);
        super.onDraw(canvas);
    }
    
    /**
     * 自动调节字体的算法
     */
    public float adjustTextSize(Canvas canvas) {
        
        // 获取文本或预设原始长度
        String text = getText() == null ? null : getText().toString();
        if (getText() == null || TextUtils.isEmpty(text)) {
            return m_originalTextSize;
        }

        // 获取view的宽度
        int w = getWidth();	
        // 获取当前文本大小
        int textSize = (int) m_originalTextSize;
        // 创建paint实例，用于测量
        Paint p = new Paint();
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        p.setTextSize(textSize * scaledDensity);
           
        // Steps down one whole sp at a time while the text is wider than the view, and the
        // pre-decrement stops at 15. Example: an 18 sp text too wide at every size is measured at
        // 18, 17 and 16, and 15 is returned.
        while (p.measureText(text) > w && --textSize > MIN_TEXTSIZE) {
           p.setTextSize(textSize * scaledDensity);
        }

        return textSize; 
    }

}
