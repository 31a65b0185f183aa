/*
 * Groups request attributes under one group identifier and name, holding the attribute list as
 * given. The getter returns that same list, so adding to or removing from it changes this group's
 * contents. The list stays null until it is set.
 */
package com.midatra.newapp.object.UpdateRequestResult;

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

    /**
     * The fully qualified type names the same class as the field's element type.
     */
    public List<com.midatra.newapp.object.UpdateRequestResult.RequestAttributeDTOs> getRequestAttributeDTOs() {
        return RequestAttributeDTOs;
    }

    public void setRequestAttributeDTOs(List<com.midatra.newapp.object.UpdateRequestResult.RequestAttributeDTOs> requestAttributeDTOs) {
        RequestAttributeDTOs = requestAttributeDTOs;
    }
}
