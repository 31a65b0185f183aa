/*
 * Holds the interactor list result as one ServiceUnitDTO reference, which the accessor pair stores
 * and returns as is, without copying or checks.
 */
package com.midatra.newapp.object.GetServiceInteractorListAsJSONResult;

public class GetServiceInteractorListAsJSONResult {

    private ServiceUnitDTO ServiceUnitDTO;

    /**
     *
     * @return
     * The ServiceUnitDTO
     */
    public ServiceUnitDTO getServiceUnitDTO() {
        // Returns null until setServiceUnitDTO is called.
        return ServiceUnitDTO;
    }

    /**
     *
     * @param serviceUnitDTO
     * The ServiceUnitDTO
     */
    public void setServiceUnitDTO(ServiceUnitDTO serviceUnitDTO) {
        this.ServiceUnitDTO = serviceUnitDTO;
    }

}
