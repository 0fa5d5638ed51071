/*
 * Carries four free-text profile fields, bound by fastjson to JSON keys of the same names, and can
 * report whether all of them are blank.
 */
package com.velralio.android.youfang.mvp.presentation.account.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PersonalProfile implements Serializable {
    @JSONField(name = "Hometwon")
    public String Hometwon;
    @JSONField(name = "Education")
    public String Education;
    @JSONField(name = "Residence")
    public String Residence;
    @JSONField(name = "Occupation")
    public String Occupation;

    /**
     * True only when each of the four fields is null or empty; one non-empty field makes it false.
     */
    public boolean isNull() {
        return TextUtils.isEmpty(Hometwon)
                && TextUtils.isEmpty(Education)
                && TextUtils.isEmpty(Occupation)
                && TextUtils.isEmpty(Residence);
    }
}
