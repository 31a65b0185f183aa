/*
 * Holds one request step's values as plain mutable state. Every field is private and is read or
 * replaced only through its own getter and setter, with no validation, conversion or cross-field
 * logic. Text fields start as null, and number and flag fields start as 0 and false, until they
 * are set. An object made with the no-argument constructor is therefore usable at once. Calls may
 * come in any order: each setter simply overwrites its one field, and each getter returns the
 * current value.
 */
package com.midatra.newapp.object.RequestAddAsDraftResult;

/**
 * Has only the implicit no-argument constructor, so code that builds objects reflectively and then
 * calls setters can create it. Nothing ties fields together; for example, IsCheckedOut may be true
 * while CheckedOutProviderID is still null.
 */
public class RequestStepDTO {
    /**
     * Field names are capitalized. Under JavaBeans naming, code that goes by accessors sees the
     * property alternateName, from getAlternateName. Code that reads fields directly sees
     * AlternateName. The two views of this class therefore use different keys for the same value.
     */
    private String AlternateName;

    private String AssignableInteractorTypeID;

    private String AssignableRoleTypeID;

    /**
     * As a primitive int this defaults to 0 when never set, so a caller can't tell an unset role
     * ID from one that really is 0. The same holds for DTOState, ID, RequestID, SequenceNo,
     * SourceServiceStepID and WiggleCount.
     */
    private int AssignedProviderRoleID;

    /**
     * Unlike the int ID fields, this ID is kept as a String and may stay null. The class never
     * converts between the two forms.
     */
    private String CheckedOutProviderID;

    private String CheckedOutProviderName;

    private int DTOState;

    private String ExtraLine1;

    private String ExtraLine2;

    /**
     * Dates are kept as raw text with no parsing or format check, so any string, including an
     * empty one, is stored and returned as given. StartDate is handled the same way.
     */
    private String FinishDate;

    /**
     * Boolean flags default to false when never set, so a value that was never supplied and an
     * explicit false look the same to callers.
     */
    private boolean HasAcknowledgment;

    private boolean HasAttributes;

    private boolean HasNotification;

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
     * Typed as String, so the value is kept as text and returned unchanged. No nested object is
     * built from it.
     */
    private String RequestDTO;

    private int RequestID;

    private String RequesterImagePath;

    private int SequenceNo;

    private int SourceServiceStepID;

    private String StartDate;

    private boolean StepStatusIsClosed;

    private String StepStatusName;

    private String StepStatusSystemName;

    private String StepTypeName;

    private String WiggleAction;

    /**
     * Kept as text rather than a number, so no range or numeric check is applied.
     * WiggleNotificationTimeSpan is likewise stored as raw text.
     */
    private String WiggleActionAfterMin;

    private int WiggleCount;

    private String WiggleNotificationTimeSpan;

    /**
     * Returns the stored reference as is. A null here means the setter was never called or was
     * called with null.
     */
    public String getAlternateName ()
    {
        return AlternateName;
    }

    /**
     * The this qualifier is needed because the parameter has the same name as the field. Without
     * it, the assignment would write the parameter to itself and leave the field unchanged. Every
     * setter here whose parameter is capitalized relies on the same qualifier.
     */
    public void setAlternateName (String AlternateName)
    {
        this.AlternateName = AlternateName;
    }

    public String getAssignableInteractorTypeID ()
    {
        return AssignableInteractorTypeID;
    }

    public void setAssignableInteractorTypeID (String AssignableInteractorTypeID)
    {
        this.AssignableInteractorTypeID = AssignableInteractorTypeID;
    }

    public String getAssignableRoleTypeID ()
    {
        return AssignableRoleTypeID;
    }

    public void setAssignableRoleTypeID (String AssignableRoleTypeID)
    {
        this.AssignableRoleTypeID = AssignableRoleTypeID;
    }

    public int getAssignedProviderRoleID ()
    {
        return AssignedProviderRoleID;
    }

    public void setAssignedProviderRoleID (int AssignedProviderRoleID)
    {
        this.AssignedProviderRoleID = AssignedProviderRoleID;
    }

    public String getCheckedOutProviderID ()
    {
        return CheckedOutProviderID;
    }

    public void setCheckedOutProviderID (String CheckedOutProviderID)
    {
        this.CheckedOutProviderID = CheckedOutProviderID;
    }

    public String getCheckedOutProviderName ()
    {
        return CheckedOutProviderName;
    }

