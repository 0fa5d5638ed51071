/*
 * Lists the phone makers that ManufacturerUtils can detect, with Other for everything else.
 */
package com.velralio.android.specialhouse.utils;

/**
 * Phone makers whose permission settings screens PermissionManager knows; Other for the rest.
 */
public enum Manufacturer {
    Huawei, Xiaomi, Meizu, vivo, OPPO, Other
}
