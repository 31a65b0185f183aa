/*
 * Wraps a single RequestDTO value behind a plain getter and setter, with no other state.
 */
package com.midatra.newapp.object.RequestAddAsDraftResult;

public class RequestAddAsDraftResult {
    private RequestDTO RequestDTO;

    public RequestDTO getRequestDTO() {
        return RequestDTO;
    }

    public void setRequestDTO(RequestDTO requestDTO) {
        RequestDTO = requestDTO;
    }
}
