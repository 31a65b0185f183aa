/*
 * Carries one comment on a request as mutable fields, each with its own getter and setter and no
 * logic. CommentDate is kept as a String, so nothing here parses it or checks its format.
 * RequestID links the comment to a request only by number, since no reference to a request object
 * is held. Unset ints read 0 and unset Strings read null.
 */
package com.midatra.newapp.object.RequestAddAsDraftResult;

public class RequestCommentDTOs {
    private String AlternateComment;
    private String AlternateInteractorName;
    private String Comment;
    private String CommentDate;
    /**
     * DTOState is an unchecked int that reads 0 until it is set.
     */
    private int DTOState;
    private String InteractorFullName;
    /**
     * IsByRequester is a primitive boolean, so a comment whose flag was never set reads as not by
     * the requester.
     */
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

    public void setCommentDate(String commentDate) {
        CommentDate = commentDate;
    }

    public int getDTOState() {
        return DTOState;
    }

    /**
     * this. is needed here because the parameter shadows the field of the same name.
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
