/*
 * Serializable profile with four free-text fields, each mapped to a JSON key of the same name;
 * isNull reports whether any of them holds text.
 */
package com.velralio.android.youfang.mvp.presentation.entity.account;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PersonalProfile implements Serializable {
    /**
     * The JSON key is spelled Hometwon, like the field, so incoming data must use exactly that key
     * for the value to be filled.
     */
    @JSONField(name = "Hometwon")
    public String Hometwon;
    @JSONField(name = "Education")
    public String Education;
    @JSONField(name = "Occupation")
    public String Occupation;
    @JSONField(name = "Residence")
    public String Residence;

    public boolean isNull() {
        // TextUtils.isEmpty treats null and "" alike, so this is true only when all four fields
        // are null or empty; one non-empty field makes it false.
        return TextUtils.isEmpty(Hometwon)
                && TextUtils.isEmpty(Education)
                && TextUtils.isEmpty(Occupation)
                && TextUtils.isEmpty(Residence);
    }
}
