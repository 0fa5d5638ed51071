package com.velralio.android.specialhouse.utils;

/**
 * Declares an empty class with no fields or methods.
 */
public class TimeUtil {
}
