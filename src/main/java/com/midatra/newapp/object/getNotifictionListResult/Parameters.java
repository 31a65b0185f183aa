/*
 * Groups the values for a notification: the request step, request, item, item sub-group, asset and
 * asset sub-group IDs as Strings, a notification type number and a list of interactor IDs. The
 * setters store values as given, and getInteractorIDs returns the live list, so callers can add
 * IDs to it directly.
 */
package com.midatra.newapp.object.getNotifictionListResult;

import java.util.ArrayList;
import java.util.List;

public class Parameters 
{
    private String requestStepID;
    private String requestID;
    private String itemID;
    private String itemSubGroupID;
    private String assetID;
    private String assetSubGroupID;
    /**
     * Defaults to 0 when never set.
     */
    private int notificationTypeID;
    /**
     * Created empty by the constructor, so IDs can be appended through getInteractorIDs without a
     * prior set; setInteractorIDs replaces the list, and a null passed there stays null.
     */
    private List<Integer> interactorIDs;

    public Parameters()
    {
        interactorIDs = new ArrayList<Integer>();
    }
    public String getRequestStepID() 
    {
            return requestStepID;
    }

    public void setRequestStepID(String requestStepID) 
    {
            this.requestStepID = requestStepID;
    }

    public String getRequestID() 
    {
            return requestID;
    }

    public void setRequestID(String requestID) 
    {
            this.requestID = requestID;
    }

    public String getItemID() 
    {
            return itemID;
    }

    public void setItemID(String itemID) 
    {
            this.itemID = itemID;
    }

    public String getItemSubGroupID() 
    {
            return itemSubGroupID;
    }

    public void setItemSubGroupID(String itemSubGroupID)
    {
            this.itemSubGroupID = itemSubGroupID;
    }

    public String getAssetID()
    {
            return assetID;
    }

    public void setAssetID(String assetID) 
    {
            this.assetID = assetID;
    }

    public String getAssetSubGroupID()
    {
            return assetSubGroupID;
    }

    public void setAssetSubGroupID(String assetSubGroupID) 
    {
            this.assetSubGroupID = assetSubGroupID;
    }

    public int getNotificationTypeID()
    {
            return notificationTypeID;
    }

    public void setNotificationTypeID(int notificationTypeID)
    {
            this.notificationTypeID = notificationTypeID;
    }

    public List<Integer> getInteractorIDs()
    {
            return interactorIDs;
    }

    public void setInteractorIDs(List<Integer> interactorIDs) 
    {
            this.interactorIDs = interactorIDs;
    }


}
