/*
 * One check-in note; it is Serializable, so instances can be put into Intent extras.
 */
package com.velralio.android.youfang.mvp.presentation.product.details.entity;

import java.io.Serializable;

public class CheckInNotesModel implements Serializable {
    public int id;
    public String title;
    public String content;
    public int textColor = 0; //0灰 1 标红
    public boolean click = false;
}
