/*
 * Serializable location entry with name, ids, type and tag, coordinates kept as strings, and a
 * DataNamePy name field.
 */
package com.velralio.android.specialhouse.entity;

import java.io.Serializable;

public class LocationListItem implements Serializable {
	
	public String DataName;

	public String DataID;

	public String ParentId;

	public String TypeID;

	public String TypeName;

	public String TagName;

	public String TagID;
	
	public String Lng;
	
	public String Lat;
	
	public String DataNamePy;

}
