/*
 * Adds a refresh header and a load-more footer to a ListView and drives the header with four
 * states: DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING. onTouchEvent follows a
 * downward drag that starts with the first row showing. It grows the header by moving its top
 * padding from minus its height towards zero. On release it either starts a refresh or hides the
 * header again. updateHeader maps each state to the arrow, the spinner and the text. mLoadingMore
 * and mLastPage keep onScrollStateChanged from starting a second load.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velralio.android.specialhouse.R;

/**
 * ListView with pull-down refresh and load-more at the bottom. The refresh header is the first
 * header view (position 0), so callers subtract getHeaderViewsCount() from item positions. Load
 * more starts when the list is scrolled to its end; the caller ends each load with
 * onLoadMoreComplete() and each refresh with onRefreshComplete(). setLastPage() turns loading more
 * off until cancelLastPage(). The list keeps its own scroll listener and passes the scroll events
 * on to the OnSuperScrollListener.
 */
public class SuperListView extends ListView implements AbsListView.OnScrollListener {
    /** Pull distance is the finger distance divided by this. */
    private static final int RATIO = 3;

    /**
     * Header states. onRefreshComplete is the only way out of REFRESHING, because onTouchEvent
     * ignores pulls in that state.
     */
    private static final int DONE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;

    public interface OnPullDownRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnSuperScrollListener {
        void onScrollStateChanged(AbsListView view, int scrollState);

        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    private View mHeadView;
    private ImageView mArrowImageView;
    private ProgressBar mHeadProgressBar;
    private TextView mTipsTextView;
    private TextView mLastUpdatedTextView;
    /**
     * Measured once in init; a top padding of minus this height hides the header.
     */
    private int mHeadHeight;

    private View mFootView;
    private ProgressBar mFootProgressBar;
    private TextView mLoadMoreTextView;

    private OnPullDownRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnSuperScrollListener mSuperScrollListener;

    private int mState = DONE;
    /**
     * True while a drag is being turned into a header pull; it is set only when the first row is
     * visible.
     */
    private boolean mRecording;
    /**
     * The y position where the pull began, reset when recording starts in the middle of a gesture.
     */
    private int mStartY;
    /**
     * Set when onLoadMore is called and cleared by onLoadMoreComplete or setLastPage, so no second
     * load starts while one runs.
     */
    private boolean mLoadingMore;
    private boolean mLastPage;

    public SuperListView(Context context) {
        super(context);
        init(context);
    }

    public SuperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuperListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mHeadView = inflater.inflate(R.layout.listview_header, this, false);
        mArrowImageView = (ImageView) mHeadView.findViewById(R.id.head_arrowImageView);
        mHeadProgressBar = (ProgressBar) mHeadView.findViewById(R.id.head_progressBar);
        mTipsTextView = (TextView) mHeadView.findViewById(R.id.head_tipsTextView);
        mLastUpdatedTextView = (TextView) mHeadView.findViewById(R.id.head_lastUpdatedTextView);
        // Measured with no limits before the list is laid out, because the height is needed at
        // once to hide the header.
        mHeadView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeadHeight = mHeadView.getMeasuredHeight();
        // A negative top padding equal to the height pushes the header fully out of view while it
        // stays at position 0.
        setHeadPadding(-mHeadHeight);
        // Passing false for isSelectable keeps the header from acting as a clickable item.
        addHeaderView(mHeadView, null, false);

        mFootView = inflater.inflate(R.layout.listview_footer, this, false);
        mFootProgressBar = (ProgressBar) mFootView.findViewById(R.id.footer_progressbar);
        mLoadMoreTextView = (TextView) mFootView.findViewById(R.id.footer_loadmore_text);
        // The footer row stays in the list with its content hidden; only its spinner and text are
        // shown or hidden.
        showFooter(false);
        addFooterView(mFootView, null, false);

        // The list listens to its own scrolling. Callers use setOnSuperScrollListener, because
        // setOnScrollListener would replace this listener and stop load-more.
        super.setOnScrollListener(this);
        updateHeader();
    }

