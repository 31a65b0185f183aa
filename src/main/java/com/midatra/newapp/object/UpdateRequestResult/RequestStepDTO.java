/*
 * Holds the data of one request step as a mutable bean: each private field has a public getter and
 * a public setter, and there is no other logic. Values go in only through the setters and come out
 * unchanged through the getters. Nothing is validated, converted or derived, and no call order is
 * required. Ids, counts and sequence numbers are ints and flags are booleans. Dates, time spans
 * and several ids are kept as plain Strings. There is no explicit constructor, so a new instance
 * holds Java's default values until each setter is called.
 */
package com.midatra.newapp.object.UpdateRequestResult;

/**
 * Java supplies a public no-argument constructor here, and equals, hashCode and toString are
 * inherited from Object, so two steps holding identical values compare unequal unless they are the
 * same object.
 */
public class RequestStepDTO {

    /**
     * Field names start with a capital letter, so under JavaBeans naming the property names come
     * from the accessors instead: getAlternateName gives the property alternateName, not
     * AlternateName.
     */
    private String AlternateName;
    private String AssignableInteractorTypeID;
    private String AssignableRoleTypeID;
    /**
     * Int fields such as this one start at 0 until set, so an unset id cannot be told apart from a
     * real id of 0.
     */
    private int AssignedProviderRoleID;
    private String CheckedOutProviderID;
    private String CheckedOutProviderName;
    /**
     * Stored and returned as a raw int; no range or meaning is checked here.
     */
    private int DTOState;
    private String ExtraLine1;
    private String ExtraLine2;
    /**
     * Dates are kept as text and never parsed, so any format, an empty string or null passes
     * through unchanged, and comparing two of them as Strings orders them by characters, not by
     * time.
     */
    private String FinishDate;
    /**
     * Boolean fields start false, so a flag that was never set reads the same as one that was
     * explicitly cleared.
     */
    private boolean HasAcknowledgment;
    private boolean HasAttributes;
    private boolean HasNotification;
    /**
     * The step's own id is an int while ParentRequestStepID is a String, so matching a step to its
     * parent needs one side converted, for example Integer.toString(getID()).
     */
    private int ID;
    private String IntegrationMethodID;
    private String IntegrationParameters;
    private String IntegrationResult;
    private boolean IsAcknowledgment;
    private boolean IsActionable;
    private boolean IsAssignable;
    private boolean IsAutoApprove;
    private boolean IsCheckedOut;
    private boolean IsComposite;
    private boolean IsIntegration;
    private boolean IsMainStream;
    private boolean IsNeutralEmotion;
    private boolean IsNotfiySummary;
    private boolean IsNotification;
    private boolean IsNotifyDetails;
    private boolean IsNotifyPrinter;
    private boolean IsNotifyProvider;
    private boolean IsNotifyReceipt;
    private boolean IsNotifyRequester;
    private boolean IsProcessedByWiggle;
    private boolean IsProviderVisible;
    private boolean IsRecallable;
    private boolean IsRequesterVisible;
    private boolean IsReturnable;
    private boolean IsShowReceipt;
    private boolean IsWiggleActionEnabled;
    private boolean IsWiggleNotificationEnabled;
    /**
     * Kept as text like the other wiggle values; no time type is applied to it.
     */
    private String LastWiggleNotification;
    private String Name;
    private String NotificationDefaultPrinterID;
    private String NotifyOtherAsProvider;
    private String NotifyOtherAsRequester;
    private String ParentRequestStepID;
    private String ProviderComments;
    private String ProviderName;
    private String ProviderRoleName;
    /**
     * Although it shares its name with the RequestDTO type held by UpdateRequestResult, this field
     * is a String, so it carries text and not a nested object.
     */
    private String RequestDTO;
    private int RequestID;
    private String RequesterImagePath;
    /**
     * Stored as given; nothing here keeps sequence numbers unique or ordered across the steps of a
     * request.
     */
    private int SequenceNo;
    private int SourceServiceStepID;
    private String StartDate;
    /**
     * Set independently of StepStatusName and StepStatusSystemName; no code here keeps the three
     * consistent with each other.
     */
    private boolean StepStatusIsClosed;
    private String StepStatusName;
    private String StepStatusSystemName;
    private String StepTypeName;
    private String WiggleAction;
    /**
     * A String rather than a number, so a caller needing a numeric value must parse it and handle
     * null or non-numeric text itself.
     */
    private String WiggleActionAfterMin;
    /**
     * There is no increment helper, so changing the count means reading, computing and setting it,
     * which is not atomic if an instance is shared across threads.
     */
    private int WiggleCount;
    private String WiggleNotificationTimeSpan;



