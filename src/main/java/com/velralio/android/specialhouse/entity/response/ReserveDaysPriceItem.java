/*
 * Serializable pairing of a reserve day count with a price, both kept as strings.
 */
package com.velralio.android.specialhouse.entity.response;

import java.io.Serializable;

public class ReserveDaysPriceItem implements Serializable{

	public String  reserveDay; //天数
	
	public String price;  //价格
}
