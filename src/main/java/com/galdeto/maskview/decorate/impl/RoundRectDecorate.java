/*
 * Adds a rounded rectangle to the hole path. Its box is the target's bounds adjusted by subclass
 * insets, and its corner radii also come from the subclass, so one class covers rectangles and
 * soft-cornered highlights.
 */
package com.galdeto.maskview.decorate.impl;

import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.CallSuper;

import com.galdeto.maskview.decorate.NotDrawDecorate;
import com.galdeto.maskview.target.ITarget;

/**
 * 抽象类，直接处理圆角矩形问题
 */

public abstract class RoundRectDecorate extends NotDrawDecorate {


    RectF rectF = new RectF();

    @CallSuper
    @Override
    public void onDividePath(ITarget target, Path path) {
        rectF.set(target.getBoundsInset(getInsetX(), getInsetY()));
        // The X and Y radii may differ and give elliptical corners. Radii of 0 give plain square
        // corners.
        path.addRoundRect(rectF, getXRadius(), getYRadius(), Path.Direction.CW);
    }

    public abstract int getInsetX();

    public abstract int getInsetY();

    public abstract int getXRadius();

    public abstract int getYRadius();
}
