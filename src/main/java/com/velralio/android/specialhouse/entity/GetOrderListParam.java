/*
 * Holds the query for a page of orders, which fastjson serializes under the key names in the
 * annotations. These names mix cases, as in UserType, userid and orderStatus.
 */
package com.velralio.android.specialhouse.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class GetOrderListParam {

    /**
     * The boxed fields may stay null, and fastjson by default leaves null values out of the JSON,
     * so an unset filter is simply absent.
     */
    public Integer UserType;
    public Long userid;
    public Integer orderStatus;
    public Integer TagType;
    /**
     * PageNo is a primitive, so it is always written and defaults to 0.
     */
    public int PageNo;
    public Integer PageSize;




    @JSONField(name = "UserType")
    public Integer getUserType() {
        return UserType;
    }

    @JSONField(name = "UserType")
    public void setUserType(Integer userType) {
        UserType = userType;
    }

    @JSONField(name = "userid")
    public Long getUserid() {
        return userid;
    }

    @JSONField(name = "userid")
    public void setUserid(Long userid) {
        this.userid = userid;
    }

    @JSONField(name = "orderStatus")
    public Integer getOrderStatus() {
        return orderStatus;
    }

    @JSONField(name = "orderStatus")
    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    @JSONField(name = "TagType")
    public Integer getTagType() {
        return TagType;
    }

    @JSONField(name = "TagType")
    public void setTagType(Integer tagType) {
        TagType = tagType;
    }

    @JSONField(name = "PageNo")
    public int getPageNo() {
        return PageNo;
    }

    @JSONField(name = "PageNo")
    public void setPageNo(int pageNo) {
        PageNo = pageNo;
    }

    @JSONField(name = "PageSize")
    public Integer getPageSize() {
        return PageSize;
    }

    @JSONField(name = "PageSize")
    public void setPageSize(Integer pageSize) {
        PageSize = pageSize;
    }


}
