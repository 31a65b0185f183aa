/*
 * Pairs an int count with a list of this package's RootResults. Both are stored and returned
 * exactly as set, and nothing keeps the count equal to the list's size.
 */
package com.midatra.newapp.object.GetCartDefinitionResult;

import java.util.List;

public class GetCartDefinitionResult {

    private int TotalCount;
    private List<RootResults> RootResults;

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
