/*
 * Declares one permission name as a string constant for app code.
 */
package com.velralio.android.specialhouse;

public final class Manifest
{
  public static final class permission
  {
    public static final String elong = "getui.permission.GetuiService.com.dp.android.elong";
  }
}
