/*
 * Holds one step record as a mutable bean. Each private field is reached only through a getter and
 * setter pair that reads or writes that one field and nothing else. No method derives, checks or
 * converts a value, so a getter returns exactly what its setter last stored. A step also holds a
 * RequestDTO reference that links it to data kept outside this class.
 * GetProviderRequestStepListAsJSONResult holds instances of this class in its list.
 */
package com.midatra.newapp.object.GetProviderRequestStepListAsJSONResult;

/**
 * No constructor is declared, so the implicit no-argument constructor creates each instance with
 * every field at its Java default, and callers fill it in afterwards through the setters.
 */
public class IEnumerable {

    /**
     * String fields such as this one start as null, and their getters return null until a setter
     * runs; setters take null and empty strings alike without any check.
     */
    private String AlternateName;
    /**
     * int fields start at 0 and cannot hold null, so a value that was never set reads the same as
     * an explicit 0; any int is stored, negatives included.
     */
    private int AssignableInteractorTypeID;
    private int AssignableRoleTypeID;
    private int AssignedProviderRoleID;
    /**
     * This ID is typed String while ID, RequestID and the other int IDs are numbers, so callers
     * compare it as text; for example "07" and "7" are different values here.
     */
    private String CheckedOutProviderID;
    private String CheckedOutProviderName;
    private int DTOState;
    private String ExtraLine1;
    private String ExtraLine2;
    /**
     * Dates are kept as raw text. Nothing in this class parses or orders them, so comparing
     * FinishDate with StartDate means parsing both first.
     */
    private String FinishDate;
    /**
     * Primitive boolean flags start false, so a flag that was never set cannot be told apart from
     * one set to false.
     */
    private boolean HasAcknowledgment;
    private boolean HasAttributes;
    private boolean HasNotification;
    /**
     * The step's own int ID is separate from RequestID; each setter writes only its own field, so
     * nothing here keeps the two in step.
     */
    private int ID;
    private String IntegrationMethodID;
    private String IntegrationParameters;
    private String IntegrationResult;
    private boolean IsAcknowledgment;
    private boolean IsActionable;
    private boolean IsAssignable;
    private boolean IsAutoApprove;
    /**
     * IsCheckedOut, CheckedOutProviderID and CheckedOutProviderName are written by three separate
     * setters; callers must set them together if they are meant to agree, since no setter touches
     * the others.
     */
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
    private String ParentRequestStepID;
    private String ProviderComments;
    private String ProviderName;
    private String ProviderRoleName;
    /**
     * The field shares its name with its type. Java still reads RequestDTO in a type position as
     * the class and as the field inside expressions, so the declaration and the accessors compile
     * unchanged.
     */
    private RequestDTO RequestDTO;
    private int RequestID;
    private String RequesterImagePath;
    /**
     * SequenceNo is only stored; nothing in this class sorts by it or checks for duplicates, so
     * list order is whatever order the caller adds items in.
     */
    private int SequenceNo;
    private int SourceServiceStepID;
    private String StartDate;
    /**
     * The closed flag and the two status name strings are set on their own, and nothing derives
     * one from the others.
     */
    private boolean StepStatusIsClosed;
    private String StepStatusName;
    private String StepStatusSystemName;
    private String StepTypeName;
    /**
     * These four counters and spans are plain ints with no unit conversion or range check, and 0
     * is both their default and a value that can be stored.
     */
    private int WiggleAction;
    private int WiggleActionAfterMin;
    private int WiggleCount;
    private int WiggleNotificationTimeSpan;

    /**
     * Getters return the field as stored, with no copy and no default put in for null.
     */
    public String getAlternateName() {
        return AlternateName;
    }

    public void setAlternateName(String alternateName) {
        this.AlternateName = alternateName;
    }

    public int getAssignableInteractorTypeID() {
        return AssignableInteractorTypeID;
    }

    public void setAssignableInteractorTypeID(int assignableInteractorTypeID) {
        this.AssignableInteractorTypeID = assignableInteractorTypeID;
    }

    public int getAssignableRoleTypeID() {
        return AssignableRoleTypeID;
    }

    public void setAssignableRoleTypeID(int assignableRoleTypeID) {
        this.AssignableRoleTypeID = assignableRoleTypeID;
    }

    public int getAssignedProviderRoleID() {
        return AssignedProviderRoleID;
    }

