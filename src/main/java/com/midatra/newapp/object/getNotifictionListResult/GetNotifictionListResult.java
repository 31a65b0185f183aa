/*
 * Wraps a list of IEnumerable1 notification records; the constructor starts it empty, so the
 * getter returns a non-null list until setIEnumerable1 stores another, possibly null, list.
 */
package com.midatra.newapp.object.getNotifictionListResult;

import java.util.ArrayList;
import java.util.List;

public class GetNotifictionListResult 
{
    private List<IEnumerable1> IEnumerable;

    public GetNotifictionListResult()
    {
        IEnumerable = new ArrayList<IEnumerable1>();
    }
    public List<IEnumerable1> getIEnumerable1() {
            return IEnumerable;
    }

    public void setIEnumerable1(List<IEnumerable1> iEnumerable1) {
            IEnumerable = iEnumerable1;
    }

}
