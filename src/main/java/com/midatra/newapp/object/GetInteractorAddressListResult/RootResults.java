/*
 * Carries one address as read-only data: there are no setters and no constructor taking values, so
 * fields change only by being written directly, and each getter returns its field unchanged.
 */
package com.midatra.newapp.object.GetInteractorAddressListResult;

/**
 * One address of GetInteractorAddressListResult, as DataBaseAdapter.InteractorAddress stores it.
 * Field names keep the capitalised spelling of the service's JSON keys. Unset ints read 0 and
 * strings null.
 */
public class RootResults {

	/**
	 * A missing key leaves AddressID at 0, so 0 cannot tell a missing id from one the service sent
	 * as 0.
	 */
	private int AddressID;

	private String City;

	/**
	 * CountryID and CountryName are filled separately, and nothing here checks that they agree.
	 */
	private int CountryID;

	private String CountryName;

	private int DTOState;

	private String Fax;

	private String LocationExtendedValue;

	private String LocationValue;

	private String Name;

	private String Phone;

	private String PostalCode;

	private String State;

	private String Street1;

	private String Street2;

	public int getAddressID() {
		return this.AddressID;
	}

	public String getCity() {
		return this.City;
	}

	public int getCountryID() {
		return this.CountryID;
	}

	public String getCountryName() {
		return this.CountryName;
	}

	public int getDTOState() {
		return this.DTOState;
	}

	public String getFax() {
		return this.Fax;
	}

	public String getLocationExtendedValue() {
		return this.LocationExtendedValue;
	}

	public String getLocationValue() {
		return this.LocationValue;
	}

	public String getName() {
		return this.Name;
	}

	public String getPhone() {
		return this.Phone;
	}

	public String getPostalCode() {
		return this.PostalCode;
	}

	public String getState() {
		return this.State;
	}

	public String getStreet1() {
		return this.Street1;
	}

	public String getStreet2() {
		return this.Street2;
	}

}
