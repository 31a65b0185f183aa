/*
 * Carries one comment entry as plain fields, each with a getter and a setter, and entries sit in
 * the RootResults list of GetRequestCommentListResult. Its RequestID is an int that nothing here
 * checks against any request. Fields start at their Java defaults: null for strings, 0 for ints,
 * false for the flag.
 */
package com.midatra.newapp.object.GetRequestCommentListResult;

public class RootResults {
    private String AlternateComment;
    private String AlternateInteractorName;
    private String Comment;
    /**
     * The date is kept as text, and nothing here parses it or checks its format.
     */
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

    public void setCommentDate(String commentDate) {
        CommentDate = commentDate;
    }

    public int getDTOState() {
        return DTOState;
    }

    /**
     * this. is needed because the parameter shares the field's name.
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

    /**
     * Under JavaBeans naming, isIsByRequester and setIsByRequester expose a property called
     * isByRequester, not the field name IsByRequester.
     */
    public boolean isIsByRequester() {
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
