/*
 * Target backed by a fixed Rect given at construction. Every query builds a fresh Point or Rect
 * from it, except getBounds, which returns that same Rect, so changing the caller's Rect moves the
 * target.
 */
package com.galdeto.maskview.target.impl;

import android.graphics.Point;
import android.graphics.Rect;

import com.galdeto.maskview.decorate.IDecorate;
import com.galdeto.maskview.target.ITarget;

/**
 * 基于矩形的
 */
public class RectTarget implements ITarget {
    private IDecorate decorate;
    private Rect rect;

    public RectTarget(Rect rect, IDecorate targetDecorate) {
        this.rect = rect;
        this.decorate = targetDecorate;
    }

    @Override
    public Point getPoint() {
        return new Point(rect.centerX(), rect.centerY());
    }

    @Override
    public Rect getBounds() {
        return rect;
    }

    @Override
    public Rect getBoundsInset(int dx, int dy) {
        // Works on a copy, so insetting never alters the stored rect.
        Rect resultRect = new Rect();
        resultRect.set(rect);
        resultRect.inset(dx, dy);
        return resultRect;
    }

    @Override
    public Rect getOuterBounds() {
        int radius = getRadius();
        Rect resultRect = new Rect();
        resultRect.set(rect);
        int x = resultRect.centerX();
        int y = resultRect.centerY();
        // Square centered on the rect with the radius as half its side, enclosing the circle
        // CircleDecorate adds at zero offset.
        resultRect.set(x - radius, y - radius, x + radius, y + radius);
        return resultRect;
    }

    @Override
    public Rect getOuterBoundsInset(int dx, int dy) {
        Rect rect = getOuterBounds();
        rect.inset(dx, dy);
        return rect;
    }

    @Override
    public int getRadius() {
        // Half-diagonal built from integer halves: width 101 and height 60 give 50 and 30, and
        // sqrt(3400) is about 58.3, truncated to 58.
        return (int) Math.sqrt(Math.pow(rect.width() / 2, 2) + Math.pow(rect.height() / 2, 2));
    }

    @Override
    public IDecorate getTargetDecorate() {
        return decorate;
    }
}
