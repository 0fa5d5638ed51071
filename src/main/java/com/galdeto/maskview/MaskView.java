/*
 * Draws a dimmed overlay with see-through holes over the whole window. addAnchor records each
 * anchor and its decorate under an id, and showNoAutoDismiss attaches the view to the decor view.
 * Each draw pass fills an offscreen layer with the mask color and clears every decorate's path,
 * shifted into mask coordinates. It then composites the layer, lets each DrawDecorate paint over
 * its hole, and draws the inflated guide layout last, so the layout sits on top. mTargets and
 * mAnchors are always written together under the same id, so index i names the same entry in both.
 */
package com.galdeto.maskview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galdeto.maskview.decorate.DrawDecorate;
import com.galdeto.maskview.decorate.IDecorate;
import com.galdeto.maskview.target.ITarget;
import com.galdeto.maskview.target.impl.ViewTarget;

/**
 * A full-screen guide over an activity: it dims the window, cuts a hole around each anchor view
 * along the path its decorate gives, lets a DrawDecorate draw on top (an outline, say), and shows
 * the guide layout above all that. A tap anywhere dismisses it.
 */
public class MaskView extends FrameLayout {
    /**
     * Black at alpha 178 of 255, about 70% opaque.
     */
    private static final int MASK_COLOR = Color.argb(178, 0, 0, 0);

    private final ViewGroup mDecorView;
    private final SparseArray<ITarget> mTargets = new SparseArray<>();
    private final SparseArray<View> mAnchors = new SparseArray<>();
    /**
     * Set to CLEAR mode in the constructor, so drawing a path with it erases the mask under the
     * path instead of adding color.
     */
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private MaskView(Context context, ViewGroup decorView) {
        super(context);
        mDecorView = decorView;
        setWillNotDraw(false);
        // Clickable, so taps on the mask are consumed here instead of reaching the activity below;
        // any tap not taken by a clickable child of the guide layout dismisses it.
        setClickable(true);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** A mask over decorView that shows the guide layout layoutRes. */
    public static MaskView createInstance(int layoutRes, LayoutInflater inflater, ViewGroup decorView) {
        MaskView maskView = new MaskView(inflater.getContext(), decorView);
        inflater.inflate(layoutRes, maskView, true);
        return maskView;
    }

    /**
     * Converts with the display density and truncates: 3 dp at density 1.5 is 4.5 px, returned as
     * 4.
     */
    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Cuts a hole around anchor, shaped by decorate; a later anchor with the same id replaces it. */
    public void addAnchor(int id, View anchor, IDecorate decorate) {
        mTargets.put(id, new ViewTarget(anchor, decorate));
        mAnchors.put(id, anchor);
        invalidate();
    }

    /** Shows the mask until the user taps it. */
    public void showNoAutoDismiss() {
        // The parent check makes a second call a no-op; adding a view that already has a parent
        // throws.
        if (getParent() == null) {
            mDecorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The offscreen layer confines CLEAR to the mask color just drawn, so once the layer is
        // restored the cleared pixels let the activity show through.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(MASK_COLOR);
        int[] maskLocation = new int[2];
        getLocationInWindow(maskLocation);
        for (int i = 0; i < mTargets.size(); i++) {
            ITarget target = mTargets.valueAt(i);
            Path path = new Path();
            target.getTargetDecorate().onDividePath(target, path);
            int[] offset = anchorOffset(mAnchors.valueAt(i), maskLocation);
            path.offset(offset[0], offset[1]);
            canvas.drawPath(path, mClearPaint);
        }
        canvas.restoreToCount(layer);
        for (int i = 0; i < mTargets.size(); i++) {
            ITarget target = mTargets.valueAt(i);
            if (target.getTargetDecorate() instanceof DrawDecorate) {
                int[] offset = anchorOffset(mAnchors.valueAt(i), maskLocation);
                // The path is rebuilt rather than reused, and the canvas is translated instead of
                // the path, so onDraw receives the path in the anchor parent's coordinates.
                Path path = new Path();
                target.getTargetDecorate().onDividePath(target, path);
                canvas.save();
                canvas.translate(offset[0], offset[1]);
                ((DrawDecorate) target.getTargetDecorate()).onDraw(canvas, target, path);
                canvas.restore();
            }
        }
        super.dispatchDraw(canvas);
    }

    /** A target's bounds are in its anchor's parent; this is that parent's place on the mask. */
    private int[] anchorOffset(View anchor, int[] maskLocation) {
        int[] location = new int[2];
        // With no View parent the location stays (0, 0), so the offset is just the negated mask
        // position.
        if (anchor.getParent() instanceof View) {
            ((View) anchor.getParent()).getLocationInWindow(location);
        }
        // Example: the anchor's parent at (0, 300) in the window and the mask at (0, 75) give an
        // offset of (0, 225).
        return new int[]{location[0] - maskLocation[0], location[1] - maskLocation[1]};
    }
}
