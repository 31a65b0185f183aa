/*
 * Holds a mutable list of IEnumerable entries; the constructor, getter and setter all pass the
 * same list reference without copying it.
 */
package com.midatra.newapp.object.QuestionnaireResult;

import java.util.List;

public class AttributeDefinition {
    private List<IEnumerable> IEnumerable;

    public AttributeDefinition(List<IEnumerable> iEnumerable) {
        IEnumerable = iEnumerable;
    }

    public List<IEnumerable> getIEnumerable() {
        return IEnumerable;
    }

    public void setIEnumerable(List<IEnumerable> iEnumerable) {
        IEnumerable = iEnumerable;
    }
}
