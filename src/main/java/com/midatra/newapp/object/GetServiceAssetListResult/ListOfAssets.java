package com.midatra.newapp.object.GetServiceAssetListResult;

import java.util.List;

/**
 * One asset group entry. Its AssetSubGroupID is stored separately from the one on each contained
 * AssetDTOs, and nothing here keeps them equal.
 */
public class ListOfAssets {

    /**
     * Null until set, so iterate only after a null check. The field may share its element type's
     * name because Java keeps type and variable names apart.
     */
    private List<AssetDTOs> AssetDTOs;
    private int AssetGroupID;
    private int AssetSubGroupID;
    private int DTOState;
    private String Name;
    private String Weight;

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
     * @param dTOState
     * The DTOState
     */
    public void setDTOState(int dTOState) {
        this.DTOState = dTOState;
    }

    /**
     *
     * @return
     * The AssetDTOs
     */
    public List<AssetDTOs> getAssetDTOs() {
        return AssetDTOs;
    }

    /**
     *
     * @param AssetDTOs
     * The AssetDTOs
     */
    public void setAssetDTOs(List<AssetDTOs> AssetDTOs) {
        // Stores the caller's list directly, so later changes to that list show up here.
        this.AssetDTOs = AssetDTOs;
    }

    /**
     *
     * @return
     * The AssetGroupID
     */
    public int getAssetGroupID() {
        return AssetGroupID;
    }

    /**
     *
     * @param assetGroupID
     * The AssetGroupID
     */
    public void setAssetGroupID(int assetGroupID) {
        this.AssetGroupID = assetGroupID;
    }

    /**
     *
     * @return
     * The AssetSubGroupID
     */
    public int getAssetSubGroupID() {
        return AssetSubGroupID;
    }

    /**
     *
     * @param assetSubGroupID
     * The AssetSubGroupID
     */
    public void setAssetSubGroupID(int assetSubGroupID) {
        this.AssetSubGroupID = assetSubGroupID;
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
     * @param name
     * The Name
     */
    public void setName(String name) {
        this.Name = name;
    }

    /**
     *
     * @return
     * The Weight
     */
    public String getWeight() {
        return Weight;
    }

    /**
     *
     * @param weight
     * The Weight
     */
    public void setWeight(String weight) {
        this.Weight = weight;
    }

}
