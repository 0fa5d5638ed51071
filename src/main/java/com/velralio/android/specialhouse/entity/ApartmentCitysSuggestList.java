/*
 * Wrapper for a suggestion list parsed from JSON; the annotation on the getter binds the
 * SuggestList key to the field.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 提示关键字类
 */
public class ApartmentCitysSuggestList {
    private List<ApartmentSuggestListEntity> SuggestList;

    @JSONField(name = "SuggestList")
    public List<ApartmentSuggestListEntity> getSuggestList() {
        return SuggestList;
    }

    public void setSuggestList(List<ApartmentSuggestListEntity> suggestList) {
        SuggestList = suggestList;
    }
}
