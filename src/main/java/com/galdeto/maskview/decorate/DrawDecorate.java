/*
 * Gives a hole decoration its own anti-aliased paint, set up once through initPaint, and draws it
 * on each pass through onDraw. The hole's shape still comes from IDecorate's onDividePath.
 */
package com.galdeto.maskview.decorate;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.galdeto.maskview.target.ITarget;

/**
 * 绘制挖洞效果，完成自定义修饰
 */

public abstract class DrawDecorate implements IDecorate {

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 构建时即调用。
     *
     * @see {@link DrawDecorate#DrawDecorate()}
     */
    abstract public void initPaint();

    public DrawDecorate() {
        // initPaint runs here, before any subclass field initializers, so only the inherited paint
        // is ready at that point.
        initPaint();
    }

    /**
     * 每次绘制调用
     *
     * @param path   挖洞区域图形
     */
    abstract public void onDraw(Canvas canvas, ITarget target, Path path);
}
