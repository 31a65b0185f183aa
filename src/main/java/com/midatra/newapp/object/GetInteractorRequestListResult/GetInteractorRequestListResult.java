/*
 * Wraps a single list of IEnumerable records behind a getter and setter that perform no checks;
 * the list stays null until it is set.
 */
package com.midatra.newapp.object.GetInteractorRequestListResult;

import java.util.List;

public class GetInteractorRequestListResult {

    private List<IEnumerable> IEnumerable;

    public List<IEnumerable> getIEnumerable() {
        return IEnumerable;
    }

    public void setIEnumerable(List<IEnumerable> iEnumerable) {
        IEnumerable = iEnumerable;
    }
}
