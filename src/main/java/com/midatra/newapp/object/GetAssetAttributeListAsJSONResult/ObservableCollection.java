/*
 * One attribute group, made up of its ID, its name and the AssetAttributeDTOs that belong to it,
 * each reached through a plain getter and setter.
 */
package com.midatra.newapp.object.GetAssetAttributeListAsJSONResult;

import java.util.List;

public class ObservableCollection {

	private int AttributeGroupID;

	private String AttributeGroupName;

	/**
	 * The list reference is shared with whoever set it, so later changes to that list show through
	 * the getter.
	 */
	private List<AssetAttributeDTOs> AssetAttributeDTOs;

	public int getAttributeGroupID() {
		return this.AttributeGroupID;
	}

	public void setAttributeGroupID(int AttributeGroupID) {
		this.AttributeGroupID = AttributeGroupID;
	}

	public String getAttributeGroupName() {
		return this.AttributeGroupName;
	}

	public void setAttributeGroupName(String AttributeGroupName) {
		this.AttributeGroupName = AttributeGroupName;
	}

	public List<AssetAttributeDTOs> getAssetAttributeDTOs() {
		return this.AssetAttributeDTOs;
	}

	public void setAssetAttributeDTOs(List<AssetAttributeDTOs> AssetAttributeDTOs) {
		this.AssetAttributeDTOs = AssetAttributeDTOs;
	}

}
