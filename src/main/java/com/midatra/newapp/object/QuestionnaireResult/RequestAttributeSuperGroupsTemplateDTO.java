/*
 * Sits at the top of the nesting, holding a list of RequestAttributeSuperGroupsDTOs with a group
 * ID, a name and an int Score, all exposed through plain accessors. Unlike the two group levels
 * below it, it has no Weight field.
 */
package com.midatra.newapp.object.QuestionnaireResult;

import java.util.List;

public class RequestAttributeSuperGroupsTemplateDTO {
    private int AttributeGroupID;
    private String AttributeGroupName;
    /**
     * The list is kept by reference, so edits made through any other holder of the same list show
     * up here, and a null list is stored as null.
     */
    private List<RequestAttributeSuperGroupsDTOs> RequestAttributeSuperGroupsDTOs;
    /**
     * Stored exactly as given; it is not computed from the contained super groups' Scores.
     */
    private int Score;

    public RequestAttributeSuperGroupsTemplateDTO(int attributeGroupID, String attributeGroupName, List<RequestAttributeSuperGroupsDTOs> requestAttributeSuperGroupsDTOs, int score) {
        AttributeGroupID = attributeGroupID;
        AttributeGroupName = attributeGroupName;
        RequestAttributeSuperGroupsDTOs = requestAttributeSuperGroupsDTOs;
        Score = score;
    }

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

    public List<RequestAttributeSuperGroupsDTOs> getRequestAttributeSuperGroupsDTOs() {
        return RequestAttributeSuperGroupsDTOs;
    }

    public void setRequestAttributeSuperGroupsDTOs(List<RequestAttributeSuperGroupsDTOs> requestAttributeSuperGroupsDTOs) {
        RequestAttributeSuperGroupsDTOs = requestAttributeSuperGroupsDTOs;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }
}
