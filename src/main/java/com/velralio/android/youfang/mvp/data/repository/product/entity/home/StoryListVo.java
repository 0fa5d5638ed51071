/*
 * Story section of the home page: an Adsense image with its link, a More value and the StoryInfo
 * cards. Adsense is static, so fastjson can create it without a StoryListVo instance.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.home;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class StoryListVo {
    @JSONField(name = "Adsense")
    public Adsense Adsense;
    @JSONField(name = "More")
    public String More;
    @JSONField(name = "StoryInfoList")
    public List<StoryInfo> StoryInfoList;

    public static class Adsense {
            @JSONField(name = "ImageUrl")
            public String ImageUrl;
            @JSONField(name = "Url")
            public String Url;
    }
}
