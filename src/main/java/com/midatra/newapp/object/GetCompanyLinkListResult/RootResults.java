/*
 * Describes one link to another company: the link and linked-company IDs, a domain, an icon path,
 * a name, a password, two flags and an int state whose values the class does not define. Each
 * method only sets or returns its field, with no checks.
 */
package com.midatra.newapp.object.GetCompanyLinkListResult;

public class RootResults {

    private int CompanyLinkID;
    private int DTOState;
    private String DomainName;
    private String IconImagePath;
    private boolean IsActive;
    private boolean IsPublicRegistrationEnabled;
    private int LinkedCompanyID;
    private String Name;
    private String Password;

    public int getCompanyLinkID() {
        return CompanyLinkID;
    }

    public void setCompanyLinkID(int companyLinkID) {
        CompanyLinkID = companyLinkID;
    }

    public int getDTOState() {
        return DTOState;
    }

    public void setDTOState(int dTOState) {
        DTOState = dTOState;
    }

    public String getDomainName() {
        return DomainName;
    }

    public void setDomainName(String domainName) {
        DomainName = domainName;
    }

    public String getIconImagePath() {
        return IconImagePath;
    }

    public void setIconImagePath(String iconImagePath) {
        IconImagePath = iconImagePath;
    }

    public boolean getIsActive() {
        return IsActive;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }

    public boolean getIsPublicRegistrationEnabled() {
        return IsPublicRegistrationEnabled;
    }

    public void setIsPublicRegistrationEnabled(boolean isPublicRegistrationEnabled) {
        IsPublicRegistrationEnabled = isPublicRegistrationEnabled;
    }

    /**
     * LinkedCompanyID is a separate field from CompanyLinkID. Both default to 0, so a zero ID
     * cannot be told apart from an unset one.
     */
    public int getLinkedCompanyID() {
        return LinkedCompanyID;
    }

    public void setLinkedCompanyID(int linkedCompanyID) {
        LinkedCompanyID = linkedCompanyID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Returns the password exactly as it was set, as a plain String; this class does no masking or
     * transformation of it.
     */
    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
