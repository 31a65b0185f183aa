/*
 * Holds a list of RootResults country records with a separate TotalCount; the two are set
 * independently, so nothing keeps TotalCount equal to the list size.
 */
package com.midatra.newapp.object.countriesCode;

import java.util.List;

public class GetCountriesWithCodeResult 
{
    private int TotalCount;
    private List<RootResults> RootResults;
    
    public List<RootResults> getRootResults()
    {
        return RootResults;
    }
    public void setRootResults(List<RootResults> rootResults) 
    {
        RootResults = rootResults;
    }
    
    public int getTotalCount()
    {
        return TotalCount;
    }
    public void setTotalCount(int totalCount) 
    {
        TotalCount = totalCount;
    }
   
}
