package com.midatra.newapp.sqliteDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;

public class DataBaseAdapter
{
    /**
     * Every nested helper queries through this shared static handle rather than through the
     * adapter it creates. Each helper therefore opens before its statement and closes after it,
     * relying on open to make this handle usable.
     */
    private static SQLiteDatabase db;

    /**
     * Static helpers for the RequestStep table and the holder for its rows. Each helper opens and
     * closes its own adapter around a single statement.
     */
    public static class RequestStep
    {
        /**
         * Loads every RequestStep row into a list and resolves each row's RequestIDFK into its
         * request object. An empty table gives an empty list, never null.
         */
        public static ArrayList<RequestStepObject> getAllRequestSteps(Context context)
         {
            ArrayList<RequestStepObject> requestStepObjectList = new ArrayList<>();

             DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();

            // This reads all columns with no filter and no ORDER BY, so row order is whatever
            // SQLite returns. Nothing here guarantees the steps come back in SequenceNo order.
            Cursor    requestsCursor  =  db.query("RequestStep", null, null, null, null, null, null, null);

             if(requestsCursor != null)
             {
                 // The cursor starts before the first row, so moveToNext lands on row one without
                 // skipping it. It returns false at once on an empty result, leaving the list
                 // empty.
                 while (requestsCursor.moveToNext())
                 {
                     // Arguments are positional and must follow the RequestStepObject
                     // constructor's parameter order exactly. Most neighbours are ints, so
                     // swapping two still compiles and silently puts a value in the wrong field.
                     // Column names are the table's and need not match field names; for example,
                     // column "SequenseNo" feeds sequenceNo. A name absent from the table makes
                     // getColumnIndex return -1 instead of a valid index. The request object is
                     // fetched with a separate lookup per row, keyed by RequestIDFK, while this
                     // cursor is still open.
                     RequestStepObject requestStepObject = new RequestStepObject(requestsCursor.getString(  requestsCursor.getColumnIndex("AlternateName")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("AssignableInteractorTypeID")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("AssignableRoleTypeID")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("AssignedProviderRoleID")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("CheckedOutProviderID")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("CheckedOutProviderName")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("DTOState")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("ExtraLine1")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("ExtraLine2")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("FinishDate")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("HasAcknowledgment")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("HasAttributes")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("HasNotification")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("ID")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IntegrationMethodID")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("IntegrationParameters")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("IntegrationResult")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsAcknowledgment")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsActionable")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsAssignable")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsAutoApprove")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsCheckedOut")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsComposite")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsIntegration")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsMainStream")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsNeutralEmotion")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsNotfiySummary")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsNotification")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsNotifyDetails")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsNotifyPrinter")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsNotifyProvider")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsNotifyReceipt")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsNotifyRequester")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsProcessedByWiggle")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsProviderVisible")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsRecallable")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsRequesterVisible")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsReturnable")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsShowReceipt")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsWiggleActionEnabled")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("IsWiggleNotificationEnabled")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("LastWiggleNotification")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("Name")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("NotificationDefaultPrinterID")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("NotifyOtherAsProvider")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("NotifyOtherAsRequester")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("ParentRequestStepID")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("ProviderComments")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("ProviderName")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("ProviderRoleName")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("RequestID")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("RequesterImagePath")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("SequenseNo")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("SourceServiceStepID")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("StartDate")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("StepStatusIsClosed")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("StepStatusName")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("StepStatusSystemName")),
                             requestsCursor.getString( requestsCursor.getColumnIndex("StepTypeName")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("WiggleAction")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("WiggleActionAfterMin")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("WiggleCount")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("WiggleNotificationTimeSpan")),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("RequestIDFK")),
                             RequestsDTO.getRequestDTOByRequestID(requestsCursor.getInt(requestsCursor.getColumnIndex("RequestIDFK")), context),
                             requestsCursor.getInt(    requestsCursor.getColumnIndex("_id"))   );
                     requestStepObjectList.add(requestStepObject);
                 }
             }
            dataBaseAdapter.close();
            return requestStepObjectList;
        }

       /**
        * The null where clause matches every row, so the whole RequestStep table is emptied. The
        * value returned is what delete reports; despite being held in a variable named _id, it is
        * not a row id.
        */
       public static long deleteAllRequestSteps(Context context)
        {
            long _id;

            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            _id = db.delete("RequestStep", null, null);
            dataBaseAdapter.close();
            return _id;
        }

        /**
         * Updates the row whose local _id equals upadateRecordID; the ID column is not consulted.
         * Keys in values must be RequestStep column names. Returns the number of rows changed,
         * which is 0 when no row has that _id.
         */
        public static long updateRequestStep(ContentValues values,int upadateRecordID,Context context)
        {
            long    _id;

            DataBaseAdapter dataBaseAdapter = new DataBaseAdapter(context);
            dataBaseAdapter.open();
            _id = db.update("RequestStep", values, "_id =? ",new String[] {String.valueOf(upadateRecordID)});
            dataBaseAdapter.close();
            return _id;
        }
        
        /**
         * Plain holder for one RequestStep row plus its resolved request. Fields are public and
         * mutable. The Is*, Has* and StepStatusIsClosed flags are kept as the ints read from the
         * table.
         */
        public static class RequestStepObject
        {
        /*-------------------       VARIABLES NAMES         ------------------------*/
                public String AlternateName;
                public int AssignableInteractorTypeID;
                public int AssignableRoleTypeID;
                public int AssignedProviderRoleID;
                public int CheckedOutProviderID;
                public String CheckedOutProviderName;
                public int DTOState;
                public String ExtraLine1;
                public String ExtraLine2;
                public String FinishDate;
                public int HasAcknowledgment;
                public int HasAttributes;
                public int HasNotification;
                public int ID;
                public int IntegrationMethodID;
                public String IntegrationParameters;
                public String IntegrationResult;
                public int IsAcknowledgment;
                public int IsActionable;
                public int IsAssignable;
                public int IsAutoApprove;
                public int IsCheckedOut;
                public int IsComposite;
                public int IsIntegration;
                public int IsMainStream;
                public int IsNeutralEmotion;
                public int IsNotfiySummary;
                public int IsNotification;
                public int IsNotifyDetails;
                public int IsNotifyPrinter;
                public int IsNotifyProvider;
                public int IsNotifyReceipt;
                public int IsNotifyRequester;
                public int IsProcessedByWiggle;
                public int IsProviderVisible;
                public int IsRecallable;
                public int IsRequesterVisible;
                public int IsReturnable;
                public int IsShowReceipt;
                public int IsWiggleActionEnabled;
                public int IsWiggleNotificationEnabled;
                public String LastWiggleNotification;
                public String Name;
                public int NotificationDefaultPrinterID;
                public String NotifyOtherAsProvider;
                public String NotifyOtherAsRequester;
                public int ParentRequestStepID;
                public String ProviderComments;
                public String ProviderName;
                public String ProviderRoleName;
                public int RequestID;
                public String RequesterImagePath;
                /**
                 * Filled from the column "SequenseNo" in getAllRequestSteps.
                 */
                public int SequenceNo;
                public int SourceServiceStepID;
                public String StartDate;
                public int StepStatusIsClosed;
                public String StepStatusName;
                public String StepStatusSystemName;
                public String StepTypeName;
                public int WiggleAction;
                public int WiggleActionAfterMin;
                public int WiggleCount;
                public int WiggleNotificationTimeSpan;
                public int RequestIDFK;
                /**
                 * Set once by getAllRequestSteps from RequestIDFK. Nothing here keeps it in step
                 * with RequestIDFK if either field is later changed.
                 */
                public RequestsDTO.RequestDTOObject requestDTOObject;
                /**
                 * _id and ID are separate values. _id is the key updateRequestStep matches on.
                 */
                public int _id;


                /**
                 * Takes every field positionally, in declaration order with _id last. The argument
                 * order in getAllRequestSteps must match this parameter list one for one.
                 */
                public RequestStepObject(String alternateName, int assignableInteractorTypeID, int assignableRoleTypeID, int assignedProviderRoleID, int checkedOutProviderID, String checkedOutProviderName, int dTOState, String extraLine1, String extraLine2, String finishDate, int hasAcknowledgment, int hasAttributes, int hasNotification, int iD, int integrationMethodID, String integrationParameters, String integrationResult, int isAcknowledgment, int isActionable, int isAssignable, int isAutoApprove, int isCheckedOut, int isComposite, int isIntegration, int isMainStream, int isNeutralEmotion, int isNotfiySummary, int isNotification, int isNotifyDetails, int isNotifyPrinter, int isNotifyProvider, int isNotifyReceipt, int isNotifyRequester, int isProcessedByWiggle, int isProviderVisible, int isRecallable, int isRequesterVisible, int isReturnable, int isShowReceipt, int isWiggleActionEnabled, int isWiggleNotificationEnabled, String lastWiggleNotification, String name, int notificationDefaultPrinterID, String notifyOtherAsProvider, String notifyOtherAsRequester, int parentRequestStepID, String providerComments, String providerName, String providerRoleName, int requestID, String requesterImagePath, int sequenceNo, int sourceServiceStepID, String startDate, int stepStatusIsClosed, String stepStatusName, String stepStatusSystemName, String stepTypeName, int wiggleAction, int wiggleActionAfterMin, int wiggleCount, int wiggleNotificationTimeSpan, int requestIDFK, RequestsDTO.RequestDTOObject requestDTOObject,int _id) {
                    AlternateName = alternateName;
                    AssignableInteractorTypeID = assignableInteractorTypeID;
                    AssignableRoleTypeID = assignableRoleTypeID;
                    AssignedProviderRoleID = assignedProviderRoleID;
                    CheckedOutProviderID = checkedOutProviderID;
                    CheckedOutProviderName = checkedOutProviderName;
                    DTOState = dTOState;
                    ExtraLine1 = extraLine1;
                    ExtraLine2 = extraLine2;
                    FinishDate = finishDate;
                    HasAcknowledgment = hasAcknowledgment;
                    HasAttributes = hasAttributes;
                    HasNotification = hasNotification;
                    ID = iD;
                    IntegrationMethodID = integrationMethodID;
                    IntegrationParameters = integrationParameters;
                    IntegrationResult = integrationResult;
                    IsAcknowledgment = isAcknowledgment;
                    IsActionable = isActionable;
                    IsAssignable = isAssignable;
                    IsAutoApprove = isAutoApprove;
                    IsCheckedOut = isCheckedOut;
                    IsComposite = isComposite;
                    IsIntegration = isIntegration;
                    IsMainStream = isMainStream;
                    IsNeutralEmotion = isNeutralEmotion;
                    IsNotfiySummary = isNotfiySummary;
                    IsNotification = isNotification;
                    IsNotifyDetails = isNotifyDetails;
                    IsNotifyPrinter = isNotifyPrinter;
                    IsNotifyProvider = isNotifyProvider;
                    IsNotifyReceipt = isNotifyReceipt;
                    IsNotifyRequester = isNotifyRequester;
                    IsProcessedByWiggle = isProcessedByWiggle;
                    IsProviderVisible = isProviderVisible;
                    IsRecallable = isRecallable;
                    IsRequesterVisible = isRequesterVisible;
                    IsReturnable = isReturnable;
                    IsShowReceipt = isShowReceipt;
                    IsWiggleActionEnabled = isWiggleActionEnabled;
                    IsWiggleNotificationEnabled = isWiggleNotificationEnabled;
                    LastWiggleNotification = lastWiggleNotification;
                    Name = name;
                    NotificationDefaultPrinterID = notificationDefaultPrinterID;
                    NotifyOtherAsProvider = notifyOtherAsProvider;
                    NotifyOtherAsRequester = notifyOtherAsRequester;
                    ParentRequestStepID = parentRequestStepID;
                    ProviderComments = providerComments;
                    ProviderName = providerName;
                    ProviderRoleName = providerRoleName;
                    RequestID = requestID;
                    RequesterImagePath = requesterImagePath;
                    SequenceNo = sequenceNo;
                    SourceServiceStepID = sourceServiceStepID;
                    StartDate = startDate;
                    StepStatusIsClosed = stepStatusIsClosed;
                    StepStatusName = stepStatusName;
                    StepStatusSystemName = stepStatusSystemName;
                    StepTypeName = stepTypeName;
                    WiggleAction = wiggleAction;
                    WiggleActionAfterMin = wiggleActionAfterMin;
                    WiggleCount = wiggleCount;
                    WiggleNotificationTimeSpan = wiggleNotificationTimeSpan;
                    RequestIDFK = requestIDFK;
                    this.requestDTOObject = requestDTOObject;
                    this._id = _id;
                }
            }
       
    }

    

    /**
     * Column names and schema for the RequestAttribute table. Each constant holds the name used in
     * SQL; the Java name matches it except for Group and _ID.
     */
    public static class RequestAttribute
    { 
        /**
         * The statement uses CREATE TABLE IF NOT EXISTS, so running it where RequestAttribute
         * already exists changes nothing. A column added to the statement below never reaches an
         * existing table that way.
         */
        private static final String  TABLE_NAME                         =  "RequestAttribute";
        private static final String  Alias                              =  "Alias";
        /**
         * SQLite does not enforce the lengths in nvarchar(n). nvarchar(50) on a column like this
         * does not stop a longer value from being stored.
         */
        private static final String  AlternateDescription               =  "AlternateDescription";     
        private static final String  AlternateGroup                     =  "AlternateGroup";       
        private static final String  AlternateName                      =  "AlternateName";        
        private static final String  AlternatePlaceHolder               =  "AlternatePlaceHolder";     
        private static final String  AlternateValue                     =  "AlternateValue";       
        private static final String  AttachmentOriginalName             =  "AttachmentOriginalName"; 
        private static final String  CounterMaxValue                    =  "CounterMaxValue";                          
        private static final String  CounterMinValue                    =  "CounterMinValue";                        
        private static final String  CounterStepValue                   =  "CounterStepValue";                         
        private static final String  AttributeGroupID                   =  "AttributeGroupID";                         
        private static final String  AttributeTypeID                    =  "AttributeTypeID";                      
        private static final String  AttributeTypeValueTypeName         =  "AttributeTypeValueTypeName";             
        private static final String  DTOState                           =  "DTOState";                           
        private static final String  ExtendedValue                      =  "ExtendedValue";                            
        private static final String  FilterAttributeAlias               =  "FilterAttributeAlias";                  
        private static final String  FormatCategoryID                   =  "FormatCategoryID";                         
        private static final String  Formula                            =  "Formula";                          
        /**
         * The Java name Group maps to the column GroupName. GROUP is an SQL keyword and could not
         * stand as a bare column name.
         */
        private static final String  Group                              =  "GroupName";                            
        private static final String  GroupID                            =  "GroupID";                          
        private static final String  GroupSequenceNo                    =  "GroupSequenceNo";                          
        private static final String  Hint                               =  "Hint";                         
        private static final String  ID                                 =  "ID";                       
        /**
         * Unlike the int flags of RequestStep, the Is* flags of this table are nvarchar(20)
         * columns with text affinity, so they are stored and read back as strings.
         */
        private static final String  IsComputed                         =  "IsComputed";                           
        private static final String  IsFiltered                         =  "IsFiltered";                           
        private static final String  IsHideLabels                       =  "IsHideLabels";                         
        private static final String  IsHideValues                       =  "IsHideValues";                         
        private static final String  IsIntegration                      =  "IsIntegration";                        
        private static final String  IsParameter                        =  "IsParameter";                          
        private static final String  IsProviderEditable                 =  "IsProviderEditable";                       
        private static final String  IsProviderVisible                  =  "IsProviderVisible";                        
        private static final String  IsRecord                           =  "IsRecord";                         
        private static final String  IsRecordName                       =  "IsRecordName";                         
        private static final String  IsRequesterEditable                =  "IsRequesterEditable";                      
        private static final String  IsRequesterVisible                 =  "IsRequesterVisible";                       
        private static final String  IsRequired                         =  "IsRequired";                           
        private static final String  IsSelector                         =  "IsSelector";                           
        private static final String  Name                               =  "Name";                         
        private static final String  PageNumber                         =  "PageNumber";                           
        private static final String  PlaceHolder                        =  "PlaceHolder";                              
        private static final String  Prefix                             =  "Prefix";                           
        private static final String  Regex                              =  "Regex";                          
        private static final String  RequestStepID                      =  "RequestStepID";                            
        private static final String  ReturnType                         =  "ReturnType";                           
        private static final String  SequenceNo                         =  "SequenceNo";                           
        private static final String  ShowInReport                       =  "ShowInReport";                         
        private static final String  SourceAttributeID                  =  "SourceAttributeID";                        
        private static final String  Value                              =  "Value";                        
        /**
         * GroupIDFK references Groups(_id) with cascading delete and update. Deleting a group
         * deletes its attributes, and changing a group's _id rewrites this column. SQLite enforces
         * this only on a connection with foreign key enforcement switched on, and it is off by
         * default.
         */
        private static final String  GroupIDFK                          =  "GroupIDFK";                            
        /**
         * _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it aliases the rowid and a deleted row's
         * value is never handed out again. It is the local key; ID is a separate integer column
         * with no uniqueness constraint.
         */
        private static final String  _ID                                =  "_id"; 
        
        
        //TABLE CREATION STATEMENT
        private static String CREATE_TABLE_STATEMENT = "CREATE TABLE IF NOT EXISTS  "+TABLE_NAME+" (  " +
        Alias                +" 				 			    nvarchar(100) DEFAULT 'null', " +
        AlternateDescription +" 					            nvarchar(50) DEFAULT 'null', " +
        AlternateGroup       +"                  	            nvarchar(50) DEFAULT 'null', " +
        AlternateName        +"                  	            nvarchar(50) DEFAULT 'null', " +
        AlternatePlaceHolder +"                  	            nvarchar(50) DEFAULT 'null', " +
        AlternateValue       +"                  	            nvarchar(50) DEFAULT 'null', " +
        AttachmentOriginalName+"                                nvarchar(50) DEFAULT 'null', " +
        CounterMaxValue      +" 					                integer, " +
        CounterMinValue      +" 					                integer, " +
        CounterStepValue     +" 					                integer, " +
        AttributeGroupID     +" 					                integer, " +
        AttributeTypeID      +" 				                    integer, " +
        AttributeTypeValueTypeName       +"                      nvarchar(50) DEFAULT 'null', " +
        DTOState             +" 			                        integer, " +
        ExtendedValue        +"                                  nvarchar(150) DEFAULT 'null', " +
        FilterAttributeAlias +"                                  nvarchar(50) DEFAULT 'null', " +
        FormatCategoryID     +" 				                    integer, " +
        Formula              +"                                  nvarchar(50) DEFAULT 'null', " +
        Group                +"                                  nvarchar(50) DEFAULT 'null', " +
        GroupID              +" 				                    integer, " +
        GroupSequenceNo      +" 				                    integer, " +
        Hint                 +"                                  nvarchar(50) DEFAULT 'null', " +
        ID                   +" 				                    integer, " +
        IsComputed           +"                                  nvarchar(20) DEFAULT 'null', " +
        IsFiltered           +"				                    nvarchar(20) DEFAULT 'null', " +
        IsHideLabels         +"                                  nvarchar(20) DEFAULT 'null', " +
        IsHideValues         +"                                  nvarchar(20) DEFAULT 'null', " +
        IsIntegration        +"                                  nvarchar(20) DEFAULT 'null', " +
        IsParameter            +"                                nvarchar(20) DEFAULT 'null', " +
        IsProviderEditable       +"                              nvarchar(20) DEFAULT 'null', " +
        IsProviderVisible       +"                               nvarchar(20) DEFAULT 'null', " +
        IsRecord                 +"                              nvarchar(20) DEFAULT 'null', " +
        IsRecordName          +"                                 nvarchar(20) DEFAULT 'null', " +
        IsRequesterEditable     +"                               nvarchar(20) DEFAULT 'null', " +
        IsRequesterVisible      +"                               nvarchar(20) DEFAULT 'null', " +
        IsRequired              +"                               nvarchar(20) DEFAULT 'null', " +
        IsSelector              +"                               nvarchar(20) DEFAULT 'null', " +
        Name                 +" 	                                nvarchar(50) DEFAULT 'null', " +
        PageNumber            +"                                 integer, " +
        PlaceHolder         +" 	                                nvarchar(50) DEFAULT 'null', " +
        Prefix              +" 		                            nvarchar(1000) DEFAULT 'null', " +
        Regex              +"                                   nvarchar(50) DEFAULT 'null', " +
        RequestStepID       +"                                  integer, " +
        ReturnType          +" 		                            nvarchar(50) DEFAULT 'null', " +
        SequenceNo          +" 		                            integer, " +
        ShowInReport      +"                                    nvarchar(20) DEFAULT 'null', " +
        SourceAttributeID  +"                                   integer, " +
        Value              +" 		                            nvarchar(1000) DEFAULT 'null', " +
        GroupIDFK          +" 		                            integer, " +
        _ID                +" 		                    integer PRIMARY KEY AUTOINCREMENT NOT NULL, " +
        "FOREIGN KEY"+" ("+GroupIDFK+")  REFERENCES Groups(_id)  ON DELETE CASCADE   ON UPDATE CASCADE);" ;
    }
}
