/*
 * Holds one keyword entry as plain fields: a key and value, the language it belongs to with its
 * name and direction flag, a sequence number, and two ints whose meaning the class does not
 * define. Every accessor only stores or returns a field.
 */
package com.midatra.newapp.object.GetCompanyKeywordListResult;

public class RootResults {

    private int CompanyID;
    private int DTOState;
    private String Key;
    private int LanguageID;
    private String LanguageName;
    private boolean RTL;
    private int SequenceNo;
    private String Value;

    public int getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(int companyID) {
        CompanyID = companyID;
    }

    public int getDTOState() {
        return DTOState;
    }

    public void setDTOState(int dTOState) {
        DTOState = dTOState;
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

    public String getLanguageName() {
        return LanguageName;
    }

    public void setLanguageName(String languageName) {
        LanguageName = languageName;
    }

    /**
     * Named isRTL, so under JavaBeans rules the property is RTL, which stays upper-case because
     * its first two letters are capitals.
     */
    public boolean isRTL() {
        return RTL;
    }

    public void setRTL(boolean rTL) {
        RTL = rTL;
    }

    public int getSequenceNo() {
        return SequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        SequenceNo = sequenceNo;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
