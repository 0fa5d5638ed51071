/*
 * Response type extending BaseResp that fastjson fills with a list of MemberInfo records. Each
 * field is bound by @JSONField to a same-named JSON key: profile text, tags, avatar, sex, an id,
 * an ID check flag, residence city and a list of OtherHouse entries.
 */
package com.velralio.android.youfang.mvp.data.entity.account;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.entity.product.detail.OtherHouse;

import java.util.List;

public class LandlordInfoList extends BaseResp {
    @JSONField(name = "MemberInfoList")
    public List<MemberInfo> MemberInfoList;

    public class MemberInfo {
        @JSONField(name = "NickName")
        public String NickName;
        /**
         * The key is matched exactly as spelled here, so changing the annotation value would stop
         * this field from being filled.
         */
        @JSONField(name = "Hometwon")
        public String Hometwon;     //家乡
        @JSONField(name = "Intro")
        public String Intro;        //个人说明
        @JSONField(name = "AllTags")
        public List<String> AllTags;   //房东标签
        @JSONField(name = "Avatar")
        public String Avatar;        //头像
        @JSONField(name = "Occupation")
        public String Occupation;   //职业
        @JSONField(name = "Education")
        public String Education;   //学历
        @JSONField(name = "Birth")
        public String Birth;         //生日
        @JSONField(name = "Sex")
        public int Sex;
        /**
         * Uid is a boxed Long, so it stays null when the key is absent, while the int fields Sex
         * and IdQualified default to 0.
         */
        @JSONField(name = "Uid")
        public Long Uid;
        @JSONField(name = "IdQualified")
        public int IdQualified; //身份证是否通过了审核
        @JSONField(name = "OtherHouses")
        public List<OtherHouse> OtherHouses;
        @JSONField(name = "Residence")
        public String Residence; //居住城市

    }

}
