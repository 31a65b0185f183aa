/*
 * Holds one comment entry in nine private fields, with setters and getters that store and return
 * each value unchanged and check nothing.
 */
package com.midatra.newapp.object.GetRequestResult;

public class RequestCommentDTOs {
    private String AlternateComment;
    private String AlternateInteractorName;
    private String Comment;
    /**
     * The date is kept as a String, so no parsing or format check happens here; a caller needing a
     * date must parse it itself.
     */
    private String CommentDate;
    private int DTOState;
    private String InteractorFullName;
    private boolean IsByRequester;
    private int RequestCommentID;
    private int RequestID;

    public void setAlternateComment(String alternateComment) { AlternateComment = alternateComment; }

    public void setAlternateInteractorName(String alternateInteractorName) { AlternateInteractorName = alternateInteractorName; }

    public void setComment(String comment) { Comment = comment; }

    public void setCommentDate(String commentDate) { CommentDate = commentDate; }

    /**
     * The parameter shadows the field of the same name, so this. is required for the assignment to
     * reach the field.
     */
    public void setDTOState(int DTOState) { this.DTOState = DTOState; }

    public void setInteractorFullName(String interactorFullName) { InteractorFullName = interactorFullName; }

    /**
     * The boolean uses getIsByRequester rather than an is-prefixed getter, and reads false until
     * set.
     */
    public void setIsByRequester(boolean isByRequester) { IsByRequester = isByRequester;}

    public void setRequestCommentID(int requestCommentID) { RequestCommentID = requestCommentID; }

    public void setRequestID(int requestID) { RequestID = requestID; }

    public String getAlternateComment() {
        return AlternateComment;
    }

    public String getAlternateInteractorName() {
        return AlternateInteractorName;
    }

    public String getComment() {
        return Comment;
    }

    public String getCommentDate() {
        return CommentDate;
    }

    public int getDTOState() {
        return DTOState;
    }

    public String getInteractorFullName() {
        return InteractorFullName;
    }

    public boolean getIsByRequester() {
        return IsByRequester;
    }

    /**
     * Both IDs are int, so one never set reads as 0, the same as a real ID of 0.
     */
    public int getRequestCommentID() {
        return RequestCommentID;
    }

    public int getRequestID() {
        return RequestID;
    }
}
