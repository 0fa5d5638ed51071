/*
 * One reply of the landlord house list: HouseItemList holds the returned entries and HouseCount
 * the house total that the server reports.
 */
package com.velralio.android.youfang.mvp.data.repository.account.entity;

import com.velralio.android.specialhouse.entity.HouseItemList;
import com.velralio.android.specialhouse.entity.response.BaseResp;

import java.util.List;

public class GetLandlordHouseListResponse extends BaseResp {

    public List<HouseItemList> HouseItemList;

    // 返回的房源总数
    public int HouseCount;
}
