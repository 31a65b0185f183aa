/*
 * Holds one comment on a request as a mutable bean: ids, the comment text and its alternate form,
 * the commenter's name, the date, and a flag for who wrote it. Each accessor only stores or
 * returns its field; nothing is validated or derived.
 */
package com.midatra.newapp.object.UpdateRequestResult;

public class RequestCommentDTOs {

    private int DTOState;
    private int RequestCommentID;
    /**
     * RequestID ties the comment to a request only by number; nothing here checks that it matches
     * any other object.
     */
    private int RequestID;

    private String AlternateComment;
    private String AlternateInteractorName;
    private String Comment;
    /**
     * CommentDate is kept as a String, so no date parsing or format check happens here.
     */
    private String CommentDate;
    private String InteractorFullName;

    private boolean IsByRequester;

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

    public void setCommentDate(String commentDate) {
        CommentDate = commentDate;
    }

    public int getDTOState() {
        return DTOState;
    }

    /**
     * this. is needed because the parameter shares the field's name; without it the field would
     * never change.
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
