/*
 * Chooses which ad image size code to request, based on the screen's pixel width.
 */
package com.velralio.android.specialhouse.utils;

import android.content.Context;

/**
 * The size of the ad images to request for this screen (TagType codes).
 */
public class ImageTypeUtil {

    /**
     * Screens 720 px wide and wider get the tall banner (750*440), smaller ones the low banner
     * (750*376).
     */
    public static int getImageSizeType(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // The cut-off is inclusive: a screen exactly 720 px wide gets the 750*440 code.
        return width >= 720 ? TagType.AH750_440.tagCode() : TagType.AH750_376.tagCode();
    }
}
