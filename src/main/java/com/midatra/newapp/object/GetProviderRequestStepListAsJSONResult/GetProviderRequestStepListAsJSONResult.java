/*
 * Holds a list of IEnumerable step records behind one getter and setter; the setter keeps the
 * caller's list reference as given.
 */
package com.midatra.newapp.object.GetProviderRequestStepListAsJSONResult;

import java.util.List;

public class GetProviderRequestStepListAsJSONResult {

    private List<IEnumerable> IEnumerable;

    public List<IEnumerable> getIEnumerable() {
        return IEnumerable;
    }

    public void setIEnumerable(List<IEnumerable> iEnumerable) {
        this.IEnumerable = iEnumerable;
    }

}
