/*
 * Serializable search filter of facility and rental-type code lists, bed and guest counts (default
 * 0 and 1) and price bounds.
 */
package com.velralio.android.specialhouse.entity;

import java.io.Serializable;
import java.util.List;

public class SearchListCommonFilter implements Serializable {
	//房屋设施
	public List<Integer> Facilities;
	//预订方式
	public List<Integer> RentalType;
	//床数
	public short NumberOfBeds=0;
	//入住人数
	public short NumberOfPeople=1;
	//最低价格
	public int LowestPrice;
	//最高价格
	public int HighestPrice;
}
