/*
 * Holds a list of interactor type entries and a total count, in the same shape as the interactor
 * result but typed to this package's own RootResults. TotalCount is stored separately from the
 * list.
 */
package com.midatra.newapp.object.GetInteractorTypeListResult;

import java.util.List;

public class GetInteractorTypeListResult{

    /**
     * The fully qualified name picks this package's RootResults rather than the class of the same
     * simple name in the GetInteractorResult package.
     */
    private List<com.midatra.newapp.object.GetInteractorTypeListResult.RootResults> RootResults;
    private int TotalCount;

    public List<com.midatra.newapp.object.GetInteractorTypeListResult.RootResults> getRootResults() {
        return RootResults;
    }

    public void setRootResults(List<com.midatra.newapp.object.GetInteractorTypeListResult.RootResults> rootResults) {
        RootResults = rootResults;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }
}
