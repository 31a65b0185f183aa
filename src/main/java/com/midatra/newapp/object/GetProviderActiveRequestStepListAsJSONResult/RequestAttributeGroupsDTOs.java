/*
 * Holds one named group of request attributes: a numeric group id, the group's name and the list
 * of RequestAttributeDTOs entries in it, and RequestDTO keeps a list of these groups. Each field
 * has a plain getter and setter with no checks.
 */
package com.midatra.newapp.object.GetProviderActiveRequestStepListAsJSONResult;

import java.util.List;

public class RequestAttributeGroupsDTOs {

    /**
     * Defaults to 0 until setAttributeGroupID is called.
     */
    private int AttributeGroupID;
    private String AttributeGroupName;
    /**
     * Null until set; the setter keeps the caller's list itself and the getter returns that same
     * list, so a change made through either reference shows in both.
     */
    private List<RequestAttributeDTOs> RequestAttributeDTOs;

    /**
     *
     * @return
     * The AttributeGroupID
     */
    public int getAttributeGroupID() {
        return AttributeGroupID;
    }

    /**
     *
     * @param AttributeGroupID
     * The AttributeGroupID
     */
    public void setAttributeGroupID(int AttributeGroupID) {
        this.AttributeGroupID = AttributeGroupID;
    }

    /**
     *
     * @return
     * The AttributeGroupName
     */
    public String getAttributeGroupName() {
        return AttributeGroupName;
    }

    /**
     *
     * @param AttributeGroupName
     * The AttributeGroupName
     */
    public void setAttributeGroupName(String AttributeGroupName) {
        this.AttributeGroupName = AttributeGroupName;
    }

    /**
     *
     * @return
     * The RequestAttributeDTOs
     */
    public List<RequestAttributeDTOs> getRequestAttributeDTOs() {
        return RequestAttributeDTOs;
    }

    /**
     *
     * @param RequestAttributeDTOs
     * The RequestAttributeDTOs
     */
    public void setRequestAttributeDTOs(List<RequestAttributeDTOs> RequestAttributeDTOs) {
        this.RequestAttributeDTOs = RequestAttributeDTOs;
    }

}