    public void setOnRefreshListener(OnPullDownRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnSuperScrollListener(OnSuperScrollListener listener) {
        mSuperScrollListener = listener;
    }

    /** Ends a refresh: hides the header and notes the time. */
    public void onRefreshComplete() {
        mState = DONE;
        // The time is appended to the resource text in the form year-month-day hour:minute.
        mLastUpdatedTextView.setText(getContext().getString(R.string.last_update_time)
                + DateFormat.format("yyyy-MM-dd HH:mm", System.currentTimeMillis()));
        updateHeader();
    }

    /** Ends a load of the next page. */
    public void onLoadMoreComplete() {
        mLoadingMore = false;
        showFooter(false);
    }

    /** No page follows: scrolling to the end loads nothing more. */
    public void setLastPage() {
        mLastPage = true;
        // Also ends any load in progress, so the footer is hidden even if onLoadMoreComplete never
        // comes.
        mLoadingMore = false;
        showFooter(false);
    }

    /**
     * Allows loading again; the footer stays hidden until the next scroll to the end.
     */
    public void cancelLastPage() {
        mLastPage = false;
    }

    private void showFooter(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        mFootProgressBar.setVisibility(visibility);
        mLoadMoreTextView.setVisibility(visibility);
        if (show) {
            // Only the loading text is set here; hiding keeps whatever text was last shown.
            mLoadMoreTextView.setText(R.string.loading);
        }
    }

    private void setHeadPadding(int top) {
        mHeadView.setPadding(mHeadView.getPaddingLeft(), top, mHeadView.getPaddingRight(), mHeadView.getPaddingBottom());
    }

    private void updateHeader() {
        switch (mState) {
            case PULL_TO_REFRESH:
                mArrowImageView.setVisibility(View.VISIBLE);
                mArrowImageView.setRotation(0);
                mHeadProgressBar.setVisibility(View.GONE);
                mTipsTextView.setText(R.string.pull_down);
                break;
            case RELEASE_TO_REFRESH:
                mArrowImageView.setVisibility(View.VISIBLE);
                mArrowImageView.setRotation(180);
                mHeadProgressBar.setVisibility(View.GONE);
                mTipsTextView.setText(R.string.remind_pull);
                break;
            case REFRESHING:
                // Zero padding keeps the whole header in view during the refresh, whatever the
                // pull distance was.
                setHeadPadding(0);
                mArrowImageView.setVisibility(View.GONE);
                mHeadProgressBar.setVisibility(View.VISIBLE);
                mTipsTextView.setText(R.string.reflasing);
                break;
            default:
                // DONE pushes the header out of view again.
                setHeadPadding(-mHeadHeight);
                mArrowImageView.setVisibility(View.VISIBLE);
                mArrowImageView.setRotation(0);
                mHeadProgressBar.setVisibility(View.GONE);
                mTipsTextView.setText(R.string.pull_down);
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a refresh listener, or while a refresh runs, there is no pull handling, but the
        // list still scrolls through super.
        if (mRefreshListener != null && mState != REFRESHING) {
            int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A pull can begin only while the first row, the header, is visible.
                    mRecording = getFirstVisiblePosition() == 0;
                    mStartY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // When the gesture started lower down, recording starts once scrolling reaches
                    // the top, measuring from that point.
                    if (!mRecording && getFirstVisiblePosition() == 0) {
                        mRecording = true;
                        mStartY = y;
                    }
                    if (mRecording) {
                        // Example with a 60px header: a finger move of 240px gives a pull of 80,
                        // which is at least 60, so RELEASE_TO_REFRESH. A move of 120px gives 40,
                        // PULL_TO_REFRESH and a padding of -20.
                        int pull = (y - mStartY) / RATIO;
                        if (pull > 0) {
                            mState = pull >= mHeadHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                            updateHeader();
                            setHeadPadding(pull - mHeadHeight);
                            // Keeps the header as the first visible row while it grows.
                            setSelection(0);
                        } else if (mState != DONE) {
                            mState = DONE;
                            updateHeader();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mRecording = false;
                    // Releasing past the threshold starts the refresh, and the header stays shown
                    // until onRefreshComplete. A short pull just hides it.
                    if (mState == RELEASE_TO_REFRESH) {
                        mState = REFRESHING;
                        updateHeader();
                        mRefreshListener.onRefresh();
                    } else if (mState == PULL_TO_REFRESH) {
                        mState = DONE;
                        updateHeader();
                    }
                    break;
            }
        }
        // Every event still goes to ListView, so normal scrolling works alongside the pull.
        return super.onTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loads only when scrolling stops with the adapter's last row, counted with the header and
        // footer, visible. No load or refresh may be running, more pages must remain, and the list
        // must hold at least one data row.
        if (scrollState == SCROLL_STATE_IDLE && mLoadMoreListener != null && !mLoadingMore && !mLastPage
                && mState != REFRESHING && getAdapter() != null
                && getLastVisiblePosition() == getAdapter().getCount() - 1
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            mLoadingMore = true;
            showFooter(true);
            mLoadMoreListener.onLoadMore();
        }
        // Every state change is passed on after the load check.
        if (mSuperScrollListener != null) {
            mSuperScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mSuperScrollListener != null) {
            mSuperScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
