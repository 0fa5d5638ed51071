/*
 * Maps a navigation entry into a new ad image record by copying its title, image URL and link
 * across field by field.
 */
package com.velralio.android.apartment.mvp.presentation.product.list.entity;

import com.velralio.android.specialhouse.entity.AdImageInfo;
import com.velralio.android.youfang.mvp.data.repository.product.entity.home.NavigationItem;

public class Converter {

    /**
     * 将NavigationItem转换成AdImageInfo
     */
    public static AdImageInfo converterToAdsImageInfo(NavigationItem navigationItem) {
        // A null argument throws NullPointerException at the first field read.
        AdImageInfo adImageInfo = new AdImageInfo();
        adImageInfo.title = navigationItem.Title;
        adImageInfo.imageUrl = navigationItem.ImageUrl;
        adImageInfo.url = navigationItem.Url;
        return adImageInfo;
    }

}
