/*
 * Groups request attributes under one AttributeGroupID and AttributeGroupName and holds them in a
 * RequestAttributeDTOs list.
 */
package com.midatra.newapp.object.GetServiceRequestAttributeListAsJSONResult;

import java.util.List;

public class ObservableCollection {

    /**
     * This AttributeGroupID is not linked to the AttributeGroupID on each contained
     * RequestAttributeDTOs, and nothing checks that they match.
     */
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

    public List<com.midatra.newapp.object.GetServiceRequestAttributeListAsJSONResult.RequestAttributeDTOs> getRequestAttributeDTOs() {
        return RequestAttributeDTOs;
    }

    public void setRequestAttributeDTOs(List<com.midatra.newapp.object.GetServiceRequestAttributeListAsJSONResult.RequestAttributeDTOs> requestAttributeDTOs) {
        // Stores the caller's list reference directly, so later edits to that list show through
        // getRequestAttributeDTOs; null is accepted.
        RequestAttributeDTOs = requestAttributeDTOs;
    }
}
