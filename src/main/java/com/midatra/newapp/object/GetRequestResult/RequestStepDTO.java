/*
 * Carries the data of one request step as a mutable bean with no behaviour of its own. Each
 * private field has one getter that returns it and one setter that overwrites it, with no checks,
 * conversions or derived values. Nothing is set at construction: the implicit no-argument
 * constructor leaves strings null, ints 0 and booleans false until a caller or a mapper fills
 * them. Data goes in only through the setters, or through reflective field access, and comes out
 * through the getters, so calls may come in any order and the last write wins. Instances share no
 * state and have no synchronisation, so concurrent writes to one instance give no ordering
 * guarantee.
 */
package com.midatra.newapp.object.GetRequestResult;

/**
 * Field names start with a capital letter while the accessors follow the getX, isX and setX
 * pattern. A field-based mapper therefore sees names such as AlternateName, while an
 * accessor-based JavaBeans mapper sees alternateName. Renaming either a field or its accessor
 * changes what an external mapper reads or writes.
 */
public class RequestStepDTO
{
    private String AlternateName;

    private String AssignableInteractorTypeID;

    private String AssignableRoleTypeID;

    /**
     * This is a primitive int, so a missing value reads as 0 and cannot be told apart from a real
     * 0. The same holds for every int field in this class: ID, DTOState, RequestID, SequenceNo,
     * SourceServiceStepID, WiggleCount and this one.
     */
    private int AssignedProviderRoleID;

    /**
     * This identifier is held as text, unlike the int identifiers such as ID and RequestID.
     * Comparing it with any of those needs an explicit conversion first.
     */
    private String CheckedOutProviderID;

    private String CheckedOutProviderName;

    private int DTOState;

    private String ExtraLine1;

    private String ExtraLine2;

    /**
     * Dates are kept as raw strings with no parsing or format check. StartDate and FinishDate must
     * be parsed by the caller before any time comparison. String order matches time order only
     * when both values share one fixed-width format.
     */
    private String FinishDate;

    /**
     * This is a primitive boolean, so an unset flag reads false, the same as an explicit false.
     * This holds for each boolean field here.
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

    /**
     * The parent link is text while ID is an int, so matching a step to its parent means comparing
     * against String.valueOf of the other step's ID. For example, "42" equals String.valueOf(42),
     * but "042" does not. Integer.parseInt throws NumberFormatException on null or non-digit text,
     * so check for those before parsing.
     */
    private String ParentRequestStepID;

    private String ProviderComments;

    private String ProviderName;

    private String ProviderRoleName;

    /**
     * This is held as a plain string rather than as a nested object. Any structure inside it is
     * left for the caller to parse.
     */
    private String RequestDTO;

    private int RequestID;

    private String RequesterImagePath;

    /**
     * No ordering is enforced here. Sorting steps by this value is up to callers, and duplicates
     * or gaps are stored exactly as given.
     */
    private int SequenceNo;

    private int SourceServiceStepID;

    private String StartDate;

    private boolean StepStatusIsClosed;

    private String StepStatusName;

    private String StepStatusSystemName;

    private String StepTypeName;

    private String WiggleAction;

    /**
     * This is text rather than a number, so any numeric use needs parsing. Parsing fails on null
     * or non-digit content.
     */
    private String WiggleActionAfterMin;

    private int WiggleCount;

    /**
     * Stored verbatim as text; no duration parsing or validation happens in this class.
     */
    private String WiggleNotificationTimeSpan;

    /**
     * Returns the stored reference as is, or null if it was never set. Strings are immutable, so a
     * caller cannot change this object's state through the returned value.
     */
    public String getAlternateName ()
    {
        return AlternateName;
    }

