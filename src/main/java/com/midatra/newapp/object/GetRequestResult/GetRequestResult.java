/*
 * Holds one RequestDTO reference behind a getter and setter, with no checks or copying.
 */
package com.midatra.newapp.object.GetRequestResult;

public class GetRequestResult {
    private RequestDTO RequestDTO;
    public RequestDTO getRequestDTO(){return RequestDTO;}
    public void setRequestDTO(RequestDTO requestDTO){RequestDTO = requestDTO;}
}
