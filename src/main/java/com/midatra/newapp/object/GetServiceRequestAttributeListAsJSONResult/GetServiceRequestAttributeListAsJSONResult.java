/*
 * Top-level result of a request-attribute lookup, wrapping one list of ObservableCollection
 * groups, each with its own RequestAttributeDTOs. The list is null until setObservableCollection
 * is called, and the getter returns the same reference rather than a copy.
 */
package com.midatra.newapp.object.GetServiceRequestAttributeListAsJSONResult;

import java.util.List;

public class GetServiceRequestAttributeListAsJSONResult {

    private List<ObservableCollection> ObservableCollection;

    public List<com.midatra.newapp.object.GetServiceRequestAttributeListAsJSONResult.ObservableCollection> getObservableCollection() {
        return ObservableCollection;
    }

    public void setObservableCollection(List<com.midatra.newapp.object.GetServiceRequestAttributeListAsJSONResult.ObservableCollection> observableCollection) {
        ObservableCollection = observableCollection;
    }
}
