/*
 * Pairs a list of RootResults records with an int TotalCount through plain getters and setters
 * that perform no checks.
 */
package com.midatra.newapp.object.GetInteractorListResult;

import java.util.List;

public class GetInteractorListResult {

    private List<RootResults> RootResults;
    private int TotalCount;

    public List<RootResults> getRootResults() {
        return RootResults;
    }

    public void setRootResults(List<RootResults> rootResults) {
        // Keeps the caller's list reference itself; no copy is made.
        RootResults = rootResults;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }
}
