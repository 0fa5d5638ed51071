/*
 * Lets a header, and an optional sticky bar under it, slide off the top while a nested scrolling
 * area takes over the screen. The layout scrolls itself between 0 and getHeaderViewHeight():
 * onMeasure makes it taller than its viewport by the header, and scrollTo clamps every offset into
 * that range. Nested pre-scroll events past the touch slop call onHide or onShow. These go through
 * onNestedFling into animateScroll, where a ValueAnimator drives scrollTo to one end of the range.
 * fling and computeScroll offer a second, OverScroller-based path within the same bounds.
 */
package com.velralio.android.specialhouse.ui.nested;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * 辅助滚动效果，实现吸顶效果的布局
 * 该布局有两个或三个子view：
 * 一：headerView，滚动过程中会被滚出屏幕
 * 二：可以没有的吸顶的stickView
 * 三：必须的可滚动的scrollingView：滚动层，里面嵌套的是RecyclerView
 * 要想实现吸顶效果，不影响RecyclerView的滚动，大致实现思路是：
 * 目标：可滚动容器 绑定 主线布局(headerView+stickyView) 的 同时滚动 或 联动
 * 禁止主布局滚动，基于对滚动容器的滚动实现主线布局的被动滚动
 */
public class CompatStickyLinearLayout extends LinearLayout {
    private final static String TAG = "CompatStickyLayout";
    /**
     * True while the header is treated as shown; onHide and onShow flip it, so each starts an
     * animation only once per change of state.
     */
    private boolean isShow = true;
    private View mHeaderView;
    private View mStickView;
    private View mScrollingView;
    private OverScroller mScroller;

    private boolean mDragging;
    private int mTouchSlop;
    private int mMaximumVelocity, mMinimumVelocity;
    private VelocityTracker mVelocityTracker;

    /**
     * In onNestedFling, a negative-velocity fling counts as consumed when the list's first visible
     * child is past this adapter position, so the header is not pulled back.
     */
    private int TOP_CHILD_FLING_THRESHOLD = 3;
    private Interpolator mInterpolator;

    /**
     * Created lazily in animateScroll and reused; each new animation cancels the running one.
     */
    private ValueAnimator mOffsetAnimator;
    private float mLastY;

