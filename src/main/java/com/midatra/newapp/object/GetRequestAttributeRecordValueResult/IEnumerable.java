/*
 * Groups RequestAttributeDTOs entries under an integer group id and a name, and instances sit in
 * the list held by GetRequestAttributeRecordValueResult.
 */
package com.midatra.newapp.object.GetRequestAttributeRecordValueResult;

import java.util.List;

public class IEnumerable {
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
     * Keeps the caller's list itself rather than a copy, so later edits to that list show through
     * getRequestAttributeDTOs; a null argument is stored as given.
     */
    public void setRequestAttributeDTOs(List<RequestAttributeDTOs> requestAttributeDTOs) {
        RequestAttributeDTOs = requestAttributeDTOs;
    }
}
