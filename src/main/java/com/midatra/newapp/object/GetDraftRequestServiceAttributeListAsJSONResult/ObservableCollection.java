/*
 * Groups request attribute records under one attribute group by pairing an int ID and a name with
 * a list of RequestAttributeDTOs. Each record also carries its own AttributeGroupID, and nothing
 * here keeps the two in step.
 */
package com.midatra.newapp.object.GetDraftRequestServiceAttributeListAsJSONResult;

import java.util.List;

public class ObservableCollection {
    private int AttributeGroupID;
    private String AttributeGroupName;
    /**
     * The field, its element type and the getter share the name RequestAttributeDTOs; in
     * expressions the simple name resolves to the field.
     */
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