    /**
     * Overwrites the field without validation and accepts null and empty strings. Every setter in
     * this class works the same way: one assignment with no side effects on other fields.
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
     * The name isHasAcknowledgment comes from the field HasAcknowledgment. Accessor-based
     * introspection derives the property hasAcknowledgment from it, so keep the prefix if that
     * mapping must stay the same.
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
     * The doubled prefix comes from the field name IsAcknowledgment. JavaBeans introspection reads
     * this accessor as the property isAcknowledgment, while a field-based mapper reads
     * IsAcknowledgment. Whichever mapping is used must agree with the names in the data being
     * mapped.
     */
    public boolean isIsAcknowledgment ()
    {
        return IsAcknowledgment;
    }

    public void setIsAcknowledgment (boolean IsAcknowledgment)
    {
        this.IsAcknowledgment = IsAcknowledgment;
    }

    public boolean isIsActionable ()
    {
        return IsActionable;
    }

    public void setIsActionable (boolean IsActionable)
    {
        this.IsActionable = IsActionable;
    }

    public boolean isIsAssignable ()
    {
        return IsAssignable;
    }

    public void setIsAssignable (boolean IsAssignable)
    {
        this.IsAssignable = IsAssignable;
    }

    public boolean isIsAutoApprove ()
    {
        return IsAutoApprove;
    }

    public void setIsAutoApprove (boolean IsAutoApprove)
    {
        this.IsAutoApprove = IsAutoApprove;
    }

    public boolean isIsCheckedOut ()
    {
        return IsCheckedOut;
    }

    public void setIsCheckedOut (boolean IsCheckedOut)
    {
        this.IsCheckedOut = IsCheckedOut;
    }

    public boolean isIsComposite ()
    {
        return IsComposite;
    }

    public void setIsComposite (boolean IsComposite)
    {
        this.IsComposite = IsComposite;
    }

    public boolean isIsIntegration ()
    {
        return IsIntegration;
    }

    public void setIsIntegration (boolean IsIntegration)
    {
        this.IsIntegration = IsIntegration;
    }

    public boolean isIsMainStream ()
    {
        return IsMainStream;
    }

    public void setIsMainStream (boolean IsMainStream)
    {
        this.IsMainStream = IsMainStream;
    }

    public boolean isIsNeutralEmotion ()
    {
        return IsNeutralEmotion;
    }

    public void setIsNeutralEmotion (boolean IsNeutralEmotion)
    {
        this.IsNeutralEmotion = IsNeutralEmotion;
    }

    /**
     * The spelling follows the field IsNotfiySummary. Changing it in the accessor alone would make
     * accessor-based and field-based mappings disagree on the property name.
     */
    public boolean isIsNotfiySummary ()
    {
        return IsNotfiySummary;
    }

    public void setIsNotfiySummary (boolean IsNotfiySummary)
    {
        this.IsNotfiySummary = IsNotfiySummary;
    }

    public boolean isIsNotification ()
    {
        return IsNotification;
    }

    public void setIsNotification (boolean IsNotification)
    {
        this.IsNotification = IsNotification;
    }

    public boolean isIsNotifyDetails ()
    {
        return IsNotifyDetails;
    }

    public void setIsNotifyDetails (boolean IsNotifyDetails)
    {
        this.IsNotifyDetails = IsNotifyDetails;
    }

    public boolean isIsNotifyPrinter ()
    {
        return IsNotifyPrinter;
    }

    public void setIsNotifyPrinter (boolean IsNotifyPrinter)
    {
        this.IsNotifyPrinter = IsNotifyPrinter;
    }

    public boolean isIsNotifyProvider ()
    {
        return IsNotifyProvider;
    }

    public void setIsNotifyProvider (boolean IsNotifyProvider)
    {
        this.IsNotifyProvider = IsNotifyProvider;
    }

    public boolean isIsNotifyReceipt ()
    {
        return IsNotifyReceipt;
    }

    public void setIsNotifyReceipt (boolean IsNotifyReceipt)
    {
        this.IsNotifyReceipt = IsNotifyReceipt;
    }

    public boolean isIsNotifyRequester ()
    {
        return IsNotifyRequester;
    }

    public void setIsNotifyRequester (boolean IsNotifyRequester)
    {
        this.IsNotifyRequester = IsNotifyRequester;
    }

