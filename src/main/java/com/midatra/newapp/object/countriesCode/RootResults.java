/*
 * One country record with a name, a numeric ID, a country code and two ISO code strings, stored
 * through plain getters and setters with no validation or normalisation.
 */
package com.midatra.newapp.object.countriesCode;

public class RootResults 
{
    
     /**
      * Held as a String, so a leading zero or plus sign in the code is kept as it was set.
      */
     private String CountryCode;
     private String CountryIsoCode1;
     private String CountryIsoCode2;
     private int ID;
     private String  Name;
    
    public String getCountryCode()
    {
        return CountryCode;
    }
    public void setCountryCode(String countryCode) 
    {
        CountryCode = countryCode;
    }
    
    public String getCountryIsoCode1()
    {
        return CountryIsoCode1;
    }
    public void setCountryIsoCode1(String countryIsoCode1) 
    {
        CountryIsoCode1 = countryIsoCode1;
    }
    
    public String getCountryIsoCode2()
    {
        return CountryIsoCode2;
    }
    public void setCountryIsoCode2(String countryIsoCode2) 
    {
        CountryIsoCode2 = countryIsoCode2;
    }
    
    public int getID()
    {
        return ID;
    }
    public void setID(int iD) 
    {
        ID = iD;
    }
    
    public String getName()
    {
        return Name;
    }
    public void setName(String name) 
    {
        Name = name;
    }
    
    

}