    public void setAssignedProviderRoleID(int assignedProviderRoleID) {
        this.AssignedProviderRoleID = assignedProviderRoleID;
    }

    public String getCheckedOutProviderID() {
        return CheckedOutProviderID;
    }

    public void setCheckedOutProviderID(String checkedOutProviderID) {
        this.CheckedOutProviderID = checkedOutProviderID;
    }

    public String getCheckedOutProviderName() {
        return CheckedOutProviderName;
    }

    public void setCheckedOutProviderName(String checkedOutProviderName) {
        this.CheckedOutProviderName = checkedOutProviderName;
    }

    /**
     * Under JavaBeans decapitalization a name that starts with two capitals keeps its case, so
     * getDTOState and setDTOState expose a property named DTOState, not dTOState.
     */
    public int getDTOState() {
        return DTOState;
    }

    public void setDTOState(int dTOState) {
        this.DTOState = dTOState;
    }

    public String getExtraLine1() {
        return ExtraLine1;
    }

    public void setExtraLine1(String extraLine1) {
        this.ExtraLine1 = extraLine1;
    }

    public String getExtraLine2() {
        return ExtraLine2;
    }

    public void setExtraLine2(String extraLine2) {
        this.ExtraLine2 = extraLine2;
    }

    public String getFinishDate() {
        return FinishDate;
    }

    public void setFinishDate(String finishDate) {
        this.FinishDate = finishDate;
    }

    /**
     * Boolean getters use the get prefix instead of is. A JavaBeans introspector still pairs
     * getHasAcknowledgment with setHasAcknowledgment and reports a boolean property named
     * hasAcknowledgment.
     */
    public boolean getHasAcknowledgment() {
        return HasAcknowledgment;
    }

    public void setHasAcknowledgment(boolean hasAcknowledgment) {
        this.HasAcknowledgment = hasAcknowledgment;
    }

    public boolean getHasAttributes() {
        return HasAttributes;
    }

    public void setHasAttributes(boolean hasAttributes) {
        this.HasAttributes = hasAttributes;
    }

    public boolean getHasNotification() {
        return HasNotification;
    }

    public void setHasNotification(boolean hasNotification) {
        this.HasNotification = hasNotification;
    }

    /**
     * By the same rule, getID and setID expose a property named ID, because the first two letters
     * are both capitals.
     */
    public int getID() {
        return ID;
    }

    public void setID(int iD) {
        this.ID = iD;
    }

    public String getIntegrationMethodID() {
        return IntegrationMethodID;
    }

    public void setIntegrationMethodID(String integrationMethodID) {
        this.IntegrationMethodID = integrationMethodID;
    }

    public String getIntegrationParameters() {
        return IntegrationParameters;
    }

    public void setIntegrationParameters(String integrationParameters) {
        this.IntegrationParameters = integrationParameters;
    }

    public String getIntegrationResult() {
        return IntegrationResult;
    }

    public void setIntegrationResult(String integrationResult) {
        this.IntegrationResult = integrationResult;
    }

    /**
     * With the get prefix, this pair becomes the property isAcknowledgment, which is distinct from
     * hasAcknowledgment above; the two flags are stored and read independently.
     */
    public boolean getIsAcknowledgment() {
        return IsAcknowledgment;
    }

    public void setIsAcknowledgment(boolean isAcknowledgment) {
        this.IsAcknowledgment = isAcknowledgment;
    }

    public boolean getIsActionable() {
        return IsActionable;
    }

    public void setIsActionable(boolean isActionable) {
        this.IsActionable = isActionable;
    }

    public boolean getIsAssignable() {
        return IsAssignable;
    }

    public void setIsAssignable(boolean isAssignable) {
        this.IsAssignable = isAssignable;
    }

    public boolean getIsAutoApprove() {
        return IsAutoApprove;
    }

    public void setIsAutoApprove(boolean isAutoApprove) {
        this.IsAutoApprove = isAutoApprove;
    }

    public boolean getIsCheckedOut() {
        return IsCheckedOut;
    }

    public void setIsCheckedOut(boolean isCheckedOut) {
        this.IsCheckedOut = isCheckedOut;
    }

    public boolean getIsComposite() {
        return IsComposite;
    }

    public void setIsComposite(boolean isComposite) {
        this.IsComposite = isComposite;
    }

