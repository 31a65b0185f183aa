package com.midatra.newapp.object.GetAssignbleRoleListResult;

/**
 * One assignable role of GetAssignbleRoleListResult: {"ID":..., "Name":...}. Field names keep the
 * capitalised spelling of the service's JSON keys.
 */
public class RootResults {

	private int ID;

	private String Name;

	public int getID() {
		return this.ID;
	}

	public String getName() {
		return this.Name;
	}

}
