/*
 * Wraps the asset list result as one list of ListOfAssets groups, each holding its own AssetDTOs
 * entries.
 */
package com.midatra.newapp.object.GetServiceAssetListResult;

import java.util.List;

public class GetServiceAssetListResult {

    private List<ListOfAssets> ListOfAssets;

    /**
     *
     * @return
     * The ListOfAssets
     */
    public List<ListOfAssets> getListOfAssets() {
        // Stays null until the setter runs, since no empty list is created here.
        return ListOfAssets;
    }

    /**
     *
     * @param ListOfAssets
     * The ListOfAssets
     */
    public void setListOfAssets(List<ListOfAssets> ListOfAssets) {
        this.ListOfAssets = ListOfAssets;
    }

}