    public boolean getIsIntegration() {
        return IsIntegration;
    }

    public void setIsIntegration(boolean isIntegration) {
        this.IsIntegration = isIntegration;
    }

    public boolean getIsMainStream() {
        return IsMainStream;
    }

    public void setIsMainStream(boolean isMainStream) {
        this.IsMainStream = isMainStream;
    }

    public boolean getIsNeutralEmotion() {
        return IsNeutralEmotion;
    }

    public void setIsNeutralEmotion(boolean isNeutralEmotion) {
        this.IsNeutralEmotion = isNeutralEmotion;
    }

    /**
     * Field, getter and setter all share the spelling IsNotfiySummary. Renaming only one of them
     * would split the bean property in two, so they must change together.
     */
    public boolean getIsNotfiySummary() {
        return IsNotfiySummary;
    }

    public void setIsNotfiySummary(boolean isNotfiySummary) {
        this.IsNotfiySummary = isNotfiySummary;
    }

    public boolean getIsNotification() {
        return IsNotification;
    }

    public void setIsNotification(boolean isNotification) {
        this.IsNotification = isNotification;
    }

    public boolean getIsNotifyDetails() {
        return IsNotifyDetails;
    }

    public void setIsNotifyDetails(boolean isNotifyDetails) {
        this.IsNotifyDetails = isNotifyDetails;
    }

    public boolean getIsNotifyPrinter() {
        return IsNotifyPrinter;
    }

    public void setIsNotifyPrinter(boolean isNotifyPrinter) {
        this.IsNotifyPrinter = isNotifyPrinter;
    }

    public boolean getIsNotifyProvider() {
        return IsNotifyProvider;
    }

    public void setIsNotifyProvider(boolean isNotifyProvider) {
        this.IsNotifyProvider = isNotifyProvider;
    }

    public boolean getIsNotifyReceipt() {
        return IsNotifyReceipt;
    }

    public void setIsNotifyReceipt(boolean isNotifyReceipt) {
        this.IsNotifyReceipt = isNotifyReceipt;
    }

    public boolean getIsNotifyRequester() {
        return IsNotifyRequester;
    }

    public void setIsNotifyRequester(boolean isNotifyRequester) {
        this.IsNotifyRequester = isNotifyRequester;
    }

    public boolean getIsProcessedByWiggle() {
        return IsProcessedByWiggle;
    }

    public void setIsProcessedByWiggle(boolean isProcessedByWiggle) {
        this.IsProcessedByWiggle = isProcessedByWiggle;
    }

    public boolean getIsProviderVisible() {
        return IsProviderVisible;
    }

    public void setIsProviderVisible(boolean isProviderVisible) {
        this.IsProviderVisible = isProviderVisible;
    }

    public boolean getIsRecallable() {
        return IsRecallable;
    }

    public void setIsRecallable(boolean isRecallable) {
        this.IsRecallable = isRecallable;
    }

    public boolean getIsRequesterVisible() {
        return IsRequesterVisible;
    }

    public void setIsRequesterVisible(boolean isRequesterVisible) {
        this.IsRequesterVisible = isRequesterVisible;
    }

    public boolean getIsReturnable() {
        return IsReturnable;
    }

    public void setIsReturnable(boolean isReturnable) {
        this.IsReturnable = isReturnable;
    }

    public boolean getIsShowReceipt() {
        return IsShowReceipt;
    }

    public void setIsShowReceipt(boolean isShowReceipt) {
        this.IsShowReceipt = isShowReceipt;
    }

    public boolean getIsWiggleActionEnabled() {
        return IsWiggleActionEnabled;
    }

    public void setIsWiggleActionEnabled(boolean isWiggleActionEnabled) {
        this.IsWiggleActionEnabled = isWiggleActionEnabled;
    }

    public boolean getIsWiggleNotificationEnabled() {
        return IsWiggleNotificationEnabled;
    }

    public void setIsWiggleNotificationEnabled(boolean isWiggleNotificationEnabled) {
        this.IsWiggleNotificationEnabled = isWiggleNotificationEnabled;
    }

    public String getLastWiggleNotification() {
        return LastWiggleNotification;
    }

