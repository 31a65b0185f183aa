/*
 * Wraps one list of this package's IEnumerable groups; the getter returns the stored list itself,
 * so edits through it show here.
 */
package com.midatra.newapp.object.GetAttributeTypeRecordAttributeListResult;

import java.util.List;

public class GetAttributeTypeRecordAttributeListResult {
    private List<IEnumerable> IEnumerable;

    public List<IEnumerable> getIEnumerable() {
        return IEnumerable;
    }

    public void setIEnumerable(List<IEnumerable> IEnumerable) {
        this.IEnumerable = IEnumerable;
    }
}
