/*
 * Carries one comment on a request: its text and an alternate text, the date as an unparsed
 * String, the commenter's names, whether the requester wrote it, and int ids for the comment and
 * its request. Each field has a getter and setter that store values unchecked; unset ints read 0,
 * the boolean false and the Strings null.
 */
package com.midatra.newapp.object.RequestAddResult;

public class RequestCommentDTOs {
    private String AlternateComment;
    private String AlternateInteractorName;
    private String Comment;
    private String CommentDate;
    private int DTOState;
    private String InteractorFullName;
    private boolean IsByRequester;
    private int RequestCommentID;
    private int RequestID;

    public String getAlternateComment() {
        return AlternateComment;
    }

    public void setAlternateComment(String alternateComment) {
        AlternateComment = alternateComment;
    }

    public String getAlternateInteractorName() {
        return AlternateInteractorName;
    }

    public void setAlternateInteractorName(String alternateInteractorName) {
        AlternateInteractorName = alternateInteractorName;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getCommentDate() {
        return CommentDate;
    }

    /**
     * The date stays text and no format is enforced, so any string, including null, is accepted
     * and returned unchanged.
     */
    public void setCommentDate(String commentDate) {
        CommentDate = commentDate;
    }

    public int getDTOState() {
        return DTOState;
    }

    /**
     * this. is needed because the parameter has exactly the field's name; without it the field
     * would keep its old value.
     */
    public void setDTOState(int DTOState) {
        this.DTOState = DTOState;
    }

    public String getInteractorFullName() {
        return InteractorFullName;
    }

    public void setInteractorFullName(String interactorFullName) {
        InteractorFullName = interactorFullName;
    }

    public boolean getIsByRequester() {
        return IsByRequester;
    }

    public void setIsByRequester(boolean isByRequester) {
        IsByRequester = isByRequester;
    }

    public int getRequestCommentID() {
        return RequestCommentID;
    }

    public void setRequestCommentID(int requestCommentID) {
        RequestCommentID = requestCommentID;
    }

    public int getRequestID() {
        return RequestID;
    }

    public void setRequestID(int requestID) {
        RequestID = requestID;
    }
}
