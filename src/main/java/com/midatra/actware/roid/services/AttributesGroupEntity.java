/*
 * Holds one attribute group: a name, an ID and two lists of untyped objects, each behind a getter
 * and setter pair. The name and both lists start null and the ID starts at 0.
 */
package com.midatra.actware.roid.services;

import java.util.ArrayList;

public class AttributesGroupEntity {

	private String AttributeGroupName = null;
	private int AttributeGroupID = 0;
	private ArrayList<Object> RequestAttributeDTOs = null;
	private ArrayList<Object> IEnumerable = null;
	
	public AttributesGroupEntity() {
		
	}

	public void setAttributeGroupName(String attributeGroupName) {
		this.AttributeGroupName = attributeGroupName;
	}

	public String getAttributeGroupName() {
		return this.AttributeGroupName;
	}

	public void setAttributeGroupID(int attributeGroupID) {
		this.AttributeGroupID = attributeGroupID;
	}

	public int getAttributeGroupID() {
		return this.AttributeGroupID;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list show
	 * through the getter, and no element type is enforced.
	 */
	public void setRequestAttributeDTOs(ArrayList<Object> requestAttributeDTOs) {
		this.RequestAttributeDTOs = requestAttributeDTOs;
	}

	public ArrayList<Object> getRequestAttributeDTOs() {
		return this.RequestAttributeDTOs;
	}
	
	public ArrayList<Object> getIEnumerable() {
		return IEnumerable;
	}

	public void setIEnumerable(ArrayList<Object> iEnumerable) {
		IEnumerable = iEnumerable;
	}
	
}
