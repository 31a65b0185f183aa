/*
 * Holds the state of one request step as a mutable set of values, read and written only through
 * matching getter and setter pairs over private fields. Nothing in the class links one field to
 * another, so setting one flag never changes a different one, and no setter checks or converts its
 * input. Callers fill an instance field by field in any order. Any value not yet set reads back as
 * null for text, 0 for numbers and false for flags.
 */
package com.midatra.newapp.object.RequestAddResult;

/**
 * The class declares no constructor, so Java supplies the no-argument one and every new instance
 * starts with all defaults. An int of 0 here cannot be told apart from a 0 that was set on
 * purpose.
 */
public class RequestStepDTO {
    /**
     * Fields keep capitalised names while the accessors use camelCase. Under JavaBeans
     * introspection the property names come from the method names, so getAlternateName gives
     * alternateName, not from these fields.
     */
    private String AlternateName;
    private String AssignableInteractorTypeID;
    private String AssignableRoleTypeID;
    /**
     * AssignedProviderRoleID is an int while the ID-like fields around it are Strings, so an unset
     * value reads as 0 rather than null.
     */
    private int AssignedProviderRoleID;
    private String CheckedOutProviderID;
    private String CheckedOutProviderName;
    /**
     * Kept as a raw int with no range check; any int value, including a negative one, is stored as
     * given.
     */
    private int DTOState;
    private String ExtraLine1;
    private String ExtraLine2;
    /**
     * Dates are held as plain text and never parsed, so the format is whatever the caller
     * supplied, and an empty or unparseable string is stored unchanged.
     */
    private String FinishDate;
    private boolean HasAcknowledgment;
    private boolean HasAttributes;
    private boolean HasNotification;
    /**
     * ID is a primitive int, so a freshly built object reports 0 until setID is called.
     */
    private int ID;
    private String IntegrationMethodID;
    private String IntegrationParameters;
    private String IntegrationResult;
    /**
     * Boolean fields with an Is prefix get getters named isIs..., which JavaBeans introspection
     * reads as properties such as isAcknowledgment rather than acknowledgment.
     */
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
    private String LastWiggleNotification;
    private String Name;
    private String NotificationDefaultPrinterID;
    private String NotifyOtherAsProvider;
    private String NotifyOtherAsRequester;
    /**
     * Unlike ID and RequestID, the parent step reference is a String, so it can be null where the
     * int IDs fall back to 0.
     */
    private String ParentRequestStepID;
    private String ProviderComments;
    private String ProviderName;
    private String ProviderRoleName;
    /**
     * Despite the name, this field is a String, not a nested object; whatever text is set is
     * returned as it was given.
     */
    private String RequestDTO;
    private int RequestID;
    private String RequesterImagePath;
    /**
     * The class applies no ordering or uniqueness to SequenceNo, so two steps can carry the same
     * number.
     */
    private int SequenceNo;
    private int SourceServiceStepID;
    private String StartDate;
    private boolean StepStatusIsClosed;
    private String StepStatusName;
    private String StepStatusSystemName;
    private String StepTypeName;
    /**
     * WiggleActionAfterMin and WiggleNotificationTimeSpan are Strings, so no unit conversion or
     * numeric check happens on set; WiggleCount is the only numeric field among them.
     */
    private String WiggleAction;
    private String WiggleActionAfterMin;
    private int WiggleCount;
    private String WiggleNotificationTimeSpan;

    public String getAlternateName() {
        return AlternateName;
    }

    /**
     * This parameter's name is lowercase and differs from the capitalised field, so the bare field
     * name already refers to the field and no this. is needed.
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

    /**
     * CheckedOutProviderID and IsCheckedOut are set separately; turning the flag off does not
     * clear the provider ID or name.
     */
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

    /**
     * Returns the stored int directly, which is 0 if setDTOState was never called.
     */
    public int getDTOState() {
        return DTOState;
    }

    /**
     * The parameter has the same name as the field, so this. is required. Without it, the
     * assignment would write the parameter back to itself and the field would stay 0.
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
     * A flag that was never set returns false, the same as one set to false explicitly.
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

    public int getID() {
        return ID;
    }

    /**
     * The this. qualifier is needed here because the parameter shadows the field ID. Without it,
     * setID would leave the field at 0.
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
     * The getter isIsAcknowledgment and the setter setIsAcknowledgment resolve to the same bean
     * property name, so introspection treats them as one read-write property.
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

    /**
     * The getter and setter spell this property exactly as the field does. Renaming only one of
     * them would split it into a read-only property and a write-only property.
     */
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
     * Returned as stored; the class never updates this value from WiggleCount or any other field.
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
     * Stores the reference it is given; a later call replaces it without touching RequestID.
     */
    public void setRequestDTO(String requestDTO) {
        RequestDTO = requestDTO;
    }

    /**
     * RequestID and RequestDTO are independent, so setting one neither fills nor checks the other.
     */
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

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    /**
     * StepStatusIsClosed is its own flag and is not derived from StepStatusName or
     * StepStatusSystemName, so the three can disagree if a caller sets them inconsistently.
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
     * WiggleCount is a primitive int with no lower bound, so a negative count is stored unchanged
     * and an unset count reads as 0.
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
     * As with every other setter here, the value is stored with no side effects and returned
     * unchanged by the matching getter.
     */
    public void setWiggleNotificationTimeSpan(String wiggleNotificationTimeSpan) {
        WiggleNotificationTimeSpan = wiggleNotificationTimeSpan;
    }
}
