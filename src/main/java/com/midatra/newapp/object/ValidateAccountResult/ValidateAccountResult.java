/*
 * Holds the fields of an account-validation reply as private values, each with a plain getter and
 * setter. No method checks, copies or converts anything, so each getter returns exactly the last
 * value set, or the field's default when it was never set.
 */
package com.midatra.newapp.object.ValidateAccountResult;

import java.util.ArrayList;
import java.util.List;

public class ValidateAccountResult 
{
    /**
     * Starts as an empty list, so getRoles returns a non-null list until setRoles replaces it;
     * setRoles stores the list it is given, a null one included, and getRoles hands out that same
     * list.
     */
    private List<String> Roles = new ArrayList<String>();
    private String StorageURL;
    private int CompanyLanguageID;
    private String DefaultStorageURL;
    private boolean IsLicenseRead;
    private String Name;

    public int getCompanyLanguageID()
    {
        return CompanyLanguageID;
    }
        

    public void setCompanyLanguageID(int companyLanguageID)
    {
        CompanyLanguageID = companyLanguageID;
    }

    public String getDefaultStorageURL()
    {
        return DefaultStorageURL;
    }

    public void setDefaultStorageURL(String defaultStorageURL)
    {
        DefaultStorageURL = defaultStorageURL;
    }

    public boolean isIsLicenseRead()
    {
        return IsLicenseRead;
    }

    public void setIsLicenseRead(boolean isLicenseRead)
    {
        IsLicenseRead = isLicenseRead;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String name)
    {
        Name = name;
    }

    public List<String> getRoles()
    {
        return Roles;
    }

    public void setRoles(List<String> roles)
    {
        Roles = roles;
    }

    public String getStorageURL()
    {
        return StorageURL;
    }

    public void setStorageURL(String storageURL)
    {
        StorageURL = storageURL;
    }
    
}
