/*
 * Detects scrolling to the bottom of a list and starts the next page when the adapter is a
 * LoadMoreAdapter. It installs its own scroll listener, forwards each event to listeners added
 * through addCompatScrollListener, and after the first scroll state change checks whether the last
 * visible row has reached the end. When it has, it first puts the adapter into its loading state,
 * so later scroll events stop triggering, and then posts a message that calls OnLoadMoreListener.
 * The loadMore methods let the caller report the page result back to the adapter.
 */
package com.velralio.android.specialhouse.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 动态检测滚动到底部，回调监听，也提供自定义onScrollListener设置方法{@link #addCompatScrollListener(OnScrollListener)}
 * <li>{@link #onScrollStateChanged(int)} &nbsp;  {@link #onScrolled(int, int)}</li>
 */
public class LoadMoreRecyclerView extends RecyclerView {
    private String TAG = "LoadMoreRecyclerView";
    //<editor-fold desc="加载更多，自动检测加载更多的回调监听">

    /**
     * 通过Handler分发加载更多的消息
     */
    private static final int DISPATCHER_LOAD_MORE = 101;
    /**
     * Built with the default Handler constructor, so it is bound to the looper of the thread that
     * creates this view.
     */
    MyHandler myHandler = new MyHandler(this);

    /**
     * 触底回调监听
     */
    private OnLoadMoreListener onLoadMoreListener;

    /**
     * 触底回调
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }


    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
    //</editor-fold>

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 和onScrollListener共存
     */
    private List<OnScrollListener> mCompatScrollListeners;

    /**
     * 添加onScroll回调
     */
    public void addCompatScrollListener(OnScrollListener onScrollListener) {
        if (mCompatScrollListeners == null) {
            mCompatScrollListeners = new ArrayList<>();
        }
        mCompatScrollListeners.add(onScrollListener);
    }


    private void init() {
        // setOnScrollListener holds one listener, so other code should use addCompatScrollListener
        // instead of replacing this one.
        setOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //非兼容模式列表回调
                if (mCompatScrollListeners != null) {
                    // Extra listeners are called from last added to first.
                    for (int i = mCompatScrollListeners.size() - 1; i >= 0; i--) {
                        mCompatScrollListeners.get(i).onScrollStateChanged(recyclerView, newState);
                    }
                }

                // Detection stays off until the user has scrolled once, so laying out a short
                // first page does not trigger a load.
                startDetectLoadMore = true;



            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //非兼容模式下的滚动回调
                if (mCompatScrollListeners != null) {
                    for (int i = mCompatScrollListeners.size() - 1; i >= 0; i--) {
                        mCompatScrollListeners.get(i).onScrolled(recyclerView, dx, dy);
                    }
                }

                if (!startDetectLoadMore) return;
                //当前需要消费再去消费，因为有可能不需要load(根据请求总数判断)
                if (needConsumeLoadMore() && getLayoutManager() instanceof LinearLayoutManager) {
                    RecyclerView.LayoutManager layoutManager = getLayoutManager();
                    int totalIndex = layoutManager.getItemCount() - 1;
                    int pastVisibleItems = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    //当前的需要消费才去分发加载更多
                    if (needConsumeLoadMore() && totalIndex <= pastVisibleItems + THRESHOLD) {
                        // Setting the adapter to LOADING first makes needConsumeLoadMore false, so
                        // further scroll events before a result do not send more messages.
                        LoadMoreRecyclerView.this.startLoadMore();
                        // The listener runs from a later message on the handler's thread rather
                        // than inside the scroll callback.
                        myHandler.sendEmptyMessage(DISPATCHER_LOAD_MORE);
                    }
                }
            }
        });
    }


    /**
     * 滚动状态变化后才开始检测加载更多
     */
    private boolean startDetectLoadMore = false;

    /**
     * 通过Handler回到UI线程分发加载更多
     */
    private void dispatcherLoadMore() {
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    //剩下多少条还有消息就触发加载更多
    private static final int THRESHOLD = 0;

    /**
     * 通知Adapter进入加载中状态
     */
    private void startLoadMore() {
        if (getAdapter() instanceof LoadMoreAdapter) {
            ((LoadMoreAdapter) getAdapter()).startLoadMore();
        }
    }

    /**
     * 加载更多失败
     */
    public void loadMoreFail() {
        if (getAdapter() instanceof LoadMoreAdapter) {
            ((LoadMoreAdapter) getAdapter()).loadMoreFail();
        }
    }

    /**
     * 加载更多成功
     */
    public void loadMoreComplete() {
        if (getAdapter() instanceof LoadMoreAdapter) {
            ((LoadMoreAdapter) getAdapter()).loadMoreComplete();
        }
    }

    /**
     * 加载更多结束
     */
    public void loadMoreEnd() {
        if (getAdapter() instanceof LoadMoreAdapter) {
            ((LoadMoreAdapter) getAdapter()).loadMoreEnd();
        }
    }


    /**
     * 是否可以消费加载更多
     *
     * @return 是否可以消费加载更多
     */
    public boolean needConsumeLoadMore() {
        // Without a LoadMoreAdapter, loading more is never allowed.
        if (getAdapter() instanceof LoadMoreAdapter) {
            return ((LoadMoreAdapter) getAdapter()).needConsumeLoad();
        }
        return false;
    }


    /**
     * 防止内存泄漏
     */
    private static class MyHandler extends Handler {
        /**
         * Only a weak reference is kept, so a pending message does not keep the view alive; if the
         * view is gone the message is dropped.
         */
        WeakReference<LoadMoreRecyclerView> weakReference;

        public MyHandler(LoadMoreRecyclerView weakReference) {
            this.weakReference = new WeakReference<LoadMoreRecyclerView>(weakReference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DISPATCHER_LOAD_MORE:
                    if (weakReference.get() != null) {
                        weakReference.get().dispatcherLoadMore();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
