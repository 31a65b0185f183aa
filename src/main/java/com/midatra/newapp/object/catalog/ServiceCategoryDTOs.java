/*
 * Middle level of the catalog tree: one category with its image path, weight and interactor type,
 * holding a list of ServiceSubCategoryDTOs. It implements Serializable, so its sub-category list
 * must hold serializable objects when a catalog is written out.
 */
package com.midatra.newapp.object.catalog;

import java.io.Serializable;
import java.util.List;

public class ServiceCategoryDTOs implements Serializable
{
	private static final long serialVersionUID = 1L;
	private int DTOState;
	private String FullImagePath;
	private int ID;
	private int InteractorTypeID;
	private String Name;
	/**
	 * Stored as a String, so weights compared as text put "10" before "9"; numeric ordering needs
	 * parsing first.
	 */
	private String Weight;
	/**
	 * Null until setServiceSubCategoryDTOs is called.
	 */
	private List<ServiceSubCategoryDTOs> ServiceSubCategoryDTOs;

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
	

	public int getInteractorTypeID() {
		return InteractorTypeID;
	}

	public void setInteractorTypeID(int interactorTypeID) {
		InteractorTypeID = interactorTypeID;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public List<ServiceSubCategoryDTOs> getServiceSubCategoryDTOs() {
		return ServiceSubCategoryDTOs;
	}

	public void setServiceSubCategoryDTOs(
			List<ServiceSubCategoryDTOs> serviceSubCategoryDTOs) {
		ServiceSubCategoryDTOs = serviceSubCategoryDTOs;
	}

	public String getWeight() {
		return Weight;
	}

	public void setWeight(String weight) {
		Weight = weight;
	}


}
