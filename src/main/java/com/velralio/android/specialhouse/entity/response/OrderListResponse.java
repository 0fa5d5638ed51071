/*
 * Holds one page of the order list reply: the error flag, code and message, the total record and
 * page counts, and the HouseOrderEntity items. Every getter and setter pair carries a @JSONField
 * name equal to the capitalised JSON key, so fastjson binds keys such as IsError and List exactly
 * as the server spells them.
 */
package com.velralio.android.specialhouse.entity.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.android.specialhouse.entity.HouseOrderEntity;

import java.util.List;

/**
 * 订单列表Response
 */
public class OrderListResponse {

    // ="IsError":false,"ErrorCode":null,"ErrorMessage"='',
    public boolean IsError = false;
    /**
     * IsError starts as false and ErrorMessage as an empty string, so a reply lacking those keys
     * reads as success with no message, while ErrorCode, TotalNum, TotalPage and List stay null
     * when absent.
     */
    public Integer ErrorCode;
    public String ErrorMessage = "";

    /**
     * 总记录数
     */
    //    "TotalNum": 13,
    public Long TotalNum;


    /**
     * 总页数
     */
    //    "TotalPage": 2,
    public Integer TotalPage;

    /**
     * 订单列表实体
     */
    //    "List": []
    public List<HouseOrderEntity> List;

    /**
     * The getter is named isIsError because the field is already called IsError; the annotation
     * keeps the JSON key IsError.
     */
    @JSONField(name = "IsError")
    public boolean isIsError() {
        return IsError;
    }

    @JSONField(name = "IsError")
    public void setIsError(boolean IsError) {
        this.IsError = IsError;
    }

    @JSONField(name = "ErrorCode")
    public Integer getErrorCode() {
        return ErrorCode;
    }

    @JSONField(name = "ErrorCode")
    public void setErrorCode(Integer ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    @JSONField(name = "ErrorMessage")
    public String getErrorMessage() {
        return ErrorMessage;
    }

    @JSONField(name = "ErrorMessage")
    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    @JSONField(name = "List")
    public List<HouseOrderEntity> getList() {
        return List;
    }

    @JSONField(name = "List")
    public void setList(List<HouseOrderEntity> list) {
        this.List = list;
    }

    @JSONField(name = "TotalNum")
    public Long getTotalNum() {
        return TotalNum;
    }

    @JSONField(name = "TotalNum")
    public void setTotalNum(Long TotalNum) {
        this.TotalNum = TotalNum;
    }

    @JSONField(name = "TotalPage")
    public Integer getTotalPage() {
        return TotalPage;
    }

    @JSONField(name = "TotalPage")
    public void setTotalPage(Integer TotalPage) {
        this.TotalPage = TotalPage;
    }
}
