/*
 * Groups request attributes under one name and ID, and holds two untyped lists whose element types
 * are left open. Every field starts as null or 0 and the empty constructor changes nothing, so
 * both list getters return null until their setters run.
 */
package com.midatra.newapp.roid.services;

import java.util.ArrayList;

public class AttributesGroupEntity {
	
    private String AttributeGroupName = null;
    private int AttributeGroupID = 0;
    private ArrayList<Object> RequestAttributeDTOs= null;
    private ArrayList<Object> IEnumerable = null;
    
    public AttributesGroupEntity() {
    	
    }

    public void setAttributeGroupName(String attributeGroupName) {
        this.AttributeGroupName = attributeGroupName;
    }
	
    public String getAttributeGroupName() {
        return AttributeGroupName;
    }

    public void setAttributeGroupID(int attributeGroupID) {
        this.AttributeGroupID = attributeGroupID;
    }

    public int getAttributeGroupID() {
        return AttributeGroupID;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getRequestAttributeDTOs. The same holds for setIEnumerable.
     */
    public void setRequestAttributeDTOs(ArrayList<Object> requestAttributeDTOs) {
        this.RequestAttributeDTOs = requestAttributeDTOs;
    }

    public ArrayList<Object> getRequestAttributeDTOs() {
        return RequestAttributeDTOs;
    }
    
    public ArrayList<Object> getIEnumerable() {
        return IEnumerable;
    }

    public void setIEnumerable(ArrayList<Object> iEnumerable) {
        this.IEnumerable = iEnumerable;
    }

}
