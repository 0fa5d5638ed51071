/*
 * Tells LinearLayoutColorDivider per adapter position whether to reserve and draw a divider.
 */
package com.velralio.android.specialhouse.ui.utils;

public interface PositionInterpolator {

    boolean drawOrNot(int position);
}
