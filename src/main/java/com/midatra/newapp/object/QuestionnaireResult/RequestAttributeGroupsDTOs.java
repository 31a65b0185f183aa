/*
 * Groups a list of RequestAttributeDTOs records under an int group ID and a name, with an int
 * Score and a String Weight, all read and replaced through plain accessors. Instances are
 * themselves listed by RequestAttributeSuperGroupsDTOs.
 */
package com.midatra.newapp.object.QuestionnaireResult;

import java.util.List;

public class RequestAttributeGroupsDTOs {
    private int AttributeGroupID;
    private String AttributeGroupName;
    /**
     * The constructor and setter keep the caller's list object, and the getter hands that same
     * object back. Adding or removing items through any holder therefore changes what this group
     * holds, and a null list is stored as null.
     */
    private List<RequestAttributeDTOs> RequestAttributeDTOs;
    /**
     * Score is an int and Weight a String; nothing here computes Score from the records or relates
     * it to Weight.
     */
    private int Score;
    private String Weight;

    public RequestAttributeGroupsDTOs(int attributeGroupID, String attributeGroupName, List<RequestAttributeDTOs> requestAttributeDTOs, int score, String weight) {
        AttributeGroupID = attributeGroupID;
        AttributeGroupName = attributeGroupName;
        RequestAttributeDTOs = requestAttributeDTOs;
        Score = score;
        Weight = weight;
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

    public List<RequestAttributeDTOs> getRequestAttributeDTOs() {
        return RequestAttributeDTOs;
    }

    public void setRequestAttributeDTOs(List<RequestAttributeDTOs> requestAttributeDTOs) {
        RequestAttributeDTOs = requestAttributeDTOs;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }
}