    public void setCheckedOutProviderName (String CheckedOutProviderName)
    {
        this.CheckedOutProviderName = CheckedOutProviderName;
    }

    /**
     * Under JavaBeans decapitalization, a name whose first two letters are upper case keeps its
     * capitals. So getDTOState gives the property DTOState, not dTOState, and getID likewise gives
     * ID.
     */
    public int getDTOState ()
    {
        return DTOState;
    }

    public void setDTOState (int DTOState)
    {
        this.DTOState = DTOState;
    }

    public String getExtraLine1 ()
    {
        return ExtraLine1;
    }

    public void setExtraLine1 (String ExtraLine1)
    {
        this.ExtraLine1 = ExtraLine1;
    }

    public String getExtraLine2 ()
    {
        return ExtraLine2;
    }

    public void setExtraLine2 (String ExtraLine2)
    {
        this.ExtraLine2 = ExtraLine2;
    }

    public String getFinishDate ()
    {
        return FinishDate;
    }

    public void setFinishDate (String FinishDate)
    {
        this.FinishDate = FinishDate;
    }

    /**
     * Boolean getters use the is prefix, so isHasAcknowledgment pairs with setHasAcknowledgment as
     * the property hasAcknowledgment.
     */
    public boolean isHasAcknowledgment ()
    {
        return HasAcknowledgment;
    }

    public void setHasAcknowledgment (boolean HasAcknowledgment)
    {
        this.HasAcknowledgment = HasAcknowledgment;
    }

    public boolean isHasAttributes ()
    {
        return HasAttributes;
    }

    public void setHasAttributes (boolean HasAttributes)
    {
        this.HasAttributes = HasAttributes;
    }

    public boolean isHasNotification ()
    {
        return HasNotification;
    }

    public void setHasNotification (boolean HasNotification)
    {
        this.HasNotification = HasNotification;
    }

    /**
     * Returns 0 until setID is called, since the field is a primitive int.
     */
    public int getID ()
    {
        return ID;
    }

    public void setID (int ID)
    {
        this.ID = ID;
    }

    public String getIntegrationMethodID ()
    {
        return IntegrationMethodID;
    }

    public void setIntegrationMethodID (String IntegrationMethodID)
    {
        this.IntegrationMethodID = IntegrationMethodID;
    }

    public String getIntegrationParameters ()
    {
        return IntegrationParameters;
    }

    public void setIntegrationParameters (String IntegrationParameters)
    {
        this.IntegrationParameters = IntegrationParameters;
    }

    public String getIntegrationResult ()
    {
        return IntegrationResult;
    }

    public void setIntegrationResult (String IntegrationResult)
    {
        this.IntegrationResult = IntegrationResult;
    }

    /**
     * isIsAcknowledgment pairs with setIsAcknowledgment, so under JavaBeans naming the property is
     * isAcknowledgment, with the Is kept as part of the name.
     */
    public boolean isIsAcknowledgment() {
        return IsAcknowledgment;
    }

    /**
     * No this qualifier is needed because the parameter starts lower case and Java names are
     * case-sensitive. IsAcknowledgment is the field and isAcknowledgment is the parameter. Every
     * setter below with a lower-case parameter relies on the same difference.
     */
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
     * A getter and setter must keep the same spelling after is or set to form one property.
     * Renaming only one of them would leave a read-only property and a write-only property.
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

    /**
     * Stored as text with no check, so the value set here is exactly the one
     * getLastWiggleNotification returns.
     */
    public void setLastWiggleNotification(String lastWiggleNotification) {
        LastWiggleNotification = lastWiggleNotification;
    }

    public String getName ()
    {
        return Name;
    }

    public void setName (String Name)
    {
        this.Name = Name;
    }

    public String getNotificationDefaultPrinterID ()
    {
        return NotificationDefaultPrinterID;
    }

    public void setNotificationDefaultPrinterID (String NotificationDefaultPrinterID)
    {
        this.NotificationDefaultPrinterID = NotificationDefaultPrinterID;
    }

    public String getNotifyOtherAsProvider ()
    {
        return NotifyOtherAsProvider;
    }

    public void setNotifyOtherAsProvider (String NotifyOtherAsProvider)
    {
        this.NotifyOtherAsProvider = NotifyOtherAsProvider;
    }

    public String getNotifyOtherAsRequester ()
    {
        return NotifyOtherAsRequester;
    }

    public void setNotifyOtherAsRequester (String NotifyOtherAsRequester)
    {
        this.NotifyOtherAsRequester = NotifyOtherAsRequester;
    }

