/*
 * Holds a list of RootResults and a TotalCount, set and read through plain accessors; the list is
 * stored and returned as given, not copied.
 */
package com.midatra.newapp.object.GetAgentUnitListResult;

import java.util.List;

public class GetAgentUnitListResult {
	private List<RootResults> RootResults;

	private int TotalCount;

	public List<RootResults> getRootResults() {
		return this.RootResults;
	}

	public void setRootResults(List<RootResults> RootResults) {
		this.RootResults = RootResults;
	}

	public int getTotalCount() {
		return this.TotalCount;
	}

	public void setTotalCount(int TotalCount) {
		this.TotalCount = TotalCount;
	}

}
