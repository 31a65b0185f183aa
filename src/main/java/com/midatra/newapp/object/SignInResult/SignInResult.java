/*
 * Holds the values of a sign-in result as plain fields, each read and written through a matching
 * getter and setter with no checks or conversion. Every value is whatever the last setter stored,
 * or Java's default (0, false or null) if none was called.
 */
package com.midatra.newapp.object.SignInResult;

public class SignInResult {

    private int CompanyLanguageID;
    private String DefaultStorageURL;
    private boolean IsLicenseRead;
    private String Name;
    /**
     * The array passed to setRoles is stored and returned as the same reference, so changes to its
     * elements are seen by every holder.
     */
    private String[] Roles;
    private String StorageURL;

    public int getCompanyLanguageID() {
        return CompanyLanguageID;
    }

    public void setCompanyLanguageID(int companyLanguageID) {
        CompanyLanguageID = companyLanguageID;
    }

    public String getDefaultStorageURL() {
        return DefaultStorageURL;
    }

    public void setDefaultStorageURL(String defaultStorageURL) {
        DefaultStorageURL = defaultStorageURL;
    }

    public boolean getIsLicenseRead() {
        return IsLicenseRead;
    }

    public void setIsLicenseRead(boolean isLicenseRead) {
        IsLicenseRead = isLicenseRead;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String[] getRoles() {
        return Roles;
    }

    public void setRoles(String[] roles) {
        Roles = roles;
    }

    public String getStorageURL() {
        return StorageURL;
    }

    public void setStorageURL(String storageURL) {
        StorageURL = storageURL;
    }
}