    public String getParentRequestStepID ()
    {
        return ParentRequestStepID;
    }

    public void setParentRequestStepID (String ParentRequestStepID)
    {
        this.ParentRequestStepID = ParentRequestStepID;
    }

    public String getProviderComments ()
    {
        return ProviderComments;
    }

    public void setProviderComments (String ProviderComments)
    {
        this.ProviderComments = ProviderComments;
    }

    public String getProviderName ()
    {
        return ProviderName;
    }

    public void setProviderName (String ProviderName)
    {
        this.ProviderName = ProviderName;
    }

    public String getProviderRoleName ()
    {
        return ProviderRoleName;
    }

    public void setProviderRoleName (String ProviderRoleName)
    {
        this.ProviderRoleName = ProviderRoleName;
    }

    public String getRequestDTO ()
    {
        return RequestDTO;
    }

    /**
     * Accepts any String, including null. The value is not parsed into a request object.
     */
    public void setRequestDTO (String RequestDTO)
    {
        this.RequestDTO = RequestDTO;
    }

    public int getRequestID ()
    {
        return RequestID;
    }

    public void setRequestID (int RequestID)
    {
        this.RequestID = RequestID;
    }

    public String getRequesterImagePath ()
    {
        return RequesterImagePath;
    }

    public void setRequesterImagePath (String RequesterImagePath)
    {
        this.RequesterImagePath = RequesterImagePath;
    }

    /**
     * No ordering or uniqueness of sequence numbers is enforced here. Two steps may hold the same
     * SequenceNo, and negative values are accepted.
     */
    public int getSequenceNo ()
    {
        return SequenceNo;
    }

    public void setSequenceNo (int SequenceNo)
    {
        this.SequenceNo = SequenceNo;
    }

    public int getSourceServiceStepID ()
    {
        return SourceServiceStepID;
    }

    public void setSourceServiceStepID (int SourceServiceStepID)
    {
        this.SourceServiceStepID = SourceServiceStepID;
    }

    public String getStartDate ()
    {
        return StartDate;
    }

    public void setStartDate (String StartDate)
    {
        this.StartDate = StartDate;
    }

    /**
     * isStepStatusIsClosed pairs with setStepStatusIsClosed as the property stepStatusIsClosed. It
     * is kept apart from StepStatusName and StepStatusSystemName, so the flag and the names can
     * disagree.
     */
    public boolean isStepStatusIsClosed() {
        return StepStatusIsClosed;
    }

    public void setStepStatusIsClosed(boolean stepStatusIsClosed) {
        StepStatusIsClosed = stepStatusIsClosed;
    }

    public String getStepStatusName ()
    {
        return StepStatusName;
    }

    public void setStepStatusName (String StepStatusName)
    {
        this.StepStatusName = StepStatusName;
    }

    public String getStepStatusSystemName ()
    {
        return StepStatusSystemName;
    }

    public void setStepStatusSystemName (String StepStatusSystemName)
    {
        this.StepStatusSystemName = StepStatusSystemName;
    }

    public String getStepTypeName ()
    {
        return StepTypeName;
    }

    public void setStepTypeName (String StepTypeName)
    {
        this.StepTypeName = StepTypeName;
    }

    public String getWiggleAction ()
    {
        return WiggleAction;
    }

    public void setWiggleAction (String WiggleAction)
    {
        this.WiggleAction = WiggleAction;
    }

    /**
     * Returns the text as stored. A caller that needs minutes must parse it and handle null or
     * non-numeric text itself.
     */
    public String getWiggleActionAfterMin ()
    {
        return WiggleActionAfterMin;
    }

    public void setWiggleActionAfterMin (String WiggleActionAfterMin)
    {
        this.WiggleActionAfterMin = WiggleActionAfterMin;
    }

    public int getWiggleCount ()
    {
        return WiggleCount;
    }

    /**
     * Overwrites the count and accepts any int, including negatives. There is no increment method,
     * so a caller that counts must read with getWiggleCount, add, and set the sum back.
     */
    public void setWiggleCount (int WiggleCount)
    {
        this.WiggleCount = WiggleCount;
    }

    public String getWiggleNotificationTimeSpan() {
        return WiggleNotificationTimeSpan;
    }

    /**
     * Like the other setters, stores the given text as is, including null, without trimming or
     * checking its form.
     */
    public void setWiggleNotificationTimeSpan(String wiggleNotificationTimeSpan) {
        WiggleNotificationTimeSpan = wiggleNotificationTimeSpan;
    }
}
