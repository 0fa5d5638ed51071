/*
 * Share text holder; title, desc and link start empty, and drawbaleId holds a drawable resource
 * id.
 */
package com.velralio.android.youfang.mvp.presentation.entity;

public class ShareUrlText {
    public String title = "";
    public String desc = "";
    public String link = "";
    public int drawbaleId;
}
