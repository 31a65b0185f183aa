/*
 * Holds the top-level result of an item-list lookup: one list of ListOfItems groups, each of which
 * carries its own list of ItemDTOs.
 */
package com.midatra.newapp.object.GetServiceItemListResult;

import java.util.List;

public class GetServiceItemListResult {
    private List<ListOfItems> ListOfItems;

    public List<com.midatra.newapp.object.GetServiceItemListResult.ListOfItems> getListOfItems() {
        return ListOfItems;
    }

    public void setListOfItems(List<com.midatra.newapp.object.GetServiceItemListResult.ListOfItems> listOfItems) {
        ListOfItems = listOfItems;
    }
}