    /**
     * Returns the stored reference as is, or null if the setter was never called.
     */
    public String getAlternateName() {
        return AlternateName;
    }

    /**
     * The parameter name is lower case, so the assignment reaches the field without this; no null
     * or blank check is made.
     */
    public void setAlternateName(String alternateName) {
        AlternateName = alternateName;
    }

    public String getAssignableInteractorTypeID() {
        return AssignableInteractorTypeID;
    }

    public void setAssignableInteractorTypeID(String assignableInteractorTypeID) {
        AssignableInteractorTypeID = assignableInteractorTypeID;
    }

    public String getAssignableRoleTypeID() {
        return AssignableRoleTypeID;
    }

    public void setAssignableRoleTypeID(String assignableRoleTypeID) {
        AssignableRoleTypeID = assignableRoleTypeID;
    }

    public int getAssignedProviderRoleID() {
        return AssignedProviderRoleID;
    }

    public void setAssignedProviderRoleID(int assignedProviderRoleID) {
        AssignedProviderRoleID = assignedProviderRoleID;
    }

    public String getCheckedOutProviderID() {
        return CheckedOutProviderID;
    }

    public void setCheckedOutProviderID(String checkedOutProviderID) {
        CheckedOutProviderID = checkedOutProviderID;
    }

    public String getCheckedOutProviderName() {
        return CheckedOutProviderName;
    }

    public void setCheckedOutProviderName(String checkedOutProviderName) {
        CheckedOutProviderName = checkedOutProviderName;
    }

