/*
 * Groups request attributes under one AttributeGroupID and AttributeGroupName, holding them as a
 * List of RequestAttributeDTOs that stays null until set.
 */
package com.midatra.newapp.object.RequestAddResult;

import java.util.List;

public class RequestAttributeGroupsDTOs {
    private int AttributeGroupID;
    private String AttributeGroupName;
    private List<RequestAttributeDTOs> RequestAttributeDTOs;

    public int getAttributeGroupID() {
        return AttributeGroupID;
    }

    public void setAttributeGroupID(int attributeGroupID) {
        AttributeGroupID = attributeGroupID;
    }

    public String getAttributeGroupName() {
        return AttributeGroupName;
    }

    public void setAttributeGroupName(String attributeGroupName) {
        AttributeGroupName = attributeGroupName;
    }

    public List<RequestAttributeDTOs> getRequestAttributeDTOs() {
        return RequestAttributeDTOs;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through
     * getRequestAttributeDTOs.
     */
    public void setRequestAttributeDTOs(List<RequestAttributeDTOs> requestAttributeDTOs) {
        RequestAttributeDTOs = requestAttributeDTOs;
    }
}
