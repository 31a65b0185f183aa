/*
 * Wraps a list of attribute groups, each an ObservableCollection holding its own attribute
 * entries. The wrapper keeps the list reference it is given and returns that same reference.
 */
package com.midatra.newapp.object.GetItemAttributeListAsJSONResult;

import java.util.List;

public class GetItemAttributeListAsJSONResult {

    private List<ObservableCollection> ObservableCollection;

    public List<com.midatra.newapp.object.GetItemAttributeListAsJSONResult.ObservableCollection> getObservableCollection() {
        return ObservableCollection;
    }

    public void setObservableCollection(List<com.midatra.newapp.object.GetItemAttributeListAsJSONResult.ObservableCollection> observableCollection) {
        ObservableCollection = observableCollection;
    }
}
