/*
 * Groups interactor attributes under one attribute group as an int ID, a name and a list of
 * InteractorAttributeDTO records. It shares its simple name with the request-side
 * ObservableCollection, so code that uses both must qualify one by package.
 */
package com.midatra.newapp.object.GetInteractorAttributeListAsJSONResult;

import java.util.List;

public class ObservableCollection {
    private int AttributeGroupID;
    private String AttributeGroupName;
    private List<InteractorAttributeDTO> InteractorAttributeDTOs;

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
     * Returns the stored list itself, which is null until it is set.
     */
    public List<InteractorAttributeDTO> getInteractorAttributeDTOs() {
        return InteractorAttributeDTOs;
    }

    public void setInteractorAttributeDTOs(List<InteractorAttributeDTO> interactorAttributeDTOs) {
        InteractorAttributeDTOs = interactorAttributeDTOs;
    }
}
