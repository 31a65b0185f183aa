package com.midatra.newapp.object.GetServiceInteractorListAsJSONResult;

import java.util.List;

/**
 * One unit entry grouping interactors. Its UnitID and InteractorTypeID are stored separately from
 * the same-named fields on each InteractorDTOs, and nothing here keeps them in step.
 */
public class UnitDTOs {

    private String ConcatenatedPath;
    private int DTOState;
    /**
     * Null until set, and the getter returns this same reference, so edits through it change this
     * object. The field may share its element type's name because Java keeps type and variable
     * names apart.
     */
    private List<InteractorDTOs> InteractorDTOs;
    private int InteractorTypeID;
    private String Name;
    private int UnitID;

    /**
     *
     * @return
     * The ConcatenatedPath
     */
    public String getConcatenatedPath() {
        return ConcatenatedPath;
    }

    /**
     *
     * @param ConcatenatedPath
     * The ConcatenatedPath
     */
    public void setConcatenatedPath(String ConcatenatedPath) {
        this.ConcatenatedPath = ConcatenatedPath;
    }

    /**
     *
     * @return
     * The DTOState
     */
    public int getDTOState() {
        return DTOState;
    }

    /**
     *
     * @param DTOState
     * The DTOState
     */
    public void setDTOState(int DTOState) {
        this.DTOState = DTOState;
    }

    /**
     *
     * @return
     * The InteractorDTOs
     */
    public List<InteractorDTOs> getInteractorDTOs() {
        return InteractorDTOs;
    }

    /**
     *
     * @param InteractorDTOs
     * The InteractorDTOs
     */
    public void setInteractorDTOs(List<InteractorDTOs> InteractorDTOs) {
        this.InteractorDTOs = InteractorDTOs;
    }

    /**
     *
     * @return
     * The InteractorTypeID
     */
    public int getInteractorTypeID() {
        return InteractorTypeID;
    }

    /**
     *
     * @param InteractorTypeID
     * The InteractorTypeID
     */
    public void setInteractorTypeID(int InteractorTypeID) {
        this.InteractorTypeID = InteractorTypeID;
    }

    /**
     *
     * @return
     * The Name
     */
    public String getName() {
        return Name;
    }

    /**
     *
     * @param Name
     * The Name
     */
    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     *
     * @return
     * The UnitID
     */
    public int getUnitID() {
        return UnitID;
    }

    /**
     *
     * @param UnitID
     * The UnitID
     */
    public void setUnitID(int UnitID) {
        this.UnitID = UnitID;
    }

}
