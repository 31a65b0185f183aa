/*
 * Wraps the list of ObservableCollection attribute groups for one result, stored and returned
 * through plain accessors without copying.
 */
package com.midatra.newapp.object.GetAssetAttributeListAsJSONResult;

import java.util.List;

public class GetAssetAttributeListAsJSONResult {
    private List<ObservableCollection> ObservableCollection;

	public List<ObservableCollection> getObservableCollection() {
		return this.ObservableCollection;
	}

	public void setObservableCollection(List<ObservableCollection> ObservableCollection) {
		this.ObservableCollection = ObservableCollection;
	}

}
