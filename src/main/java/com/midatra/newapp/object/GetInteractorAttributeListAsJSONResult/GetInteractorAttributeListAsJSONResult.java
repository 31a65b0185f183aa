/*
 * Wraps one list of this package's ObservableCollection groups. The field is null until it is set,
 * and the getter returns the stored list, not a copy.
 */
package com.midatra.newapp.object.GetInteractorAttributeListAsJSONResult;

import java.util.List;

public class GetInteractorAttributeListAsJSONResult {
    private List<ObservableCollection> ObservableCollection;

    public List<ObservableCollection> getObservableCollection() {
        return ObservableCollection;
    }

    public void setObservableCollection(List<ObservableCollection> observableCollection) {
        ObservableCollection = observableCollection;
    }
}
