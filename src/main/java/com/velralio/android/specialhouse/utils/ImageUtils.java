/*
 * Starts Glide loads from a URL into an ImageView, sharing one set of options in which the
 * placeholder also serves as the error image.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velralio.android.specialhouse.R;

/**
 * Loads images into ImageViews through Glide. A thumbnail multiplier (e.g. 0.1f) first shows a
 * scaled-down copy while the full image loads; the placeholder shows while loading and when the
 * load fails.
 */
public class ImageUtils {

    public static void displayImage(Context context, String url, ImageView imageView) {
        // Overloads without a placeholder use bg_loading_default.
        displayImage(context, url, imageView, R.drawable.bg_loading_default);
    }

    public static void displayImage(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url).apply(options(placeholderRes)).into(imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView, float thumbnail) {
        displayImage(context, url, imageView, R.drawable.bg_loading_default, thumbnail);
    }

    public static void displayImage(Context context, String url, ImageView imageView, int placeholderRes, float thumbnail) {
        // The thumbnail request loads the same URL scaled by the multiplier and is shown until the
        // full image arrives.
        Glide.with(context).load(url).thumbnail(thumbnail).apply(options(placeholderRes)).into(imageView);
    }

    /**
     * Crops the image to the view and rounds its corners by radiusDp.
     */
    public static void displayRoundedImage(Context context, String url, ImageView imageView, int placeholderRes, int radiusDp) {
        // Rounds the dp value to pixels and never goes below 1 px, because Glide's RoundedCorners
        // rejects a radius of zero or less. Example: 0 dp gives 1 px.
        int radiusPx = Math.max(1, (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f));
        Glide.with(context).load(url)
                .apply(options(placeholderRes).transforms(new CenterCrop(), new RoundedCorners(radiusPx)))
                .into(imageView);
    }

    /**
     * The request a RecyclerView preloader runs ahead of the list, the same as displayImage with
     * this thumbnail.
     */
    public static RequestBuilder getPreloadRequestBuilder(Context context, String url, float thumbnail) {
        // Uses the same options and thumbnail as displayImage, so a preloaded image can be served
        // from Glide's cache when the list binds it.
        return Glide.with(context).load(url).thumbnail(thumbnail).apply(options(R.drawable.bg_loading_default));
    }

    private static RequestOptions options(int placeholderRes) {
        // Using the same drawable for error means a failed load looks the same as a load in
        // progress.
        return new RequestOptions().placeholder(placeholderRes).error(placeholderRes);
    }
}
