/*
 * Describes the region a decoration surrounds: its bounds, inset bounds, center point, radius and
 * outer bounds built from that radius, plus the decoration to apply to it.
 */
package com.galdeto.maskview.target;

import android.graphics.Point;
import android.graphics.Rect;

import com.galdeto.maskview.decorate.IDecorate;

/**
 * 装饰的目标
 */
public interface ITarget {

    Rect getBounds();

    Rect getBoundsInset(int dx, int dy);

    Rect getOuterBounds();

    Rect getOuterBoundsInset(int dx, int dy);

    /**
     * view位置
     */
    Point getPoint();

    int getRadius();

    IDecorate getTargetDecorate();
}
