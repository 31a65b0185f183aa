/*
 * Wraps one list of ObservableCollection groups; the setter keeps the caller's list reference and
 * the getter hands that same reference back.
 */
package com.midatra.newapp.object.GetAttributeTypeRecordValueListResult;

import java.util.List;

public class GetAttributeTypeRecordValueListResult {
    private List<ObservableCollection> ObservableCollection;

    public List<ObservableCollection> getObservableCollection() {
        return ObservableCollection;
    }

    public void setObservableCollection(List<ObservableCollection> ObservableCollection) {
        this.ObservableCollection = ObservableCollection;
    }
}
