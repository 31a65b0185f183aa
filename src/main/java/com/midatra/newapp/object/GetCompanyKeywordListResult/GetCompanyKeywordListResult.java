/*
 * Pairs a count with a list of keyword entries from this package's RootResults. The getters return
 * the stored values directly, and nothing ties the count to the list's size.
 */
package com.midatra.newapp.object.GetCompanyKeywordListResult;

import java.util.List;

public class GetCompanyKeywordListResult {

    private int TotalCount;
    private List<RootResults> RootResults;

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public List<RootResults> getRootResults() {
        return RootResults;
    }

    public void setRootResults(List<RootResults> rootResults) {
        RootResults = rootResults;
    }
}
