/*
 * Adds an oval fitted to the target's bounds to the hole path, after shrinking or growing those
 * bounds by subclass-supplied horizontal and vertical insets.
 */
package com.galdeto.maskview.decorate.impl;

import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.CallSuper;

import com.galdeto.maskview.decorate.NotDrawDecorate;
import com.galdeto.maskview.target.ITarget;

/**
 * 抽象类，直接处理椭圆形问题
 */

public abstract class OvalDecorate extends NotDrawDecorate {

    /**
     * Reused on every call, and its contents are overwritten each time.
     */
    RectF rectF = new RectF();

    @CallSuper
    @Override
    public void onDividePath(ITarget target, Path path) {
        // Positive insets shrink each side: a 100x60 box with insets 10 and 5 becomes 80x50.
        // Negative insets enlarge it.
        rectF.set(target.getBoundsInset(getInsetX(), getInsetY()));
        path.addOval(rectF, Path.Direction.CW);
    }

    public abstract int getInsetX();

    public abstract int getInsetY();
}
