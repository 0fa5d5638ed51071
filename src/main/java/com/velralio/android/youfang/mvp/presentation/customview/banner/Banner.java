/*
 * Wraps a ViewPager whose pager adapter builds a fresh page view for each position and passes it,
 * with its model, to the Adapter to fill. When looping, the pager gets LOOP_PAGE_COUNT pages, and
 * each page position is reduced modulo the model count. The start is placed near the middle so
 * swipes work in both directions. A main-thread Handler drives auto play. mPlaying records whether
 * the caller wants play, while touches and detaching only remove the pending task. setData and
 * setAutoPlayAble rebuild all pages and reposition the pager.
 */
package com.velralio.android.youfang.mvp.presentation.customview.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: one page per model, filled by the Adapter. With auto play on and more than
 * one model it turns to the next page every few seconds and runs round without end; a touch
 * holds it until released. Positions given to the Adapter and the click listener are model
 * indexes.
 */
public class Banner extends FrameLayout {

    /** Pages a looping banner offers: far more than anyone swipes, few enough for ViewPager to jump to the middle at once. */
    private static final int LOOP_PAGE_COUNT = 10000;

    public interface Adapter {
        void fillBannerItem(Banner banner, View itemView, Object model, int position);
    }

    public interface OnItemClickListener {
        void onBannerItemClick(Banner banner, View itemView, Object model, int position);
    }

    /**
     * Milliseconds between automatic page turns; this is also the wait before the first turn after
     * a start or a release.
     */
    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager mViewPager;
    private final List<Object> mModels = new ArrayList<Object>();
    private int mItemLayoutRes;
    private Adapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private boolean mAutoPlayAble = true;
    /**
     * True from startAutoPlay until stopAutoPlay. A touch or a detach pauses the task without
     * changing it.
     */
    private boolean mPlaying;
    /**
     * Posted tasks run on the main thread, where the pager may be changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Turns one page with animation, then posts itself again, so it keeps going until it
            // is removed from the handler.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            mHandler.postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.setAdapter(new BannerPagerAdapter());
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        boolean wasLoop = isLoop();
        mAutoPlayAble = autoPlayAble;
        // Turning auto play off also clears mPlaying. Turning it on does not start playing; that
        // needs startAutoPlay.
        if (!autoPlayAble) {
            stopAutoPlay();
        }
        if (wasLoop != isLoop()) {
            // This is reached only when the model count is above 1, since one side of the change
            // loops, so the modulo cannot divide by zero. The current model is kept. With 3
            // models, turning looping on at page 2 gives 4998 + 2 = 5000, and turning it off at
            // page 5001 gives 5001 % 3 = 0.
            int position = mViewPager.getCurrentItem() % mModels.size();
            // Notifying first lets the pager know the new page count before it is moved.
            mViewPager.getAdapter().notifyDataSetChanged();
            int middle = LOOP_PAGE_COUNT / 2;
            mViewPager.setCurrentItem(isLoop() ? middle - middle % mModels.size() + position : position, false);
        }
    }

    /**
     * One ImageView page per model. tips (captions) are not shown.
     */
    public void setData(List<?> models, List<String> tips) {
        setData(0, models, tips);
    }

    /**
     * One page inflated from itemLayoutRes per model (an ImageView when itemLayoutRes is 0).
     */
    public void setData(int itemLayoutRes, List<?> models, List<String> tips) {
        mItemLayoutRes = itemLayoutRes;
        // The old models are dropped and the given list is copied, so later changes to that list
        // do not reach the banner.
        mModels.clear();
        if (models != null) {
            mModels.addAll(models);
        }
        mViewPager.getAdapter().notifyDataSetChanged();
        if (isLoop()) {
            int middle = LOOP_PAGE_COUNT / 2;
            // The middle minus its remainder is a page that maps to model 0. With 3 models, 5000 -
            // 2 = 4998, and 4998 % 3 = 0.
            mViewPager.setCurrentItem(middle - middle % mModels.size(), false);
        } else {
            mViewPager.setCurrentItem(0, false);
        }
        // Restarting resets the timer to a full interval for the new pages. With one model or none
        // it posts nothing, but the banner stays in the playing state.
        if (mPlaying) {
            startAutoPlay();
        }
    }

    private boolean isLoop() {
        // A single model neither loops nor plays.
        return mAutoPlayAble && mModels.size() > 1;
    }

    public void startAutoPlay() {
        mPlaying = true;
        // Removing the task first stops repeated calls from stacking a second task, which would
        // turn pages twice as often.
        mHandler.removeCallbacks(mAutoPlayTask);
        if (isLoop()) {
            mHandler.postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    public void stopAutoPlay() {
        mPlaying = false;
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mPlaying) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // A finger held down removes the pending turn so the page does not move under it;
                // mPlaying stays true.
                mHandler.removeCallbacks(mAutoPlayTask);
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                // Release or cancel restarts the timer with a full interval.
                startAutoPlay();
            }
        }
        // Every event still goes to the pager, so swipes and page clicks work during play.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Turns stop while off screen. mPlaying is kept, so only startAutoPlay or the next touch
        // release posts the task again.
        mHandler.removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With no models there are 0 pages, so instantiateItem never divides by zero.
            return isLoop() ? LOOP_PAGE_COUNT : mModels.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int pagerPosition) {
            // Maps the pager position to a model index. Without looping, positions are already
            // below the count and map to themselves.
            final int position = pagerPosition % mModels.size();
            final Object model = mModels.get(position);
            final View itemView = mItemLayoutRes != 0
                    ? LayoutInflater.from(getContext()).inflate(mItemLayoutRes, container, false)
                    : new ImageView(getContext());
            // Default pages are ImageViews cropped to fill the page.
            if (itemView instanceof ImageView && mItemLayoutRes == 0) {
                ((ImageView) itemView).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Without an Adapter the page stays empty.
            if (mAdapter != null) {
                mAdapter.fillBannerItem(Banner.this, itemView, model, position);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so a listener set after the page was
                    // built still gets the click.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onBannerItemClick(Banner.this, itemView, model, position);
                    }
                }
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all live pages,
            // so new models and page counts take effect at once.
            return POSITION_NONE;
        }
    }
}
