/*
 * Pairs a list of company languages from this package's RootResults with a count. Both are held as
 * given, and nothing checks that the count matches the list size.
 */
package com.midatra.newapp.object.GetCompanyLanguageListResult;

import java.util.List;

public class GetCompanyLanguageListResult {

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
