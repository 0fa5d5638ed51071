package com.velralio.android.specialhouse.entity.response;

import java.io.Serializable;

/**
 * 其他费用
 * 
 * 
 */

public class ExpenseDetail implements Serializable {
	/*
	 * 费用描述
	 */
	public String Description;
	/*
	 * 收取价格
	 */
	public String Charge;
}
