/*
 * Holds a result as a list of IEnumerable groups, each of which carries its own list of
 * RequestAttributeDTOs records.
 */
package com.midatra.newapp.object.GetRequestAttributeRecordValueResult;

import java.util.List;

public class GetRequestAttributeRecordValueResult {
    private List<IEnumerable> IEnumerable;

    public List<IEnumerable> getIEnumerable() {
        return IEnumerable;
    }

    public void setIEnumerable(List<IEnumerable> IEnumerable) {
        this.IEnumerable = IEnumerable;
    }
}
