/*
 * Lists the URI schemes that image addresses can use.
 */
package com.velralio.android.specialhouse.utils;

/**
 * URI schemes of image addresses; name().toLowerCase() is the scheme prefix ("file" for a local
 * image).
 */
public enum ImageScheme {
    FILE
}
