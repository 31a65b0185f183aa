/*
 * Describes one language set up for a company: its IDs, key, name, direction and several yes/no
 * flags. Every method only reads or writes one field, and unset fields keep the Java defaults of
 * 0, false and null.
 */
package com.midatra.newapp.object.GetCompanyLanguageListResult;

public class RootResults {

    private int CompanyID;
    private int CompanyLanguageID;
    private boolean IsCustomTranslationReady;
    /**
     * Nothing in this class stops several entries in one list from all having IsDefault or
     * IsSelected set. A caller that picks the default language must therefore decide what to do
     * when none or more than one entry is marked.
     */
    private boolean IsDefault;
    private boolean IsKeywordTranslationReady;
    private boolean IsSelected;
    private String Key;
    private int LanguageID;
    private String Name;
    private boolean RTL;

    public int getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(int companyID) {
        CompanyID = companyID;
    }

    public int getCompanyLanguageID() {
        return CompanyLanguageID;
    }

    public void setCompanyLanguageID(int companyLanguageID) {
        CompanyLanguageID = companyLanguageID;
    }

    /**
     * The boolean getters here use a get prefix rather than is, unlike the keyword entry class.
     * JavaBeans accepts both forms, so this getter still exposes a property named
     * isCustomTranslationReady.
     */
    public boolean getIsCustomTranslationReady() {
        return IsCustomTranslationReady;
    }

    public void setIsCustomTranslationReady(boolean isCustomTranslationReady) {
        IsCustomTranslationReady = isCustomTranslationReady;
    }

    public boolean getIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(boolean isDefault) {
        IsDefault = isDefault;
    }

    public boolean getIsKeywordTranslationReady() {
        return IsKeywordTranslationReady;
    }

    public void setIsKeywordTranslationReady(boolean isKeywordTranslationReady) {
        IsKeywordTranslationReady = isKeywordTranslationReady;
    }

    public boolean getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        IsSelected = isSelected;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public int getLanguageID() {
        return LanguageID;
    }

    public void setLanguageID(int languageID) {
        LanguageID = languageID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean getRTL() {
        return RTL;
    }

    public void setRTL(boolean rTL) {
        RTL = rTL;
    }
}
