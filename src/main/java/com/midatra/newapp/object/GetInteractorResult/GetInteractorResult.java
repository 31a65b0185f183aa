/*
 * Holds a list of interactor records and a separate total count, as a mutable bean. TotalCount is
 * never derived from the list size, so 20 records may arrive with a TotalCount of 150.
 */
package com.midatra.newapp.object.GetInteractorResult;

import java.util.List;

public class GetInteractorResult{

    private List<RootResults> RootResults;
    private int TotalCount;

    public List<com.midatra.newapp.object.GetInteractorResult.RootResults> getRootResults() {
        return RootResults;
    }

    public void setRootResults(List<com.midatra.newapp.object.GetInteractorResult.RootResults> rootResults) {
        RootResults = rootResults;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }
}
