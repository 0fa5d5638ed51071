/*
 * Adds a circle around the target's center to the hole path. The target's radius is widened by a
 * subclass offset, and subclasses that override onDividePath call this version.
 */
package com.galdeto.maskview.decorate.impl;

import android.graphics.Path;
import android.graphics.Point;
import android.support.annotation.CallSuper;

import com.galdeto.maskview.decorate.NotDrawDecorate;
import com.galdeto.maskview.target.ITarget;

/**
 * 抽象类，直接处理圆形问题
 */

public abstract class CircleDecorate extends NotDrawDecorate {

    @CallSuper
    @Override
    public void onDividePath(ITarget target, Path path) {
        Point point = target.getPoint();
        int radius = target.getRadius();

        // Example: a target radius of 58 with an offset of 10 adds a circle of radius 68, and an
        // offset of -8 gives 50.
        radius += getOffset();
        path.addCircle(point.x, point.y, radius, Path.Direction.CW);
    }

    public abstract int getOffset();
}
