/*
 * Serializable pair of a title string and a description string.
 */
package com.velralio.android.specialhouse.entity;

import java.io.Serializable;

public class PushContent implements Serializable {
    public String desc;
    public String title;
}
