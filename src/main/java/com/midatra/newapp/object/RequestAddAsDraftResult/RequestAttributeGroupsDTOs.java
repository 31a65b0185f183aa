/*
 * Groups a list of RequestAttributeDTOs under one AttributeGroupID and AttributeGroupName. The
 * list reference is stored and returned as given, with no copy, so a change made through the
 * getter or through the caller's list shows in this object; until it is set, the list is null.
 */
package com.midatra.newapp.object.RequestAddAsDraftResult;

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

    public void setRequestAttributeDTOs(List<RequestAttributeDTOs> requestAttributeDTOs) {
        RequestAttributeDTOs = requestAttributeDTOs;
    }
}
