/*
 * Codes operation slots as bit values. assembleOperations ORs the ids of the given constants into
 * one decimal string for a request, and isOperating checks a returned id string against one
 * constant.
 */
package com.velralio.android.youfang.mvp.data.repository.product.entity.home;

import com.velralio.android.specialhouse.utils.StringUtils;

/**
 * 运营位
 */
public enum OperationsEnum {
    //优惠
    DISCOUNT(1);

    private long id;

    public long getId() {
        return id;
    }

    OperationsEnum(long id) {
        this.id = id;
    }


    /**
     * 拼接多个运营位enum
     *
     * @param list
     * @return
     */
    public static String assembleOperations(OperationsEnum... list) {
        // With DISCOUNT alone, result becomes 0 | 1 = 1 and the string "1"; a null array or no
        // arguments give "0".
        long result = 0;
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                result |= list[i].getId();
            }
        }
        return Long.toString(result);
    }

    /**
     * 从返回结果判断是否为某运营位
     *
     * @param id              返回结果id
     * @param operationsEnum 判断项
     * @return 是否有运营项
     */
    public static boolean isOperating(String id, OperationsEnum operationsEnum) {
        // Compares the whole parsed number for equality rather than testing a bit, so "3" does not
        // match DISCOUNT; a non-numeric id throws NumberFormatException.
        return StringUtils.isNotEmpty(id) && operationsEnum != null && Long.parseLong(id) == operationsEnum.getId();
    }
}
