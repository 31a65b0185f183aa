/*
 * Carries one record's flat values, mostly strings, ints and booleans, plus a single nested
 * RequestDTO. Each value has a matching getter and setter with no validation, conversion or
 * cross-field logic. The accessors work independently, so fields can be filled in any order and
 * any subset can be left unset. Unset fields keep Java defaults: null for strings and RequestDTO,
 * 0 for ints and false for booleans. Instances are the element type of the list in
 * GetProviderActiveRequestStepListAsJSONResult. equals and hashCode are not overridden, so two
 * records with identical values still compare unequal.
 */
package com.midatra.newapp.object.GetProviderActiveRequestStepListAsJSONResult;

public class IEnumerable {
    /**
     * Field names start with a capital letter. That lets each setter assign without this., because
     * its lower-case parameter is a different identifier.
     */
    private String AlternateName;
    /**
     * The int identifiers below are primitives, so a missing value cannot be told apart from 0.
     * For example, a record whose AssignedProviderRoleID was never set still returns 0.
     */
    private int AssignableInteractorTypeID;
    private int AssignableRoleTypeID;
    private int AssignedProviderRoleID;
    /**
     * Unlike the int identifiers above, CheckedOutProviderID is a String, so it can be null and
     * has no numeric range.
     */
    private String CheckedOutProviderID;
    private String CheckedOutProviderName;
    /**
     * DTOState is an int with no defined set of values in this class. Any int, including
     * negatives, is accepted.
     */
    private int DTOState;
    private String ExtraLine1;
    private String ExtraLine2;
    /**
     * FinishDate and StartDate are kept as raw strings. Nothing here parses them, so any format,
     * or an empty or null value, passes through unchanged.
     */
    private String FinishDate;
    /**
     * Every boolean flag defaults to false, so a flag that was never set reads the same as one
     * explicitly cleared.
     */
    private boolean HasAcknowledgment;
    private boolean HasAttributes;
    private boolean HasNotification;
    /**
     * Like the other ints, ID reads 0 until setID is called. Nothing here checks that it is unique
     * or positive.
     */
    private int ID;
    /**
     * IntegrationMethodID, IntegrationParameters and IntegrationResult are free-form strings. This
     * class does not tie them to the IsIntegration flag, so they may be set whether that flag is
     * true or false.
     */
    private String IntegrationMethodID;
    private String IntegrationParameters;
    private String IntegrationResult;
    /**
     * The Is-prefixed flags are independent of one another, and setting one never changes another.
     * Combinations such as IsRecallable and IsReturnable both true, or both false, are all
     * accepted.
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
    /**
     * LastWiggleNotification is stored as a string, not an int or date, so it is carried through
     * without interpretation.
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
     * RequestDTO is the only nested object field. It holds a reference that is null until
     * setRequestDTO is called, and the getter hands back that same instance.
     */
    private RequestDTO RequestDTO;
    /**
     * RequestID is an int independent of RequestDTO. Nothing keeps the two in step when either is
     * set.
     */
    private int RequestID;
    private String RequesterImagePath;
    /**
     * RowsCount is an ordinary per-instance int, not computed from any list. It holds whatever
     * value the last setRowsCount call gave it.
     */
    private int RowsCount;
    /**
     * SequenceNo is stored as given. Nothing here orders records by it or rejects duplicates.
     */
    private int SequenceNo;
    private int SourceServiceStepID;
    private String StartDate;
    private boolean StepStatusIsClosed;
    private String StepStatusName;
    private String StepStatusSystemName;
    private String StepTypeName;
    /**
     * The four Wiggle ints are raw numbers with no unit conversion. For example,
     * setWiggleActionAfterMin(15) simply makes getWiggleActionAfterMin return 15.
     */
    private int WiggleAction;
    private int WiggleActionAfterMin;
    private int WiggleCount;
    private int WiggleNotificationTimeSpan;

    /**
     * Each getter returns its field directly. For a String that may be null, so a caller
     * dereferencing the result needs a null check.
     */
    public String getAlternateName() {
        return AlternateName;
    }

    public void setAlternateName(String alternateName) {
        AlternateName = alternateName;
    }

    public int getAssignableInteractorTypeID() {
        return AssignableInteractorTypeID;
    }

    public void setAssignableInteractorTypeID(int assignableInteractorTypeID) {
        AssignableInteractorTypeID = assignableInteractorTypeID;
    }

    public int getAssignableRoleTypeID() {
        return AssignableRoleTypeID;
    }

    public void setAssignableRoleTypeID(int assignableRoleTypeID) {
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

    public void setDTOState(int DTOState) {
        // this. is required because the parameter has the field's exact name. Without it the
        // parameter would be assigned to itself and getDTOState would keep returning 0.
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
     * Boolean getters use the is prefix followed by the full field name. So a field already
     * starting with Has or Is gets names such as isHasAcknowledgment and isIsActionable.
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

    public void setID(int ID) {
        // This is the same name clash as in setDTOState: this.ID targets the field, while a bare
        // ID would refer to the parameter.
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

    /**
     * isIsCheckedOut reports only the stored flag. It does not look at CheckedOutProviderID or
     * CheckedOutProviderName, so these may disagree.
     */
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
     * The accessor names copy the field name IsNotfiySummary letter for letter. Callers must
     * therefore use isIsNotfiySummary and setIsNotfiySummary exactly as written.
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

    /**
     * The fully qualified return type names the RequestDTO class in this same package, which is
     * the type of the RequestDTO field.
     */
    public com.midatra.newapp.object.GetProviderActiveRequestStepListAsJSONResult.RequestDTO getRequestDTO() {
        return RequestDTO;
    }

    /**
     * Stores the reference passed in, so later changes made through that RequestDTO object are
     * visible through getRequestDTO. Passing null clears it.
     */
    public void setRequestDTO(com.midatra.newapp.object.GetProviderActiveRequestStepListAsJSONResult.RequestDTO requestDTO) {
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

    public int getRowsCount() {
        return RowsCount;
    }

    public void setRowsCount(int rowsCount) {
        RowsCount = rowsCount;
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
     * StepStatusIsClosed is separate from StepStatusName and StepStatusSystemName. Setting the
     * strings does not update this flag, and setting the flag does not update the strings.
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

    public int getWiggleAction() {
        return WiggleAction;
    }

    public void setWiggleAction(int wiggleAction) {
        WiggleAction = wiggleAction;
    }

    public int getWiggleActionAfterMin() {
        return WiggleActionAfterMin;
    }

    public void setWiggleActionAfterMin(int wiggleActionAfterMin) {
        WiggleActionAfterMin = wiggleActionAfterMin;
    }

    public int getWiggleCount() {
        return WiggleCount;
    }

    public void setWiggleCount(int wiggleCount) {
        WiggleCount = wiggleCount;
    }

    /**
     * Returns the stored int unchanged; it is not converted to any time type here.
     */
    public int getWiggleNotificationTimeSpan() {
        return WiggleNotificationTimeSpan;
    }

    /**
     * Like every setter here, this accepts any int, including 0 and negatives, and simply
     * overwrites the previous value.
     */
    public void setWiggleNotificationTimeSpan(int wiggleNotificationTimeSpan) {
        WiggleNotificationTimeSpan = wiggleNotificationTimeSpan;
    }
}
