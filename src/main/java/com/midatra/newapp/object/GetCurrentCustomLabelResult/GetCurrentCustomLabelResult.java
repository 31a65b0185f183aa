/*
 * Holds a list of RootResults entries and a separate int TotalCount. Both are set independently,
 * so nothing keeps the count equal to the list's size. Unset, they read as null and 0.
 */
package com.midatra.newapp.object.GetCurrentCustomLabelResult;

import java.util.List;

public class GetCurrentCustomLabelResult {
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
