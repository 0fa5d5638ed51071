/*
 * Builds Universal Image Loader display options that show a given placeholder for an empty URI and
 * while loading, cache in memory and on disk, and decode as RGB_565, which uses 2 bytes per pixel
 * and drops alpha.
 */
package com.velralio.android.specialhouse.utils;

import android.graphics.Bitmap;

import com.velralio.android.specialhouse.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageLoaderUtils {

	private static DisplayImageOptions options;

	public static DisplayImageOptions getHouseImageOptions() {
		return getDefaultOptions(R.drawable.bg_loading_default, R.drawable.bg_loading_default);
	}

	/**
	 * Options for the short-rent list's banner images.
	 */
	public static DisplayImageOptions getDuanZuBannerImageOptions() {
		return getDefaultOptions(R.drawable.home_banner_default, R.drawable.home_banner_default);
	}

	public static DisplayImageOptions getHeaderImageOptions() {
		return getDefaultOptions(R.drawable.default_user_photo, R.drawable.default_user_photo);
	}

	public static DisplayImageOptions getDefaultOptions(int showImageForEmptyUri, int showStubImage) {
		// Each call builds a new options object and also stores it in the static options field,
		// replacing the previous one.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(showImageForEmptyUri).showImageOnLoading(showStubImage)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		return options;
	}

	/**
	 * Returns the builder unbuilt, so callers can change settings before calling build().
	 */
	public static DisplayImageOptions.Builder getDefaultBuild() {
		return new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.bg_loading_default)
				.showImageOnLoading(R.drawable.bg_loading_default).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565);
	}
}
