/*
 * Holds one RequestDTO reference, null until setRequestDTO stores one; getRequestDTO returns it
 * unchanged.
 */
package com.midatra.newapp.object.RequestAddResult;

public class RequestAddResult {
    private RequestDTO RequestDTO;

    public RequestDTO getRequestDTO() {
        return RequestDTO;
    }

    public void setRequestDTO(RequestDTO requestDTO) {
        RequestDTO = requestDTO;
    }
}
