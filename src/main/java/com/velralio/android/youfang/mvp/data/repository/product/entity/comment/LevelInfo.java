/*
 * One level option from the comment response. Name and LevelId go both ways through fastjson.
 * Polarity, isChecked and Count are marked serialize=false, so they are read from JSON but left
 * out when the object is written back.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.comment;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LevelInfo implements Serializable {
    @JSONField(name = "Name")
    public String Name;

    @JSONField(name = "LevelId")
    public String LevelId;

    @JSONField(name = "Polarity", serialize = false)
    public int Polarity;

    /**
     * Defaults to false and is set from an "isChecked" key when the JSON has one.
     */
    @JSONField(name = "isChecked", serialize = false)
    public boolean isChecked = false;

    @JSONField(name = "Count", serialize = false)
    public int Count;

    @Override
    public String toString() {
        return "LevelInfo{" +
                "Name='" + Name + '\'' +
                ", LevelId='" + LevelId + '\'' +
                ", Polarity=" + Polarity +
                ", isChecked=" + isChecked +
                ", Count=" + Count +
                '}';
    }
}
