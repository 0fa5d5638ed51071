/*
 * Reply of the landlord info endpoint: a list of member profiles that fastjson fills using the
 * JSONField key names. AccountCustomerRemoteDataSource.getLandlordInfo names it as the response
 * class, and GetLandlordInfoReq is the request that produces it.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.response.BaseResp;
import com.velralio.android.youfang.mvp.data.repository.product.entity.detail.OtherHouse;

import java.util.List;

public class LandlordInfoList extends BaseResp {
    @JSONField(name = "MemberInfoList")
    public List<MemberInfo> MemberInfoList;

    /**
     * An inner, non-static class, so each MemberInfo instance is tied to an enclosing
     * LandlordInfoList instance.
     */
    public class MemberInfo {
        @JSONField(name = "AllTags")
        public List<String> AllTags;
        @JSONField(name = "Avatar")
        public String Avatar;
        @JSONField(name = "Birth")
        public String Birth;
        @JSONField(name = "Education")
        public String Education;
        @JSONField(name = "Hometwon")
        public String Hometwon;
        @JSONField(name = "IdQualified")
        public int IdQualified;
        @JSONField(name = "Intro")
        public String Intro;
        @JSONField(name = "NickName")
        public String NickName;
        @JSONField(name = "Occupation")
        public String Occupation;
        /**
         * Each entry is parsed as an OtherHouse from the product detail entities.
         */
        @JSONField(name = "OtherHouses")
        public List<OtherHouse> OtherHouses;
        @JSONField(name = "Residence")
        public String Residence;
        @JSONField(name = "Sex")
        public int Sex;
        /**
         * A boxed Long, so it stays null when the key is missing. The primitive int fields such as
         * Sex default to 0 instead.
         */
        @JSONField(name = "Uid")
        public Long Uid;
    }
}
