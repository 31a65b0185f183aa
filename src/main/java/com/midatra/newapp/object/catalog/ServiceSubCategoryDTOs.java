/*
 * Lowest grouping in the catalog tree: one sub-category holding a list of ServiceDTOs. Like the
 * classes above it, it only stores values and is Serializable, and ServiceCategoryID is a plain
 * int that no method checks against the owning category's ID.
 */
package com.midatra.newapp.object.catalog;

import java.io.Serializable;
import java.util.List;

public class ServiceSubCategoryDTOs implements Serializable
{
	private static final long serialVersionUID = 1L;
	private int DTOState;
	private String FullImagePath;
	private int ID;
	private String Name;
	private int ServiceCategoryID;
	/**
	 * A String here as in the category class, so text comparison puts "10" before "9".
	 */
	private String Weight;
	private List<ServiceDTOs> ServiceDTOs;

	public int getDTOState() {
		return DTOState;
	}

	public void setDTOState(int dTOState) {
		DTOState = dTOState;
	}

	public String getFullImagePath() {
		return FullImagePath;
	}

	public void setFullImagePath(String fullImagePath) {
		FullImagePath = fullImagePath;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getServiceCategoryID() {
		return ServiceCategoryID;
	}

	public void setServiceCategoryID(int serviceCategoryID) {
		ServiceCategoryID = serviceCategoryID;
	}

	public List<ServiceDTOs> getServiceDTOs() {
		return ServiceDTOs;
	}

	public void setServiceDTOs(List<ServiceDTOs> serviceDTOs) {
		ServiceDTOs = serviceDTOs;
	}

	public String getWeight() {
		return Weight;
	}

	public void setWeight(String weight) {
		Weight = weight;
	}


}
