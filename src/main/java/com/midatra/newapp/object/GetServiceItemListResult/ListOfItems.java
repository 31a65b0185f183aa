/*
 * Represents one group in an item-list result, holding identifiers, a name, a weight and the
 * ItemDTOs list of its items. The list is held by reference: the getter returns the same list the
 * setter received, so changes made through either are visible to the other. The list is null until
 * it is set.
 */
package com.midatra.newapp.object.GetServiceItemListResult;

import java.util.List;

public class ListOfItems {

    private int DTOState;
    private List<ItemDTOs> ItemDTOs;
    private int ItemGroupID;
    private int ItemSubGroupID;
    private String Name;
    private String Weight;

    public int getDTOState() {
        return DTOState;
    }

    public void setDTOState(int DTOState) {
        // The this. qualifier is required because the parameter has the same name as the field.
        this.DTOState = DTOState;
    }

    public List<com.midatra.newapp.object.GetServiceItemListResult.ItemDTOs> getItemDTOs() {
        return ItemDTOs;
    }

    public void setItemDTOs(List<com.midatra.newapp.object.GetServiceItemListResult.ItemDTOs> itemDTOs) {
        ItemDTOs = itemDTOs;
    }

    public int getItemGroupID() {
        return ItemGroupID;
    }

    public void setItemGroupID(int itemGroupID) {
        ItemGroupID = itemGroupID;
    }

    public int getItemSubGroupID() {
        return ItemSubGroupID;
    }

    public void setItemSubGroupID(int itemSubGroupID) {
        ItemSubGroupID = itemSubGroupID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }
}
