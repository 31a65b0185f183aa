/*
 * Pairs a list of company links from this package's RootResults with a count. The list is returned
 * as the same reference that was set, not as a copy.
 */
package com.midatra.newapp.object.GetCompanyLinkListResult;

import java.util.List;

public class GetCompanyLinkListResult {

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
