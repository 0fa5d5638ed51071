package com.velralio.android.specialhouse;

/**
 * The same constants as SpecialHouseConstants, read under this name by the older screens.
 */
public class AppConstants extends SpecialHouseConstants {
}
