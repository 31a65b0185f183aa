/*
 * Groups attribute entries under one group ID and name, holding the entries as a list of this
 * package's RequestAttributeDTOs with plain accessors.
 */
package com.midatra.newapp.object.GetAttributeTypeRecordValueListResult;

import java.util.List;

public class ObservableCollection {
    private int AttributeGroupID;
    private String AttributeGroupName;
    /**
     * The field shares its name with its element type; in type positions such as
     * List<RequestAttributeDTOs> the name means the class, while in expressions it means this
     * field.
     */
    private List<RequestAttributeDTOs> RequestAttributeDTOs;

    public int getAttributeGroupID() {
        return AttributeGroupID;
    }

    public void setAttributeGroupID(int AttributeGroupID) {
        this.AttributeGroupID = AttributeGroupID;
    }

    public String getAttributeGroupName() {
        return AttributeGroupName;
    }

    public void setAttributeGroupName(String AttributeGroupName) {
        this.AttributeGroupName = AttributeGroupName;
    }

    public List<RequestAttributeDTOs> getRequestAttributeDTOs() {
        return RequestAttributeDTOs;
    }

    public void setRequestAttributeDTOs(List<RequestAttributeDTOs> RequestAttributeDTOs) {
        this.RequestAttributeDTOs = RequestAttributeDTOs;
    }

}
