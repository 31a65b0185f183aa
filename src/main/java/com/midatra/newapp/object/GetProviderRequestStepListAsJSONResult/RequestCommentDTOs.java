/*
 * Holds one request comment as a mutable bean of private fields, each with a plain getter and
 * setter and no checks or conversions. It is declared in the same package as the step types, but
 * neither IEnumerable nor GetProviderRequestStepListAsJSONResult refers to it.
 */
package com.midatra.newapp.object.GetProviderRequestStepListAsJSONResult;

public class RequestCommentDTOs {

    private String AlternateComment;
    private String AlternateInteractorName;
    private String Comment;
    /**
     * CommentDate is plain text; nothing here parses it, so ordering comments by date needs
     * parsing first.
     */
    private String CommentDate;
    private int DTOState;
    private String InteractorFullName;
    /**
     * Starts false, so a comment whose flag was never set reads as not by the requester.
     */
    private boolean IsByRequester;
    /**
     * Both IDs are ints that default to 0, so an unset ID reads as 0; nothing checks that
     * RequestID matches a step's RequestID.
     */
    private int RequestCommentID;
    private int RequestID;

    public String getAlternateComment() {
        return AlternateComment;
    }

    public void setAlternateComment(String alternateComment) {
        this.AlternateComment = alternateComment;
    }

    public String getAlternateInteractorName() {
        return AlternateInteractorName;
    }

    public void setAlternateInteractorName(String alternateInteractorName) {
        this.AlternateInteractorName = alternateInteractorName;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        this.Comment = comment;
    }

    public String getCommentDate() {
        return CommentDate;
    }

    public void setCommentDate(String commentDate) {
        this.CommentDate = commentDate;
    }

    public int getDTOState() {
        return DTOState;
    }

    public void setDTOState(int dTOState) {
        this.DTOState = dTOState;
    }

    public String getInteractorFullName() {
        return InteractorFullName;
    }

    public void setInteractorFullName(String interactorFullName) {
        this.InteractorFullName = interactorFullName;
    }

    public boolean getIsByRequester() {
        return IsByRequester;
    }

    public void setIsByRequester(boolean isByRequester) {
        this.IsByRequester = isByRequester;
    }

    public int getRequestCommentID() {
        return RequestCommentID;
    }

    public void setRequestCommentID(int requestCommentID) {
        this.RequestCommentID = requestCommentID;
    }

    public int getRequestID() {
        return RequestID;
    }

    public void setRequestID(int requestID) {
        this.RequestID = requestID;
    }

}
