/*
 * Holds a RootResults list and a separate TotalCount int. Nothing derives TotalCount from the list
 * size, so the two may differ, and when unset they read null and 0.
 */
package com.midatra.newapp.object.GetRequestCommentListResult;

import java.util.List;

public class GetRequestCommentListResult {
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
