/*
 * Lists the upload endpoints as enum constants implementing IHusky, each holding a path name, a
 * base URL, a request type and a queue level. getUrl() joins Config.SERVER_UPLOAD_URL, the base
 * URL and the path name into the full address. The setters change the enum constant itself, so a
 * change is seen by every user of that constant for the rest of the process.
 */
package com.velralio.android.specialhouse.utils;

import com.velralio.android.specialhouse.Config;
import com.velralio.android.specialhouse.SpecialHouseConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum UploadImageApi implements IHusky {

    verifyPapers("account/verifyPapers", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),/**验证证件*/

    uploadHeadImage("account/uploadHeadImage", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),/**上传头像*/

    publishHouseImg("publishHouse/publishHouseImg", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),/**上传房源图片*/

    uploadHouseAuth("publishHouse/uploadHouseAuth", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL),/**上传房产证图片*/

    uploadVerifyPaper("account/uploadVerifyPaper", SpecialHouseConstants.SERVER_URL_HOUSE, ReqType.JAVA_POST_URL);/**上传证件图片*/

    private String name;

    private String url;

    private ReqType type;

    private int queueLev;

    UploadImageApi(String name, String url, ReqType type) {
        // Constants declared with three arguments get queue level 2.
        this(name, url, type, 2);
    }

    UploadImageApi(String name, String url, ReqType type, int queueLev) {
        this.name = name;
        this.url = url;
        this.type = type;
        this.queueLev = queueLev;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getUrl() {
        // For example, uploadHeadImage yields Config.SERVER_UPLOAD_URL + SERVER_URL_HOUSE +
        // "account/uploadHeadImage", with no separators added here.
        return Config.SERVER_UPLOAD_URL +  url + name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ReqType getType() {
        return type;
    }

    public void setType(ReqType type) {
        this.type = type;
    }

    public void setQueneLev(int queueLev) {
        this.queueLev = queueLev;
    }

    public int getQueneLev() {
        return queueLev;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints the stored base URL, not the full address from getUrl().
        sb.append(name).append(" ").append(url).append(" ").append(type).append(" queneLev:").append(getQueneLev());

        return sb.toString();
    }
}
