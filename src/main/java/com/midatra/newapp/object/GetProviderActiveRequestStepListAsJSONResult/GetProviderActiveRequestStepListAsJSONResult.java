/*
 * Holds one list of IEnumerable records behind a getter and setter. The list is null until it is
 * set, and the setter keeps the caller's list reference rather than a copy.
 */
package com.midatra.newapp.object.GetProviderActiveRequestStepListAsJSONResult;

import java.util.List;

public class GetProviderActiveRequestStepListAsJSONResult {
    private List<IEnumerable> IEnumerable;

    public List<com.midatra.newapp.object.GetProviderActiveRequestStepListAsJSONResult.IEnumerable> getIEnumerable() {
        return IEnumerable;
    }

    public void setIEnumerable(List<com.midatra.newapp.object.GetProviderActiveRequestStepListAsJSONResult.IEnumerable> IEnumerable) {
        // this. is required because the parameter has the same name as the field. Without it the
        // parameter would be assigned to itself and getIEnumerable would keep returning null.
        this.IEnumerable = IEnumerable;
    }
}