    /**
     * Forces vertical orientation, since measuring and scrolling assume children stacked top to
     * bottom. Slop and fling velocities come from the platform configuration.
     */
    public CompatStickyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(VERTICAL);
        mScroller = new OverScroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMaximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        mMinimumVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }


    /**
     * Passes velocity 1 with consumed false, so onNestedFling takes the unconsumed branch and
     * animateScroll moves the offset to the full header height. The argument may be null, as
     * onNestedPreScroll passes.
     */
    public void onHide(RecyclerView scrollingView) {
        if (isShow) {
            isShow = false;
            this.onNestedFling(scrollingView, 0, 1, false);
        }
    }

    /**
     * Passes velocity -1. Given a RecyclerView whose first visible child is past
     * TOP_CHILD_FLING_THRESHOLD, the fling counts as consumed and nothing animates; otherwise the
     * offset animates back to 0. With null, as from onNestedPreScroll, it always animates.
     */
    public void onShow(RecyclerView scrollingView) {
        if (!isShow) {
            isShow = true;
            this.onNestedFling(scrollingView, 0, -1, false);
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Acts only at the two resting ends, so a drag while partly scrolled is ignored. consumed
        // is never filled, so the child keeps the whole delta. Example: with touch slop 8 at
        // offset 0, dy 12 hides the header and dy 5 does nothing.
        if (getScrollY() == 0) {
            if (dy > 0 && dy > mTouchSlop) {
                onHide(null);
            }
        } else if (getScrollY() == getHeaderViewHeight()) {
            if (dy < 0 && Math.abs(dy) > mTouchSlop) {
                onShow(null);
            }
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // 向下 fling 时，列表首个可见项离顶部较远则视为已被列表消费
        if (target instanceof RecyclerView && velocityY < 0) {
            RecyclerView recyclerView = (RecyclerView) target;
            View firstChild = recyclerView.getChildAt(0);
            int childAdapterPosition = recyclerView.getChildPosition(firstChild);
            if (childAdapterPosition > TOP_CHILD_FLING_THRESHOLD) {
                consumed = true;
            } else {
                consumed = false;
            }
        }
        // The consumed flag picks the timing: unconsumed flings use the velocity-free duration
        // from computeDuration(0), consumed ones time the move by velocity. A consumed negative
        // fling moves nothing in animateScroll. The fling is always reported as handled.
        if (!consumed) {
            animateScroll(velocityY, computeDuration(0), consumed);
        } else {
            animateScroll(velocityY, computeDuration(velocityY), consumed);
        }
        return true;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return SCROLL_AXIS_NONE;
    }

    /**
     * Returns the animation length in ms. For positive velocity the distance is what remains to
     * the full header height; otherwise H - (H - scrollY) reduces to the current offset. Example:
     * header 300, offset 100 and velocity 2000 give distance 200 and 3 * round(1000 * 0.1) = 300
     * ms. With velocity 0 the time grows with distance over layout height: offset 100 and height
     * 1000 give (0.1 + 1) * 150 = 165 ms.
     */
    private int computeDuration(float velocityY) {
        final int distance;
        if (velocityY > 0) {
            distance = Math.abs(getHeaderViewHeight() - getScrollY());
        } else {
            distance = Math.abs(getHeaderViewHeight() - (getHeaderViewHeight() - getScrollY()));
        }
        final int duration;
        velocityY = Math.abs(velocityY);
        if (velocityY > 0) {
            duration = 3 * Math.round(1000 * (distance / velocityY));
        } else {
            final float distanceRatio = (float) distance / getHeight();
            duration = (int) ((distanceRatio + 1) * 150);
        }
        return duration;
    }

    /**
     * Animates getScrollY() toward topHeight for any non-negative velocity, or toward 0 for a
     * negative unconsumed one. Values pass through scrollTo, so they stay clamped, and the
     * duration is capped at 600 ms.
     */
    private void animateScroll(float velocityY, int duration, boolean consumed) {
        final int currentOffset = getScrollY();
        final int topHeight = getHeaderViewHeight();
        if (mOffsetAnimator == null) {
            mOffsetAnimator = new ValueAnimator();
            mOffsetAnimator.setInterpolator(mInterpolator);
            mOffsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (animation.getAnimatedValue() instanceof Integer) {
                        CompatStickyLinearLayout.this.scrollTo(0, (Integer) animation.getAnimatedValue());
                    }
                }
            });
        } else {
            // Cancelling first keeps a running hide or show from competing with the new target.
            mOffsetAnimator.cancel();
        }
        mOffsetAnimator.setDuration(Math.min(duration, 600));
        if (velocityY >= 0) {
            mOffsetAnimator.setIntValues(currentOffset, topHeight);
            mOffsetAnimator.start();
        } else {
            if (!consumed) {
                mOffsetAnimator.setIntValues(currentOffset, 0);
                mOffsetAnimator.start();
            }
        }
    }


    /**
     * Lazily obtains a pooled VelocityTracker.
     */
    private void initVelocityTrackerIfNotExists() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    /**
     * Returns the tracker to its pool and drops the reference, so the next init obtains a fresh
     * one.
     */
    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures all children first, so their measured heights and this layout's own
        // height are available below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childCount = this.getChildCount();
        if (childCount == 2) {
            mHeaderView = this.getChildAt(0);
            mScrollingView = this.getChildAt(1);
            MarginLayoutParams mHeaderViewLayoutParams = (MarginLayoutParams) mHeaderView.getLayoutParams();
            MarginLayoutParams mScrollingViewLayoutParams = (MarginLayoutParams) mScrollingView.getLayoutParams();


            int scrollingViewHeight = getMeasuredHeight();
            // With two children the scrolling view gets the full visible height, so it fills the
            // layout once the header is scrolled away.
            mScrollingView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(scrollingViewHeight, MeasureSpec.EXACTLY));

            int headerLength = mHeaderView.getMeasuredHeight() + mHeaderViewLayoutParams.topMargin + mHeaderViewLayoutParams.bottomMargin;
            int scrollingViewLength = mScrollingView.getMeasuredHeight() + mScrollingViewLayoutParams.topMargin + mScrollingViewLayoutParams.bottomMargin;

            // Measured height exceeds the visible area by the header length, which leaves room for
            // the header to scroll off.
            int height = headerLength + scrollingViewLength;

            this.setMeasuredDimension(getMeasuredWidth(), height);

        } else if (childCount == 3) {
            mHeaderView = this.getChildAt(0);
            mStickView = this.getChildAt(1);
            mScrollingView = this.getChildAt(2);
            MarginLayoutParams mHeaderViewLayoutParams = (MarginLayoutParams) mHeaderView.getLayoutParams();
            MarginLayoutParams mStickViewLayoutParams = (MarginLayoutParams) mStickView.getLayoutParams();
            MarginLayoutParams mScrollingViewLayoutParams = (MarginLayoutParams) mScrollingView.getLayoutParams();


            // The scrolling view gets the visible height minus the sticky view and its bottom
            // margin, so at full offset the sticky bar plus list fill the layout. Example: visible
            // 1000, sticky 100 with bottom margin 10, list 890.
            int scrollingViewHeight = getMeasuredHeight() - mStickView.getMeasuredHeight() - mStickViewLayoutParams.bottomMargin;
            mScrollingView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(scrollingViewHeight, MeasureSpec.EXACTLY));

            int headerLength = mHeaderView.getMeasuredHeight() + mHeaderViewLayoutParams.topMargin + mHeaderViewLayoutParams.bottomMargin;
            int stickLength = mStickView.getMeasuredHeight() + mStickViewLayoutParams.topMargin + mStickViewLayoutParams.bottomMargin;
            int scrollingViewLength = mScrollingView.getMeasuredHeight() + mScrollingViewLayoutParams.topMargin + mScrollingViewLayoutParams.bottomMargin;

            int height = headerLength + stickLength + scrollingViewLength;

            this.setMeasuredDimension(getMeasuredWidth(), height);

        } else {
            // Any other child count is rejected, because the scroll range depends on this fixed
            // structure.
            throw new IllegalArgumentException("StickyLinearLayout must have two view header+scrollingView or \n three view header+stick+scrollingView");
        }
    }


    /**
     * Maximum scroll offset: the header height with both margins, plus the sticky view's top
     * margin when one exists, so the sticky view stops at the top edge. Valid only after onMeasure
     * has assigned mHeaderView.
     */
    public int getHeaderViewHeight() {
        int i;
        MarginLayoutParams headerParams = (MarginLayoutParams) mHeaderView.getLayoutParams();
        if (mStickView == null) {
            i = mHeaderView.getMeasuredHeight() + headerParams.topMargin + headerParams.bottomMargin;
        } else {
            MarginLayoutParams stickParams = (MarginLayoutParams) mStickView.getLayoutParams();
            i = mHeaderView.getMeasuredHeight() + headerParams.topMargin + headerParams.bottomMargin + stickParams.topMargin;
        }
        return i;
    }

    /**
     * Starts an OverScroller fling from the current offset, bounded to 0..header height;
     * invalidate() leads to computeScroll, which applies each step.
     */
    public void fling(int velocityY) {
        mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, getHeaderViewHeight());
        invalidate();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps y into 0..getHeaderViewHeight(), so neither animations nor flings can pass either
        // end. An unchanged offset skips super.scrollTo.
        if (y < 0) {
            y = 0;
        }
        if (y > getHeaderViewHeight()) {
            y = getHeaderViewHeight();
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame takes the scroller's next y and invalidates again until the fling finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            invalidate();
        }
    }

    /**
     * Jumps straight back to offset 0 without animation.
     */
    public void recovery() {
        this.scrollTo(0, 0);
    }

}