    public int getDTOState() {
        return DTOState;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the parameter
     * would be assigned to itself and the field would stay 0.
     */
    public void setDTOState(int DTOState) {
        this.DTOState = DTOState;
    }

    public String getExtraLine1() {
        return ExtraLine1;
    }

    public void setExtraLine1(String extraLine1) {
        ExtraLine1 = extraLine1;
    }

    public String getExtraLine2() {
        return ExtraLine2;
    }

    public void setExtraLine2(String extraLine2) {
        ExtraLine2 = extraLine2;
    }

    public String getFinishDate() {
        return FinishDate;
    }

    public void setFinishDate(String finishDate) {
        FinishDate = finishDate;
    }

    /**
     * JavaBeans tools accept the is prefix only for primitive boolean getters, which these are;
     * this property is read as hasAcknowledgment.
     */
    public boolean isHasAcknowledgment() {
        return HasAcknowledgment;
    }

    public void setHasAcknowledgment(boolean hasAcknowledgment) {
        HasAcknowledgment = hasAcknowledgment;
    }

    public boolean isHasAttributes() {
        return HasAttributes;
    }

    public void setHasAttributes(boolean hasAttributes) {
        HasAttributes = hasAttributes;
    }

    public boolean isHasNotification() {
        return HasNotification;
    }

    public void setHasNotification(boolean hasNotification) {
        HasNotification = hasNotification;
    }

    /**
     * Under JavaBeans rules a name whose first two letters are capitals is not lowered, so this
     * property is seen as ID; getDTOState likewise gives DTOState.
     */
    public int getID() {
        return ID;
    }

    /**
     * As in setDTOState, the parameter shadows the field, so this.ID is needed to store the value.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public String getIntegrationMethodID() {
        return IntegrationMethodID;
    }

    public void setIntegrationMethodID(String integrationMethodID) {
        IntegrationMethodID = integrationMethodID;
    }

    public String getIntegrationParameters() {
        return IntegrationParameters;
    }

    public void setIntegrationParameters(String integrationParameters) {
        IntegrationParameters = integrationParameters;
    }

    public String getIntegrationResult() {
        return IntegrationResult;
    }

    public void setIntegrationResult(String integrationResult) {
        IntegrationResult = integrationResult;
    }

    /**
     * The doubled prefix comes from fields already named Is...: stripping is from
     * isIsAcknowledgment gives the property isAcknowledgment, which matches setIsAcknowledgment.
     */
    public boolean isIsAcknowledgment() {
        return IsAcknowledgment;
    }

    public void setIsAcknowledgment(boolean isAcknowledgment) {
        IsAcknowledgment = isAcknowledgment;
    }

    public boolean isIsActionable() {
        return IsActionable;
    }

    public void setIsActionable(boolean isActionable) {
        IsActionable = isActionable;
    }

    public boolean isIsAssignable() {
        return IsAssignable;
    }

    public void setIsAssignable(boolean isAssignable) {
        IsAssignable = isAssignable;
    }

    public boolean isIsAutoApprove() {
        return IsAutoApprove;
    }

    public void setIsAutoApprove(boolean isAutoApprove) {
        IsAutoApprove = isAutoApprove;
    }

    public boolean isIsCheckedOut() {
        return IsCheckedOut;
    }

    public void setIsCheckedOut(boolean isCheckedOut) {
        IsCheckedOut = isCheckedOut;
    }

    public boolean isIsComposite() {
        return IsComposite;
    }

    public void setIsComposite(boolean isComposite) {
        IsComposite = isComposite;
    }

    public boolean isIsIntegration() {
        return IsIntegration;
    }

    public void setIsIntegration(boolean isIntegration) {
        IsIntegration = isIntegration;
    }

    public boolean isIsMainStream() {
        return IsMainStream;
    }

    public void setIsMainStream(boolean isMainStream) {
        IsMainStream = isMainStream;
    }

    public boolean isIsNeutralEmotion() {
        return IsNeutralEmotion;
    }

    public void setIsNeutralEmotion(boolean isNeutralEmotion) {
        IsNeutralEmotion = isNeutralEmotion;
    }

    public boolean isIsNotfiySummary() {
        return IsNotfiySummary;
    }

    public void setIsNotfiySummary(boolean isNotfiySummary) {
        IsNotfiySummary = isNotfiySummary;
    }

    public boolean isIsNotification() {
        return IsNotification;
    }

    public void setIsNotification(boolean isNotification) {
        IsNotification = isNotification;
    }

    public boolean isIsNotifyDetails() {
        return IsNotifyDetails;
    }

    public void setIsNotifyDetails(boolean isNotifyDetails) {
        IsNotifyDetails = isNotifyDetails;
    }

    public boolean isIsNotifyPrinter() {
        return IsNotifyPrinter;
    }

    public void setIsNotifyPrinter(boolean isNotifyPrinter) {
        IsNotifyPrinter = isNotifyPrinter;
    }

    public boolean isIsNotifyProvider() {
        return IsNotifyProvider;
    }

    public void setIsNotifyProvider(boolean isNotifyProvider) {
        IsNotifyProvider = isNotifyProvider;
    }

    public boolean isIsNotifyReceipt() {
        return IsNotifyReceipt;
    }

    public void setIsNotifyReceipt(boolean isNotifyReceipt) {
        IsNotifyReceipt = isNotifyReceipt;
    }

    public boolean isIsNotifyRequester() {
        return IsNotifyRequester;
    }

    public void setIsNotifyRequester(boolean isNotifyRequester) {
        IsNotifyRequester = isNotifyRequester;
    }

    public boolean isIsProcessedByWiggle() {
        return IsProcessedByWiggle;
    }

    public void setIsProcessedByWiggle(boolean isProcessedByWiggle) {
        IsProcessedByWiggle = isProcessedByWiggle;
    }

    public boolean isIsProviderVisible() {
        return IsProviderVisible;
    }

    public void setIsProviderVisible(boolean isProviderVisible) {
        IsProviderVisible = isProviderVisible;
    }

    public boolean isIsRecallable() {
        return IsRecallable;
    }

    public void setIsRecallable(boolean isRecallable) {
        IsRecallable = isRecallable;
    }

    public boolean isIsRequesterVisible() {
        return IsRequesterVisible;
    }

    public void setIsRequesterVisible(boolean isRequesterVisible) {
        IsRequesterVisible = isRequesterVisible;
    }

    public boolean isIsReturnable() {
        return IsReturnable;
    }

    public void setIsReturnable(boolean isReturnable) {
        IsReturnable = isReturnable;
    }

    public boolean isIsShowReceipt() {
        return IsShowReceipt;
    }

    public void setIsShowReceipt(boolean isShowReceipt) {
        IsShowReceipt = isShowReceipt;
    }

    public boolean isIsWiggleActionEnabled() {
        return IsWiggleActionEnabled;
    }

    public void setIsWiggleActionEnabled(boolean isWiggleActionEnabled) {
        IsWiggleActionEnabled = isWiggleActionEnabled;
    }

    public boolean isIsWiggleNotificationEnabled() {
        return IsWiggleNotificationEnabled;
    }

    public void setIsWiggleNotificationEnabled(boolean isWiggleNotificationEnabled) {
        IsWiggleNotificationEnabled = isWiggleNotificationEnabled;
    }

    /**
     * Returns the stored text; nothing here records or updates it on its own.
     */
    public String getLastWiggleNotification() {
        return LastWiggleNotification;
    }

    public void setLastWiggleNotification(String lastWiggleNotification) {
        LastWiggleNotification = lastWiggleNotification;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNotificationDefaultPrinterID() {
        return NotificationDefaultPrinterID;
    }

    public void setNotificationDefaultPrinterID(String notificationDefaultPrinterID) {
        NotificationDefaultPrinterID = notificationDefaultPrinterID;
    }

    public String getNotifyOtherAsProvider() {
        return NotifyOtherAsProvider;
    }

    public void setNotifyOtherAsProvider(String notifyOtherAsProvider) {
        NotifyOtherAsProvider = notifyOtherAsProvider;
    }

    public String getNotifyOtherAsRequester() {
        return NotifyOtherAsRequester;
    }

    public void setNotifyOtherAsRequester(String notifyOtherAsRequester) {
        NotifyOtherAsRequester = notifyOtherAsRequester;
    }

    public String getParentRequestStepID() {
        return ParentRequestStepID;
    }

    public void setParentRequestStepID(String parentRequestStepID) {
        ParentRequestStepID = parentRequestStepID;
    }

    public String getProviderComments() {
        return ProviderComments;
    }

    public void setProviderComments(String providerComments) {
        ProviderComments = providerComments;
    }

    public String getProviderName() {
        return ProviderName;
    }

    public void setProviderName(String providerName) {
        ProviderName = providerName;
    }

    public String getProviderRoleName() {
        return ProviderRoleName;
    }

    public void setProviderRoleName(String providerRoleName) {
        ProviderRoleName = providerRoleName;
    }

    public String getRequestDTO() {
        return RequestDTO;
    }

    /**
     * Stores whatever text is passed; it is not tied to RequestID, so the two values can disagree.
     */
    public void setRequestDTO(String requestDTO) {
        RequestDTO = requestDTO;
    }

    public int getRequestID() {
        return RequestID;
    }

    public void setRequestID(int requestID) {
        RequestID = requestID;
    }

    public String getRequesterImagePath() {
        return RequesterImagePath;
    }

    public void setRequesterImagePath(String requesterImagePath) {
        RequesterImagePath = requesterImagePath;
    }

    public int getSequenceNo() {
        return SequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        SequenceNo = sequenceNo;
    }

    public int getSourceServiceStepID() {
        return SourceServiceStepID;
    }

    public void setSourceServiceStepID(int sourceServiceStepID) {
        SourceServiceStepID = sourceServiceStepID;
    }

    /**
     * StartDate and FinishDate are independent Strings; no check makes the start come before the
     * finish.
     */
    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    /**
     * Unlike the Is-prefixed flags, this getter has a single is prefix, so its property name is
     * stepStatusIsClosed.
     */
    public boolean isStepStatusIsClosed() {
        return StepStatusIsClosed;
    }

    public void setStepStatusIsClosed(boolean stepStatusIsClosed) {
        StepStatusIsClosed = stepStatusIsClosed;
    }

    public String getStepStatusName() {
        return StepStatusName;
    }

    public void setStepStatusName(String stepStatusName) {
        StepStatusName = stepStatusName;
    }

    public String getStepStatusSystemName() {
        return StepStatusSystemName;
    }

    public void setStepStatusSystemName(String stepStatusSystemName) {
        StepStatusSystemName = stepStatusSystemName;
    }

    public String getStepTypeName() {
        return StepTypeName;
    }

    public void setStepTypeName(String stepTypeName) {
        StepTypeName = stepTypeName;
    }

    public String getWiggleAction() {
        return WiggleAction;
    }

    public void setWiggleAction(String wiggleAction) {
        WiggleAction = wiggleAction;
    }

    public String getWiggleActionAfterMin() {
        return WiggleActionAfterMin;
    }

    public void setWiggleActionAfterMin(String wiggleActionAfterMin) {
        WiggleActionAfterMin = wiggleActionAfterMin;
    }

    /**
     * Returns 0 for a step whose count was never set.
     */
    public int getWiggleCount() {
        return WiggleCount;
    }

    public void setWiggleCount(int wiggleCount) {
        WiggleCount = wiggleCount;
    }

    public String getWiggleNotificationTimeSpan() {
        return WiggleNotificationTimeSpan;
    }

    /**
     * Like every other setter it only stores its argument, so setting the fields in any order
     * gives the same final state.
     */
    public void setWiggleNotificationTimeSpan(String wiggleNotificationTimeSpan) {
        WiggleNotificationTimeSpan = wiggleNotificationTimeSpan;
    }


}
