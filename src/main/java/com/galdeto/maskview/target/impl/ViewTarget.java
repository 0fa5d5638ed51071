/*
 * Target that follows a live View. Each geometry query re-reads the view's hit rect, so results
 * track layout changes. Every Rect returned is the one shared field, overwritten by the next
 * query. getRadius uses the measured size instead of the hit rect.
 */
package com.galdeto.maskview.target.impl;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.galdeto.maskview.decorate.IDecorate;
import com.galdeto.maskview.target.ITarget;

/**
 * 基于View的
 */
public class ViewTarget implements ITarget {

    /**
     * Scratch rect filled by getHitRect and handed out directly. A caller that keeps it across
     * another query on this target must copy it first.
     */
    private Rect rect = new Rect();

    private final View mView;

    private IDecorate decorate;

    public ViewTarget(View view, IDecorate targetDecorate) {
        mView = view;
        this.decorate = targetDecorate;
    }

    @Override
    public Point getPoint() {
        mView.getHitRect(rect);
        return new Point(rect.centerX(), rect.centerY());
    }

    @Override
    public Rect getBounds() {
        mView.getHitRect(rect);
        return rect;
    }

    @Override
    public Rect getBoundsInset(int dx, int dy) {
        mView.getHitRect(rect);
        rect.inset(dx, dy);
        return rect;
    }

    @Override
    public Rect getOuterBounds() {
        int radius = getRadius();
        mView.getHitRect(rect);
        int x = rect.centerX();
        int y = rect.centerY();
        // Reshapes the shared rect into a square whose half-side is the radius, centered on the
        // view.
        rect.set(x - radius, y - radius, x + radius, y + radius);
        return rect;
    }

    @Override
    public Rect getOuterBoundsInset(int dx, int dy) {
        Rect rect = getOuterBounds();
        rect.inset(dx, dy);
        return rect;
    }

    @Override
    public IDecorate getTargetDecorate() {
        return decorate;
    }

    @Override
    public int getRadius() {
        // Measured width and height are 0 before the view has been measured, so the radius is 0
        // then.
        return (int) Math.sqrt(Math.pow(mView.getMeasuredWidth() / 2, 2) + Math.pow(mView.getMeasuredHeight() / 2, 2));
    }

}
