/*
 * Row holder for list adapters. get reuses the holder stored in a recycled row's tag when that row
 * has the same layout; otherwise it inflates a new row and stores itself in the row's tag. Child
 * views are looked up once per id and cached, and every setter goes through that cache. The image
 * setters load URLs with the shared image loader, which is set up on first use. They use options
 * from setDisplayOptionsBuilder or, failing that, from ImageLoaderUtils.
 */
package com.velralio.android.specialhouse.adapter.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velralio.android.specialhouse.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

/**
 * Row holder of BasePowerAdapter: inflates the row once, keeps it in the row's tag and caches the child views by id.
 * The setters return the holder so calls can be chained.
 */
public class BaseViewHolder {
    /**
     * Child views by id, filled on first lookup; a row keeps its children, so the cache stays
     * valid while the holder is reused.
     */
    private final SparseArray<View> mViews = new SparseArray<View>();
    private final Context mContext;
    private final View mConvertView;
    /**
     * Updated whenever the holder is reused for another row.
     */
    private int mPosition;
    public final int mItemLayoutId;
    /**
     * Set by setDisplayOptionsBuilder; holders are reused across rows, so these options stay in
     * force for every later row this holder shows.
     */
    private DisplayImageOptions.Builder mOptionsBuilder;

    protected BaseViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mContext = context;
        this.mItemLayoutId = layoutId;
        this.mPosition = position;
        // Inflated against parent to get its layout params but not attached; the list adds the row
        // itself.
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this holder again when the row comes back as convertView.
        this.mConvertView.setTag(this);
    }

    /** Reuses the holder of convertView when it shows the same layout, else inflates a new row. */
    public static BaseViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView != null && convertView.getTag() instanceof BaseViewHolder) {
            BaseViewHolder holder = (BaseViewHolder) convertView.getTag();
            // For example, a recycled row inflated from a header layout fails this check when
            // asked for an item layout, and a new row is inflated.
            if (holder.mItemLayoutId == layoutId) {
                holder.mPosition = position;
                return holder;
            }
        }
        return new BaseViewHolder(context, parent, layoutId, position);
    }

    public View getConvertView() {
        return mConvertView;
    }

    public View getView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A missing id is stored as null too, so the next call looks it up again.
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view class fails with a ClassCastException
        // where the result is used.
        return (V) view;
    }

    public int getPosition() {
        return mPosition;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setText(int viewId, int textRes) {
        TextView view = getView(viewId);
        view.setText(textRes);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public BaseViewHolder setTextColorRes(int viewId, int colorRes) {
        return setTextColor(viewId, mContext.getResources().getColor(colorRes));
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        // false hides the view with GONE, so it takes no space; pass INVISIBLE to the int form to
        // keep its space.
        return setVisible(viewId, visible ? View.VISIBLE : View.GONE);
    }

    public BaseViewHolder setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int drawableRes) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableRes);
        return this;
    }

    public BaseViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setDrawableTop(int viewId, Drawable drawable) {
        TextView view = getView(viewId);
        if (drawable != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set from its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // The left, right and bottom drawables are cleared as well.
        view.setCompoundDrawables(null, drawable, null, null);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /** Options used by the following setImageUrl calls of this holder. */
    public BaseViewHolder setDisplayOptionsBuilder(DisplayImageOptions.Builder builder) {
        this.mOptionsBuilder = builder;
        return this;
    }

    public BaseViewHolder setImageUrl(int viewId, String url) {
        // When no options were set on the holder, the house image options are used.
        DisplayImageOptions options = mOptionsBuilder != null ? mOptionsBuilder.build() : ImageLoaderUtils.getHouseImageOptions();
        return displayImage(viewId, url, options);
    }

    public BaseViewHolder setImageUrl(int viewId, String url, int defaultRes) {
        return displayImage(viewId, url, builder(defaultRes).build());
    }

    public BaseViewHolder setRoundImageUrl(int viewId, String url, int defaultRes, int radius) {
        return displayImage(viewId, url, builder(defaultRes).displayer(new RoundedBitmapDisplayer(radius)).build());
    }

    private DisplayImageOptions.Builder builder(int defaultRes) {
        DisplayImageOptions.Builder builder = mOptionsBuilder != null
                ? new DisplayImageOptions.Builder().cloneFrom(mOptionsBuilder.build()) : ImageLoaderUtils.getDefaultBuild();
        // defaultRes shows while loading, for a null or empty URL, and on failure.
        return builder.showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes);
    }

    private BaseViewHolder displayImage(int viewId, String url, DisplayImageOptions options) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            // Setting the loader up here lets rows load images even when no screen has configured
            // it yet.
            imageLoader.init(ImageLoaderConfiguration.createDefault(mContext.getApplicationContext()));
        }
        ImageView view = getView(viewId);
        imageLoader.displayImage(url, view, options);
        return this;
    }
}
