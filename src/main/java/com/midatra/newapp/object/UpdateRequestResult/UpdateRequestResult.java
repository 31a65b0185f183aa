/*
 * Holds a single RequestDTO, null until set, returned by the getter exactly as stored.
 */
package com.midatra.newapp.object.UpdateRequestResult;

public class UpdateRequestResult {


    private RequestDTO RequestDTO;

    public RequestDTO getRequestDTO() {
        return RequestDTO;
    }
    public void setRequestDTO(RequestDTO requestDTO) {
        this.RequestDTO = requestDTO;
    }

}
