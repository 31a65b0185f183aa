package com.midatra.newapp.object.GetServiceInteractorListAsJSONResult;

import java.util.List;

/**
 * The units that provide a service, {"UnitDTOs":[...]}; each UnitDTOs entry holds its
 * interactors. Null until set.
 */
public class ServiceUnitDTO {

	private List<UnitDTOs> UnitDTOs;

}
