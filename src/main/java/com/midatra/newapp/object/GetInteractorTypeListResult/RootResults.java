/*
 * Holds one interactor type as settable fields: its numeric ID, its name and whether public
 * registration is enabled. An unset ID reads 0, an unset name reads null, and an unset flag reads
 * false.
 */
package com.midatra.newapp.object.GetInteractorTypeListResult;

public class RootResults{

    private int ID;
    private boolean IsPublicRegistrationEnabled;
    private String Name;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public boolean getIsPublicRegistrationEnabled() {
        return IsPublicRegistrationEnabled;
    }

    public void setIsPublicRegistrationEnabled(boolean isPublicRegistrationEnabled) {
        IsPublicRegistrationEnabled = isPublicRegistrationEnabled;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
