/*
 * Chooses the preferences file name for order data from a saved sale channel, which is kept in its
 * own preferences file.
 */
package com.velralio.android.youfang.mvp.presentation.utils;

import android.content.Context;

import com.velralio.android.specialhouse.utils.PreferencesUtil;
import com.velralio.android.youfang.mvp.data.storage.SPManager;

public class OrderUtils {
    public static final String totalPrice = "totalPrice";
    public static final String orderId = "orderId";
    public static final String descTitle = "descTitle";
    public static final String descSubhead = "descSubhead";
    public static final String isCanback = "isCanback";
    public static final String hotelName = "hotelName";
    public static String getSPFileName(Context context){
        String saleChannel = getSaleChannel(context);
        // Only the exact string "1" picks the first name; any other value picks the second.
        if("1".equals(saleChannel)){
            return "minsu_sp_data";
        }else{
            return "duanzu_sp_data";
        }
    }
    public static  String getSaleChannel(Context context){
        // A missing channel defaults to "1", so before any save the first file is used.
        return PreferencesUtil.getInstance(context, "sale_channel_sp_data").getString("SaleChannel","1");
    }
    public static void saveSaleChannel(Context context,String  saleChannel){
        // Writes the same file and key that getSaleChannel reads, so later getSPFileName calls
        // follow the change.
        SPManager.getInstance().writeToPreferences(context, "sale_channel_sp_data", "SaleChannel", saleChannel);
    }
}
