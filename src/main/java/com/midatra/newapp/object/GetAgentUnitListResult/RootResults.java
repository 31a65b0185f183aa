/*
 * One agent unit entry with a name, a concatenated path, a unit ID, an interactor type ID and a
 * DTO state, each held behind a plain getter and setter.
 */
package com.midatra.newapp.object.GetAgentUnitListResult;

public class RootResults {

	private String ConcatenatedPath;

	/**
	 * Number fields default to 0 and strings to null until they are set.
	 */
	private int DTOState;

	private int InteractorTypeID;

	private String Name;

	private int UnitID;

	public String getConcatenatedPath() {
		return this.ConcatenatedPath;
	}

	public void setConcatenatedPath(String ConcatenatedPath) {
		this.ConcatenatedPath = ConcatenatedPath;
	}

	public int getDTOState() {
		return this.DTOState;
	}

	public void setDTOState(int DTOState) {
		this.DTOState = DTOState;
	}

	public int getInteractorTypeID() {
		return this.InteractorTypeID;
	}

	public void setInteractorTypeID(int InteractorTypeID) {
		this.InteractorTypeID = InteractorTypeID;
	}

	public String getName() {
		return this.Name;
	}

	public void setName(String Name) {
		this.Name = Name;
	}

	public int getUnitID() {
		return this.UnitID;
	}

	public void setUnitID(int UnitID) {
		this.UnitID = UnitID;
	}

}
