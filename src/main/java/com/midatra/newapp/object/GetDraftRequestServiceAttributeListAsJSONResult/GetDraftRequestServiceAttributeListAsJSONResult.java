/*
 * Wraps one list of ObservableCollection groups. The field stays null until it is set, and the
 * getter returns the stored list itself, not a copy.
 */
package com.midatra.newapp.object.GetDraftRequestServiceAttributeListAsJSONResult;

import java.util.List;

public class GetDraftRequestServiceAttributeListAsJSONResult {
    private List<ObservableCollection> ObservableCollection;

    public List<ObservableCollection> getObservableCollection() {
        return ObservableCollection;
    }

    public void setObservableCollection(List<ObservableCollection> observableCollection) {
        ObservableCollection = observableCollection;
    }
}
