/*
 * Describes one house image: its type, Chinese name, size and two paths, ImagePath and
 * UploadImagePath. Each field is bound to a JSON key of the same name.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class HouseImageItem implements Serializable {

    @JSONField(name = "ImageType")
    public int ImageType;

    @JSONField(name = "ImageNameCn")
    public String ImageNameCn;

    @JSONField(name = "ImageSize")
    public int ImageSize;

    @JSONField(name = "ImagePath")
    public String ImagePath;

    @JSONField(name = "UploadImagePath")
    public String UploadImagePath;

}
