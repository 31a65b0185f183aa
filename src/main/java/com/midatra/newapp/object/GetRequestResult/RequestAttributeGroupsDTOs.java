/*
 * Groups a list of attribute holders under one int group ID and a group name, storing each value
 * exactly as given.
 */
package com.midatra.newapp.object.GetRequestResult;

import java.util.List;

public class RequestAttributeGroupsDTOs {
    private int AttributeGroupID;
    private String AttributeGroupName;
    /**
     * The field's name matches its element type's class name; Java keeps type and variable names
     * apart, so this compiles.
     */
    private List<RequestAttributeDTOs> RequestAttributeDTOs;

    public int getAttributeGroupID(){
        return AttributeGroupID;
    }

    public void setAttributeGroupID(int attributeGroupID){
        AttributeGroupID = attributeGroupID;
    }

    public String getAttributeGroupName(){
        return AttributeGroupName;
    }

    public void setAttributeGroupName(String attributeGroupName){
        AttributeGroupName = attributeGroupName;
    }

    public List<RequestAttributeDTOs> getRequestAttributeDTOs(){
        return RequestAttributeDTOs;
    }

    /**
     * The list reference is kept, not copied, so later changes to it are seen through the getter;
     * it stays null until set.
     */
    public void setRequestAttributeDTOs(List<RequestAttributeDTOs> requestAttributeDTOs){
        RequestAttributeDTOs = requestAttributeDTOs;
    }

}
