/*
 * Groups attribute entries under one attribute group, pairing the group's numeric ID and name with
 * its list of ItemtAttributeDTOs entries.
 */
package com.midatra.newapp.object.GetItemAttributeListAsJSONResult;

import java.util.List;

public class ObservableCollection {

    private int AttributeGroupID;
    private String AttributeGroupName;
    /**
     * The field keeps the spelling ItemtAttributeDTOs, while its accessors are named
     * getItemAttributeDTOs and setItemAttributeDTOs. Mapping by field and mapping by bean property
     * therefore see different names.
     */
    private List<ItemtAttributeDTOs> ItemtAttributeDTOs;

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

    public List<com.midatra.newapp.object.GetItemAttributeListAsJSONResult.ItemtAttributeDTOs> getItemAttributeDTOs() {
        return ItemtAttributeDTOs;
    }

    public void setItemAttributeDTOs(List<com.midatra.newapp.object.GetItemAttributeListAsJSONResult.ItemtAttributeDTOs> itemtAttributeDTOs) {
        // Keeps the caller's list reference, so later edits to that list show through
        // getItemAttributeDTOs.
        ItemtAttributeDTOs = itemtAttributeDTOs;
    }
}