    public void setLastWiggleNotification(String lastWiggleNotification) {
        this.LastWiggleNotification = lastWiggleNotification;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getNotificationDefaultPrinterID() {
        return NotificationDefaultPrinterID;
    }

    public void setNotificationDefaultPrinterID(String notificationDefaultPrinterID) {
        this.NotificationDefaultPrinterID = notificationDefaultPrinterID;
    }

    public String getNotifyOtherAsProvider() {
        return NotifyOtherAsProvider;
    }

    public void setNotifyOtherAsProvider(String notifyOtherAsProvider) {
        this.NotifyOtherAsProvider = notifyOtherAsProvider;
    }

    public String getNotifyOtherAsRequester() {
        return NotifyOtherAsRequester;
    }

    public void setNotifyOtherAsRequester(String notifyOtherAsRequester) {
        this.NotifyOtherAsRequester = notifyOtherAsRequester;
    }

    public String getParentRequestStepID() {
        return ParentRequestStepID;
    }

    public void setParentRequestStepID(String parentRequestStepID) {
        this.ParentRequestStepID = parentRequestStepID;
    }

    public String getProviderComments() {
        return ProviderComments;
    }

    public void setProviderComments(String providerComments) {
        this.ProviderComments = providerComments;
    }

    public String getProviderName() {
        return ProviderName;
    }

    public void setProviderName(String providerName) {
        this.ProviderName = providerName;
    }

    public String getProviderRoleName() {
        return ProviderRoleName;
    }

    public void setProviderRoleName(String providerRoleName) {
        this.ProviderRoleName = providerRoleName;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this step and in
     * anything else that holds the same RequestDTO.
     */
    public RequestDTO getRequestDTO() {
        return RequestDTO;
    }

    /**
     * Stores the reference exactly as passed, null included; later changes the caller makes to
     * that object are visible through getRequestDTO.
     */
    public void setRequestDTO(RequestDTO requestDTO) {
        this.RequestDTO = requestDTO;
    }

    public int getRequestID() {
        return RequestID;
    }

    public void setRequestID(int requestID) {
        this.RequestID = requestID;
    }

    public String getRequesterImagePath() {
        return RequesterImagePath;
    }

    public void setRequesterImagePath(String requesterImagePath) {
        this.RequesterImagePath = requesterImagePath;
    }

    public int getSequenceNo() {
        return SequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        this.SequenceNo = sequenceNo;
    }

    public int getSourceServiceStepID() {
        return SourceServiceStepID;
    }

    public void setSourceServiceStepID(int sourceServiceStepID) {
        this.SourceServiceStepID = sourceServiceStepID;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        this.StartDate = startDate;
    }

    /**
     * Returns the stored flag as it was set; it is not worked out from StepStatusName or
     * StepStatusSystemName.
     */
    public boolean getStepStatusIsClosed() {
        return StepStatusIsClosed;
    }

    public void setStepStatusIsClosed(boolean stepStatusIsClosed) {
        this.StepStatusIsClosed = stepStatusIsClosed;
    }

    public String getStepStatusName() {
        return StepStatusName;
    }

    public void setStepStatusName(String stepStatusName) {
        this.StepStatusName = stepStatusName;
    }

    public String getStepStatusSystemName() {
        return StepStatusSystemName;
    }

    public void setStepStatusSystemName(String stepStatusSystemName) {
        this.StepStatusSystemName = stepStatusSystemName;
    }

    public String getStepTypeName() {
        return StepTypeName;
    }

    public void setStepTypeName(String stepTypeName) {
        this.StepTypeName = stepTypeName;
    }

    public int getWiggleAction() {
        return WiggleAction;
    }

    public void setWiggleAction(int wiggleAction) {
        this.WiggleAction = wiggleAction;
    }

    public int getWiggleActionAfterMin() {
        return WiggleActionAfterMin;
    }

    public void setWiggleActionAfterMin(int wiggleActionAfterMin) {
        this.WiggleActionAfterMin = wiggleActionAfterMin;
    }

    public int getWiggleCount() {
        return WiggleCount;
    }

    public void setWiggleCount(int wiggleCount) {
        this.WiggleCount = wiggleCount;
    }

    public int getWiggleNotificationTimeSpan() {
        return WiggleNotificationTimeSpan;
    }

    /**
     * Stores any int as given, including 0 and negatives, with no unit or range check.
     */
    public void setWiggleNotificationTimeSpan(int wiggleNotificationTimeSpan) {
        this.WiggleNotificationTimeSpan = wiggleNotificationTimeSpan;
    }

}
