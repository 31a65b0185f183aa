package com.midatra.newapp.object.GetProviderActiveRequestStepListAsJSONResult;

/**
 * One comment on a request. Every setter stores its value as given, including null, and nothing
 * here checks or derives any field.
 */
public class RequestCommentDTOs {

    private String AlternateComment;
    private String AlternateInteractorName;
    private String Comment;
    /**
     * The date is kept as text with no format checked or parsed here. Ordering comments by this
     * field compares strings, not times.
     */
    private String CommentDate;
    /**
     * Defaults to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int DTOState;
    private String InteractorFullName;
    private boolean IsByRequester;
    /**
     * Both IDs default to 0 when never set, the same as an explicit 0.
     */
    private int RequestCommentID;
    private int RequestID;

    /**
     *
     * @return
     * The AlternateComment
     */
    public String getAlternateComment() {
        return AlternateComment;
    }

    /**
     *
     * @param AlternateComment
     * The AlternateComment
     */
    public void setAlternateComment(String AlternateComment) {
        this.AlternateComment = AlternateComment;
    }

    /**
     *
     * @return
     * The AlternateInteractorName
     */
    public String getAlternateInteractorName() {
        return AlternateInteractorName;
    }

    /**
     *
     * @param AlternateInteractorName
     * The AlternateInteractorName
     */
    public void setAlternateInteractorName(String AlternateInteractorName) {
        this.AlternateInteractorName = AlternateInteractorName;
    }

    /**
     *
     * @return
     * The Comment
     */
    public String getComment() {
        return Comment;
    }

    /**
     *
     * @param Comment
     * The Comment
     */
    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    /**
     *
     * @return
     * The CommentDate
     */
    public String getCommentDate() {
        return CommentDate;
    }

    /**
     *
     * @param CommentDate
     * The CommentDate
     */
    public void setCommentDate(String CommentDate) {
        this.CommentDate = CommentDate;
    }

    /**
     *
     * @return
     * The DTOState
     */
    public int getDTOState() {
        return DTOState;
    }

    /**
     *
     * @param DTOState
     * The DTOState
     */
    public void setDTOState(int DTOState) {
        this.DTOState = DTOState;
    }

    /**
     *
     * @return
     * The InteractorFullName
     */
    public String getInteractorFullName() {
        return InteractorFullName;
    }

    /**
     *
     * @param InteractorFullName
     * The InteractorFullName
     */
    public void setInteractorFullName(String InteractorFullName) {
        this.InteractorFullName = InteractorFullName;
    }

    /**
     *
     * @return
     * The IsByRequester
     */
    public boolean getIsByRequester() {
        return IsByRequester;
    }

    /**
     *
     * @param IsByRequester
     * The IsByRequester
     */
    public void setIsByRequester(boolean IsByRequester) {
        this.IsByRequester = IsByRequester;
    }

    /**
     *
     * @return
     * The RequestCommentID
     */
    public int getRequestCommentID() {
        return RequestCommentID;
    }

    /**
     *
     * @param RequestCommentID
     * The RequestCommentID
     */
    public void setRequestCommentID(int RequestCommentID) {
        this.RequestCommentID = RequestCommentID;
    }

    /**
     *
     * @return
     * The RequestID
     */
    public int getRequestID() {
        return RequestID;
    }

    /**
     *
     * @param RequestID
     * The RequestID
     */
    public void setRequestID(int RequestID) {
        this.RequestID = RequestID;
    }

}
