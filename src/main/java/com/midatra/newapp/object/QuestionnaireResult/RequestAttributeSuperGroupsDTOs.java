/*
 * Forms the middle level of the nesting: it holds a list of RequestAttributeGroupsDTOs with a
 * group ID, a name, header and footer flags, an int Score and a String Weight. It is itself listed
 * by RequestAttributeSuperGroupsTemplateDTO. Every field is read and replaced through plain
 * accessors, with no checks and no values derived from the child groups.
 */
package com.midatra.newapp.object.QuestionnaireResult;

import java.util.List;

public class RequestAttributeSuperGroupsDTOs {
    private int AttributeGroupID;
    private String AttributeGroupName;
    /**
     * The footer and header flags are independent, so a super group may be marked as both, or as
     * neither, and nothing here rejects that.
     */
    private boolean IsFooter;
    private boolean IsHeader;
    /**
     * The caller's list object is stored and returned as-is, so changes made through any holder of
     * it are seen here, and null is accepted.
     */
    private List<RequestAttributeGroupsDTOs> RequestAttributeGroupsDTOs;
    /**
     * The stored Score is not summed or otherwise derived from the child groups' Scores; it keeps
     * whatever value was last passed in.
     */
    private int Score;
    private String Weight;

    public RequestAttributeSuperGroupsDTOs(int attributeGroupID, String attributeGroupName, boolean isFooter, boolean isHeader, List<RequestAttributeGroupsDTOs> requestAttributeGroupsDTOs, int score, String weight) {
        AttributeGroupID = attributeGroupID;
        AttributeGroupName = attributeGroupName;
        IsFooter = isFooter;
        IsHeader = isHeader;
        RequestAttributeGroupsDTOs = requestAttributeGroupsDTOs;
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

    /**
     * Under JavaBeans naming this getter and setIsFooter share a property named isFooter, just as
     * isIsHeader and setIsHeader share isHeader.
     */
    public boolean isIsFooter() {
        return IsFooter;
    }

    public void setIsFooter(boolean isFooter) {
        IsFooter = isFooter;
    }

    public boolean isIsHeader() {
        return IsHeader;
    }

    public void setIsHeader(boolean isHeader) {
        IsHeader = isHeader;
    }

    public List<RequestAttributeGroupsDTOs> getRequestAttributeGroupsDTOs() {
        return RequestAttributeGroupsDTOs;
    }

    public void setRequestAttributeGroupsDTOs(List<RequestAttributeGroupsDTOs> requestAttributeGroupsDTOs) {
        RequestAttributeGroupsDTOs = requestAttributeGroupsDTOs;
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
