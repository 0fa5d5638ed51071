package com.velralio.android.youfang.mvp.presentation.customview.observable;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView that reports its scroll offset, whether the user drags it, and the direction of the
 * scroll (UP while the offset grows, DOWN while it shrinks) to its ObservableScrollViewCallbacks.
 * The offset is the height of the rows above the first visible one (as measured when they were on
 * screen) less the first row's top. An OnScrollListener set on it still gets the scroll events.
 */
public class ObservableListView extends ListView implements Scrollable {
    private final List<ObservableScrollViewCallbacks> mCallbacks = new ArrayList<>();
    private final SparseIntArray mChildHeights = new SparseIntArray();
    private ObservableScrollViewCallbacks mMainCallbacks;
    private ViewGroup mTouchInterceptionViewGroup;
    private OnScrollListener mOriginalScrollListener;
    private int mScrollY;
    private int mPrevScrollY;
    private ScrollState mScrollState = ScrollState.STOP;
    private boolean mFirstScroll;
    private boolean mDragging;

    private final OnScrollListener mScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (mOriginalScrollListener != null) {
                mOriginalScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mOriginalScrollListener != null) {
                mOriginalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            onScrollChanged();
        }
    };

    public ObservableListView(Context context) {
        super(context);
        super.setOnScrollListener(mScrollListener);
    }

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(mScrollListener);
    }

    public ObservableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(mScrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOriginalScrollListener = l;
    }

    private void onScrollChanged() {
        if (getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            mChildHeights.put(first + i, getChildAt(i).getHeight());
        }
        View firstChild = getChildAt(0);
        int above = 0;
        for (int position = 0; position < first; position++) {
            above += mChildHeights.get(position, firstChild.getHeight());
        }
        mScrollY = above - firstChild.getTop();
        if (mScrollY == mPrevScrollY) {
            return;
        }
        mScrollState = mScrollY > mPrevScrollY ? ScrollState.UP : ScrollState.DOWN;
        mPrevScrollY = mScrollY;
        for (ObservableScrollViewCallbacks callbacks : allCallbacks()) {
            callbacks.onScrollChanged(mScrollY, mFirstScroll, mDragging);
        }
        mFirstScroll = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onDown();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown();
                break;
            case MotionEvent.ACTION_MOVE:
                mDragging = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                for (ObservableScrollViewCallbacks callbacks : allCallbacks()) {
                    callbacks.onUpOrCancelMotionEvent(mScrollState);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void onDown() {
        mFirstScroll = true;
        mDragging = true;
        for (ObservableScrollViewCallbacks callbacks : allCallbacks()) {
            callbacks.onDownMotionEvent();
        }
    }

    private List<ObservableScrollViewCallbacks> allCallbacks() {
        List<ObservableScrollViewCallbacks> all = new ArrayList<>(mCallbacks);
        if (mMainCallbacks != null) {
            all.add(0, mMainCallbacks);
        }
        return all;
    }

    /** The direction of the last scroll. */
    public ScrollState getScrollState() {
        return mScrollState;
    }

    @Override
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        mMainCallbacks = listener;
    }

    /** Adds callbacks next to the ones set by setScrollViewCallbacks. */
    public void addScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        if (listener != null && !mCallbacks.contains(listener)) {
            mCallbacks.add(listener);
        }
    }

    @Override
    public void scrollVerticallyTo(int y) {
        View firstChild = getChildAt(0);
        int rowHeight = firstChild == null ? 0 : firstChild.getHeight();
        if (rowHeight > 0) {
            setSelectionFromTop(y / rowHeight, -(y % rowHeight));
        }
    }

    @Override
    public int getCurrentScrollY() {
        return mScrollY;
    }

    @Override
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        mTouchInterceptionViewGroup = viewGroup;
    }
}
