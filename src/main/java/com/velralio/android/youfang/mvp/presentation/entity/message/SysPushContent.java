/*
 * Holds the desc, msgTypeName and title strings, and can go through Java serialization because it
 * is Serializable.
 */
package com.velralio.android.youfang.mvp.presentation.entity.message;

import java.io.Serializable;

public class SysPushContent implements Serializable {
	public String desc;
	public String msgTypeName;
	public String title;
}
