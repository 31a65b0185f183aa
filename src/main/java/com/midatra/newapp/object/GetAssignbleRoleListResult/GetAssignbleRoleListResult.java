/*
 * Holds a total count beside a list of RootResults entries; the setters store whatever they are
 * given, so a list of 3 with a TotalCount of 10 is accepted unchanged.
 */
package com.midatra.newapp.object.GetAssignbleRoleListResult;

import java.util.List;

public class GetAssignbleRoleListResult {
    private int TotalCount;
    private List<RootResults> RootResults;

    public List<RootResults> getRootResults() {
        return RootResults;
    }

    public void setRootResults(List<RootResults> rootResults) {
        this.RootResults = rootResults;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        this.TotalCount = totalCount;
    }
}
