/*
 * One notification entry holding its ID, message text, insertion date and interactor ID as plain
 * fields with getters and setters.
 */
package com.midatra.newapp.object.getNotifictionListResult;

public class IEnumerable1 
{
    /**
     * Kept as the raw String it was set with; nothing here parses the date, so any format check is
     * left to callers.
     */
    private String InsertionDate;
    private int InteractorID;
    private String Message;
    private String NotificationID;

    public String getInsertionDate() {
            return InsertionDate;
    }

    public void setInsertionDate(String insertionDate) {
            InsertionDate = insertionDate;
    }

    public int getInteractorID() {
            return InteractorID;
    }

    public void setInteractorID(int interactorID) {
            InteractorID = interactorID;
    }

    public String getMessage() {
            return Message;
    }

    public void setMessage(String message) {
            Message = message;
    }

    public String getNotificationID() {
            return NotificationID;
    }

    public void setNotificationID(String notificationID) {
            NotificationID = notificationID;
    }


}
