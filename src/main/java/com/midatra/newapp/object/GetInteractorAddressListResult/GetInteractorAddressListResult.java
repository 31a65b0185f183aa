/*
 * Holds a list of this package's RootResults plus an int TotalCount. Both are set independently,
 * so TotalCount may differ from the list's size. Unset, they read as null and 0.
 */
package com.midatra.newapp.object.GetInteractorAddressListResult;

import java.util.List;

public class GetInteractorAddressListResult {
    private List<RootResults> RootResults;
    private int TotalCount;

    public List<RootResults> getRootResults() {
        return RootResults;
    }

    public void setRootResults(List<RootResults> rootResults) {
        RootResults = rootResults;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }
}