    public boolean isIsProcessedByWiggle ()
    {
        return IsProcessedByWiggle;
    }

    public void setIsProcessedByWiggle (boolean IsProcessedByWiggle)
    {
        this.IsProcessedByWiggle = IsProcessedByWiggle;
    }

    public boolean isIsProviderVisible ()
    {
        return IsProviderVisible;
    }

    public void setIsProviderVisible (boolean IsProviderVisible)
    {
        this.IsProviderVisible = IsProviderVisible;
    }

    public boolean isIsRecallable ()
    {
        return IsRecallable;
    }

    public void setIsRecallable (boolean IsRecallable)
    {
        this.IsRecallable = IsRecallable;
    }

    public boolean isIsRequesterVisible ()
    {
        return IsRequesterVisible;
    }

    public void setIsRequesterVisible (boolean IsRequesterVisible)
    {
        this.IsRequesterVisible = IsRequesterVisible;
    }

    public boolean isIsReturnable ()
    {
        return IsReturnable;
    }

    public void setIsReturnable (boolean IsReturnable)
    {
        this.IsReturnable = IsReturnable;
    }

    public boolean isIsShowReceipt ()
    {
        return IsShowReceipt;
    }

    public void setIsShowReceipt (boolean IsShowReceipt)
    {
        this.IsShowReceipt = IsShowReceipt;
    }

    public boolean isIsWiggleActionEnabled ()
    {
        return IsWiggleActionEnabled;
    }

    public void setIsWiggleActionEnabled (boolean IsWiggleActionEnabled)
    {
        this.IsWiggleActionEnabled = IsWiggleActionEnabled;
    }

    public boolean isIsWiggleNotificationEnabled ()
    {
        return IsWiggleNotificationEnabled;
    }

    public void setIsWiggleNotificationEnabled (boolean IsWiggleNotificationEnabled)
    {
        this.IsWiggleNotificationEnabled = IsWiggleNotificationEnabled;
    }

    /**
     * Returned as raw text, like StartDate and FinishDate, with no parsing or time-zone handling.
     */
    public String getLastWiggleNotification ()
    {
        return LastWiggleNotification;
    }

    public void setLastWiggleNotification (String LastWiggleNotification)
    {
        this.LastWiggleNotification = LastWiggleNotification;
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

    public int getSequenceNo ()
    {
        return SequenceNo;
    }

    /**
     * Accepts any int, including negatives, and does not check for duplicates with other steps.
     */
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
     * This flag is independent of StepStatusName and StepStatusSystemName. Nothing here keeps the
     * flag and the two names consistent, so setting one leaves the others unchanged.
     */
    public boolean isStepStatusIsClosed ()
    {
        return StepStatusIsClosed;
    }

    public void setStepStatusIsClosed (boolean StepStatusIsClosed)
    {
        this.StepStatusIsClosed = StepStatusIsClosed;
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

    public String getWiggleActionAfterMin ()
    {
        return WiggleActionAfterMin;
    }

    public void setWiggleActionAfterMin (String WiggleActionAfterMin)
    {
        this.WiggleActionAfterMin = WiggleActionAfterMin;
    }

    /**
     * Returns 0 both when the count was never set and when it was set to 0.
     */
    public int getWiggleCount ()
    {
        return WiggleCount;
    }

    /**
     * Replaces the count rather than incrementing it. A caller that counts events must read, add
     * and set, and that sequence is not atomic if several threads share the instance.
     */
    public void setWiggleCount (int WiggleCount)
    {
        this.WiggleCount = WiggleCount;
    }

    public String getWiggleNotificationTimeSpan ()
    {
        return WiggleNotificationTimeSpan;
    }

    /**
     * Like every other setter, it keeps whatever is passed, including null. Any format check on
     * the time span belongs to the caller.
     */
    public void setWiggleNotificationTimeSpan (String WiggleNotificationTimeSpan)
    {
        this.WiggleNotificationTimeSpan = WiggleNotificationTimeSpan;
    }

}
