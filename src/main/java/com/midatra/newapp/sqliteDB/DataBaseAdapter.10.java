package com.midatra.newapp.sqliteDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.midatra.newapp.object.GetInteractorRequestListResult.GetInteractorRequestListResult;
import com.midatra.newapp.object.GetProviderActiveRequestStepListAsJSONResult.GetProviderActiveRequestStepListAsJSONResult;

/**
 * Static helpers over one SQLiteDatabase handle shared by every nested table class. Each nested
 * class owns one table and writes through db rather than through a local adapter.
 */
public class DataBaseAdapter {

	/**
	 * Static, so every caller shares the same handle. An insert made while another caller has
	 * closed the adapter goes to that shared state.
	 */
	private static SQLiteDatabase db;
	
	
	/**
	 * One row per request step. The row is keyed locally by _id and linked to its parent request
	 * row through RequestIDFK.
	 */
	public static class RequestStep {
		
		// Table name
		private static final String TABLE_NAME = "RequestStep";
				
		// Columns name		
		private static final String _ID								= "_id";
		/**
		 * ID holds the step id taken from the result object, while _ID is assigned by SQLite. The
		 * two are unrelated and must not be swapped in lookups.
		 */
		private static final String ID								= "ID";
		private static final String AlternateName					= "AlternateName";
		private static final String AssignableInteractorTypeID      = "AssignableInteractorTypeID";
		private static final String AssignableRoleTypeID			= "AssignableRoleTypeID";
		private static final String AssignedProviderRoleID          = "AssignedProviderRoleID";
		private static final String CheckedOutProviderID            = "CheckedOutProviderID";
		private static final String CheckedOutProviderName          = "CheckedOutProviderName";
		private static final String DTOState						= "DTOState";
		private static final String ExtraLine1						= "ExtraLine1";
		private static final String ExtraLine2						= "ExtraLine2";				
		private static final String FinishDate						= "FinishDate";
		private static final String HasAcknowledgment               = "HasAcknowledgment";
		private static final String HasAttributes					= "HasAttributes";
		private static final String HasNotification					= "HasNotification";		
		private static final String IntegrationMethodID             = "IntegrationMethodID";
		private static final String IntegrationParameters			= "IntegrationParameters";
		private static final String IntegrationResult               = "IntegrationResult";
		private static final String IsAcknowledgment				= "IsAcknowledgment";
		private static final String IsActionable					= "IsActionable";
		private static final String IsAssignable					= "IsAssignable";
		private static final String IsAutoApprove					= "IsAutoApprove";
		private static final String IsCheckedOut					= "IsCheckedOut";
		private static final String IsComposite						= "IsComposite";
		private static final String IsIntegration					= "IsIntegration";
		private static final String IsMainStream					= "IsMainStream";
		private static final String IsNeutralEmotion				= "IsNeutralEmotion";
		private static final String IsNotfiySummary					= "IsNotfiySummary";
		private static final String IsNotification					= "IsNotification";
		private static final String IsNotifyDetails					= "IsNotifyDetails";
		private static final String IsNotifyPrinter					= "IsNotifyPrinter";
		private static final String IsNotifyProvider				= "IsNotifyProvider";
		private static final String IsNotifyReceipt					= "IsNotifyReceipt";
		private static final String IsNotifyRequester				= "IsNotifyRequester";
		private static final String IsProcessedByWiggle				= "IsProcessedByWiggle";
		private static final String IsProviderVisible				= "IsProviderVisible";
		private static final String IsRecallable					= "IsRecallable";
		private static final String IsRequesterVisible				= "IsRequesterVisible";
		private static final String IsReturnable					= "IsReturnable";
		private static final String IsShowReceipt					= "IsShowReceipt";
		private static final String IsWiggleActionEnabled			= "IsWiggleActionEnabled";
		private static final String IsWiggleNotificationEnabled     = "IsWiggleNotificationEnabled";
		private static final String LastWiggleNotification			= "LastWiggleNotification";
		private static final String Name							= "Name";
		private static final String NotificationDefaultPrinterID	= "NotificationDefaultPrinterID";
		private static final String NotifyOtherAsProvider			= "NotifyOtherAsProvider";
		private static final String NotifyOtherAsRequester			= "NotifyOtherAsRequester";
		private static final String ParentRequestStepID				= "ParentRequestStepID";
		private static final String ProviderComments				= "ProviderComments";
		private static final String ProviderName                    = "ProviderName";
		private static final String ProviderRoleName				= "ProviderRoleName";
		private static final String RequestID						= "RequestID";
		private static final String RequesterImagePath				= "RequesterImagePath";
		/**
		 * The constant name and the stored column name differ. Raw SQL against this table must use
		 * the stored spelling "SequenseNo", not the constant's name.
		 */
		private static final String SequenceNo                      = "SequenseNo";
		private static final String SourceServiceStepID				= "SourceServiceStepID";
		private static final String StartDate                       = "StartDate";
		private static final String StepStatusIsClosed				= "StepStatusIsClosed";
		private static final String StepStatusName					= "StepStatusName";
		private static final String StepStatusSystemName			= "StepStatusSystemName";
		private static final String StepTypeName					= "StepTypeName";
		private static final String WiggleAction					= "WiggleAction";
		private static final String WiggleActionAfterMin			= "WiggleActionAfterMin";
		private static final String WiggleCount						= "WiggleCount";
		private static final String WiggleNotificationTimeSpan		= "WiggleNotificationTimeSpan";		
		/**
		 * Holds the local _id of the RequestDTO row, not the RequestID value from the result.
		 */
		private static final String RequestIDFK						= "RequestIDFK";
		private static final String UserID							= "UserID";

		private static String CREATE_TABLE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME 
					
				+ "( " + AlternateName							+ "                  \t\tnvarchar (50) DEFAULT '' , "
					   + AssignableInteractorTypeID       		+ "       \tinteger\tDEFAULT 0 , "
					   + AssignableRoleTypeID					+ "                integer DEFAULT 0 , "
					   + AssignedProviderRoleID   				+ "   \t\t\tinteger DEFAULT 0 , "
					   + CheckedOutProviderID                 	+ "                integer DEFAULT 0 , "
					   + CheckedOutProviderName             	+ "             \tnvarchar(50) DEFAULT '' , "
					   + DTOState   							+ "   \t\t\t\t\t\t\tinteger DEFAULT 0 ,\t"
					   + ExtraLine1                   			+ "                   \t \tnvarchar(50)  DEFAULT '' ,\t"
					   + ExtraLine2                    			+ "                    \t\tnvarchar(50)  DEFAULT '' ,\t"				
					   + FinishDate                  			+ "               \t\t\tnvarchar(50)  DEFAULT '' , "
					   + HasAcknowledgment        				+ "        \t\t\tinteger DEFAULT 0 , "
					   + HasAttributes            				+ "            \t\t\tinteger\tDEFAULT 0 , "
					   + HasNotification          				+ "          \t\t\tinteger\tDEFAULT 0 , "			
					   + ID   				    				+ "   \t\t\t\t\t\t\t\tinteger\tDEFAULT 0 , "
					   + IntegrationMethodID          			+ "          \t\tinteger\tDEFAULT 0 , "
					   + IntegrationParameters          		+ "          \t\tnvarchar(50) DEFAULT '' , "
					   + IntegrationResult  					+ "          \t\t\tnvarchar(50) DEFAULT '' ,\t"
					   + IsAcknowledgment					+ "        \t\t\tinteger\tDEFAULT 0 ,\t"
					   + IsActionable                 			+ "        \t\t\t\tinteger\tDEFAULT 0 ,\t"
					   + IsAssignable    				        + "        \t\t\t\tinteger\tDEFAULT 0 ,\t"
					   + IsAutoApprove                    		+ "        \t\t\t\tinteger\tDEFAULT 0 ,\t"
					   + IsCheckedOut                   		+ "        \t\t\t\tinteger\tDEFAULT 0 ,\t"
					   + IsComposite                    		+ "        \t\t\t\t\tinteger\tDEFAULT 0 ,\t"
					   + IsIntegration                   		+ "        \t\t\t\tinteger\tDEFAULT 0 , "
					   + IsMainStream                   		+ "        \t\t\t\tinteger\tDEFAULT 0 ,\t"				
					   + IsNeutralEmotion   					+ "        \t\t\tinteger\tDEFAULT 0 ,\t"
					   + IsNotfiySummary        				+ "        \t\t\t\tinteger\tDEFAULT 0 ,\t"
					   + IsNotification                        	+ "        \t\t\t\tinteger DEFAULT 0 , "
					   + IsNotifyDetails           				+ "        \t\t\t\tinteger DEFAULT 0 ,\t"
					   + IsNotifyPrinter                    	+ "        \t\t\t\tinteger DEFAULT 0 ,\t"
					   + IsNotifyProvider    				    + "        \t\t\tinteger DEFAULT 0 ,\t"
					   + IsNotifyReceipt                    	+ "        \t\t\t\tinteger DEFAULT 0 ,\t"
					   + IsNotifyRequester   					+ "        \t\t\tinteger DEFAULT 0 ,\t"
					   + IsProcessedByWiggle   			    	+ "        \t\t\tinteger DEFAULT 0 , "		
					   + IsProviderVisible           			+ "        \t\t\tinteger DEFAULT 0 ,\t"
					   + IsRecallable            				+ "        \t\t\t\tinteger DEFAULT 0 ,\t"
					   + IsRequesterVisible                   	+ "        \t\t\tinteger DEFAULT 0 ,\t"
					   + IsReturnable    						+ "        \t\t\t\tinteger DEFAULT 0 ,\t"
					   + IsShowReceipt   					    + "        \t\t\t\tinteger\tDEFAULT 0 ,\t"
					   + IsWiggleActionEnabled                  + "        \t\tinteger DEFAULT 0 ,\t"
					   + IsWiggleNotificationEnabled            + "       \tinteger DEFAULT 0 , "
					   + LastWiggleNotification              	+ "            \tnvarchar(50) DEFAULT '' ,\t"
					   + Name                           		+ "                     \t\t\tnvarchar(50) DEFAULT '' ,\t"
					   + NotificationDefaultPrinterID           + "        integer\tDEFAULT 0 ,\t"
					   + NotifyOtherAsProvider                  + "               nvarchar(50) DEFAULT '' ,\t"
					   + NotifyOtherAsRequester                 + "              nvarchar(50) DEFAULT '' , "
					   + ParentRequestStepID           	        + "                 integer\tDEFAULT 0 ,\t"
					   + ProviderComments                   	+ "                    nvarchar(100) DEFAULT '' , "
					   + ProviderName                         	+ "                     \tnvarchar(50) DEFAULT '' , "
					   + ProviderRoleName               		+ "                    nvarchar(50) DEFAULT '' ,\t"
					   + RequestID                				+ "                \t\t\tinteger\tNOT NULL DEFAULT 0 ,\t"
					   + RequesterImagePath                   	+ "             \t\tnvarchar(50) DEFAULT '' ,\t"
					   + SequenceNo                 			+ "               \t\t\tinteger\tDEFAULT 0 ,\t"
					   + SourceServiceStepID               	    + "               \tinteger\tDEFAULT 0 ,\t"
					   + StartDate                				+ "                \t\t\tnvarchar(50) DEFAULT '' ,\t"
					   + StepStatusIsClosed                     + "                \tinteger\tDEFAULT 0 ,\t"
					   + StepStatusName                 		+ "          \t\t\tnvarchar(50) DEFAULT '' ,\t"
					   + StepStatusSystemName        			+ "        \t\tnvarchar(50) DEFAULT '' , "
					   + StepTypeName            			    + "        \t\t\t\tnvarchar(50) DEFAULT '' , "
					   + WiggleAction                			+ "               \t\t\tinteger\tDEFAULT 0 , "
					   + WiggleActionAfterMin               	+ "               \tinteger\tDEFAULT 0 ,\t"
					   + WiggleCount               			    + "               \t\t\tinteger\tDEFAULT 0 , "
					   + WiggleNotificationTimeSpan             + "          integer DEFAULT 0 ,\t"
					   + RequestIDFK							+ "\t\t\t\t\t\t\tinteger DEFAULT 0 ,\t"
					   + UserID                					+ "               \t\t\t\tinteger DEFAULT 0 ,\t"				
					   + _ID                         			+ "                      \t\t\tinteger PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT 0 ,\t"
					   
					   + "FOREIGN KEY (" + RequestIDFK + ") REFERENCES RequestDTO(" + _ID + ") "
					   + "ON DELETE CASCADE ON UPDATE CASCADE);";


		
		
		
		/**
		 * Rebuilds this user's request-step rows from a request-list result. Only RequestIDFK and
		 * UserID are written, so every other column takes its DEFAULT (0 or ''). interactorRole is
		 * used only to choose which old requests are deleted.
		 */
		public static void insertFromGetInteractorRequestList(Users.UsersObject user, GetInteractorRequestListResult result, 
															  Context context, String interactorRole) {
			//open connection to db
			DataBaseAdapter dba = new DataBaseAdapter(context);
			// db must be open before the loop, because the inserts use the static handle.
			dba.open();
			//delete previous requests of this user
			RequestsDTO.deleteRequestsDTO(context, user, interactorRole);
			
			// cv is reused across iterations. Both keys are overwritten each time, so no value
			// from an earlier element leaks into a later row.
			ContentValues cv = new ContentValues();
			long requestDTOInsertId = 0;
			
			// Each element of the result yields one RequestDTO row and one RequestStep row
			// pointing at it. An empty result leaves only the deletion done above.
			for(com.midatra.newapp.object.GetInteractorRequestListResult.IEnumerable ie:result.getIEnumerable()){
			
				//insert the request from ie into db
				if(ie != null)
				{
					// Only this returned id ties the new step row to its request. Using the
					// element's own ids here would break the foreign key to RequestDTO(_id).
					requestDTOInsertId = RequestsDTO.insertFromGetInteractorRequestList(ie, user._ID, context);	
				}
			
				// UserID is stored per row so that steps for several users can coexist, and
				// deletion can be scoped to one user.
				cv.put(RequestIDFK, requestDTOInsertId);
				cv.put(UserID, user._ID);
				
				//insert into DB table RequestStep
				db.insert(TABLE_NAME, null, cv); 
			}		
			//close connection to db
			dba.close();
		}
		
		
		
		/**
		 * Replaces every stored request and request step with the provider's active step list.
		 * Unlike the method above, this clears all users' rows, not just this user's.
		 */
		public static void insertFromProviderActiveRequest(Users.UsersObject user, GetProviderActiveRequestStepListAsJSONResult result, 
															Context context){
			
			//open connection to db
			DataBaseAdapter dba = new DataBaseAdapter(context);
			// db must be open before the inserts below, which use the static handle.
			dba.open();
			
			//delete all previous requests and request steps
			RequestsDTO.deleteAllRequestsDTO(context);
			// Steps are cleared explicitly here as well, so stale steps are removed even on a
			// connection where the foreign key cascade is not enforced.
			deleteAllRequestSteps(context);
			
			// Every column key is put on each pass, so reusing one ContentValues overwrites the
			// whole row's values rather than mixing rows.
			ContentValues cv = new ContentValues();
			long requestDTOInsertId = 0;
			
			for(com.midatra.newapp.object.GetProviderActiveRequestStepListAsJSONResult.IEnumerable ie:result.getIEnumerable()){
				
				//get all data from ie and insert them into db
				if(ie.getRequestDTO() != null)
				{
					// The parent request row is inserted first so its local id exists before the
					// step row that references it.
					requestDTOInsertId = RequestsDTO.insertFromProviderActiveRequest(ie.getRequestDTO(), user._ID, context);	
				}
					
				cv.put(AlternateName                , ie.getAlternateName());
				cv.put(AssignableInteractorTypeID   , ie.getAssignableInteractorTypeID());
				cv.put(AssignableRoleTypeID         , ie.getAssignableRoleTypeID());
				cv.put(AssignedProviderRoleID       , ie.getAssignedProviderRoleID());
				cv.put(CheckedOutProviderID         , ie.getCheckedOutProviderID());
				cv.put(CheckedOutProviderName       , ie.getCheckedOutProviderName());
				cv.put(DTOState                     , ie.getDTOState());		
				cv.put(ExtraLine1                   , ie.getExtraLine1());
				cv.put(ExtraLine2                   , ie.getExtraLine2());
				cv.put(FinishDate                   , ie.getFinishDate());
				// The is... getters supply booleans, which SQLite stores as 1 or 0 in these
				// integer columns.
				cv.put(HasAcknowledgment            , ie.isHasAcknowledgment());
				cv.put(HasAttributes                , ie.isHasAttributes());
				cv.put(HasNotification              , ie.isHasNotification());
				cv.put(ID                           , ie.getID());			
				cv.put(IntegrationMethodID          , ie.getIntegrationMethodID());
				cv.put(IntegrationParameters        , ie.getIntegrationParameters());
				cv.put(IntegrationResult            , ie.getIntegrationResult());				
				cv.put(IsAcknowledgment             , ie.isIsAcknowledgment());
				cv.put(IsActionable                 , ie.isIsActionable());
				cv.put(IsAssignable                 , ie.isIsAssignable());
				cv.put(IsAutoApprove                , ie.isIsAutoApprove());
				cv.put(IsCheckedOut                 , ie.isIsCheckedOut());
				cv.put(IsComposite                  , ie.isIsComposite());
				cv.put(IsIntegration                , ie.isIsIntegration());
				cv.put(IsMainStream                 , ie.isIsMainStream());
				cv.put(IsNeutralEmotion             , ie.isIsNeutralEmotion());
				cv.put(IsNotfiySummary              , ie.isIsNotfiySummary());
				cv.put(IsNotification               , ie.isIsNotification());
				cv.put(IsNotifyDetails              , ie.isIsNotifyDetails());
				cv.put(IsNotifyPrinter              , ie.isIsNotifyPrinter());
				cv.put(IsNotifyProvider             , ie.isIsNotifyProvider());
				cv.put(IsNotifyReceipt              , ie.isIsNotifyReceipt());
				cv.put(IsNotifyRequester            , ie.isIsNotifyRequester());
				cv.put(IsProcessedByWiggle          , ie.isIsProcessedByWiggle());
				cv.put(IsProviderVisible			, ie.isIsProviderVisible());
				cv.put(IsRecallable                 , ie.isIsRecallable());
				cv.put(IsRequesterVisible           , ie.isIsRequesterVisible());
				cv.put(IsReturnable                 , ie.isIsReturnable());
				cv.put(IsShowReceipt                , ie.isIsShowReceipt());
				cv.put(IsWiggleActionEnabled        , ie.isIsWiggleActionEnabled());
				cv.put(IsWiggleNotificationEnabled  , ie.isIsWiggleNotificationEnabled());
				cv.put(LastWiggleNotification       , ie.getLastWiggleNotification());
				cv.put(Name                         , ie.getName());
				cv.put(NotificationDefaultPrinterID , ie.getNotificationDefaultPrinterID());
				cv.put(NotifyOtherAsProvider        , ie.getNotifyOtherAsProvider());
				cv.put(NotifyOtherAsRequester       , ie.getNotifyOtherAsRequester());
				cv.put(ParentRequestStepID          , ie.getParentRequestStepID());
				cv.put(ProviderComments             , ie.getProviderComments());
				cv.put(ProviderName        			, ie.getProviderName());
				cv.put(ProviderRoleName             , ie.getProviderRoleName());
				// RequestID is NOT NULL, so a null here makes db.insert fail. That failure comes
				// back as -1 from insert rather than as an exception, and the loop goes on to the
				// next element.
				cv.put(RequestID                    , ie.getRequestID());
				cv.put(RequesterImagePath           , ie.getRequesterImagePath());
				cv.put(SequenceNo                   , ie.getSequenceNo());
				cv.put(SourceServiceStepID          , ie.getSourceServiceStepID());
				cv.put(StartDate        			, ie.getStartDate());
				cv.put(StepStatusIsClosed           , ie.isStepStatusIsClosed());
				cv.put(StepStatusName               , ie.getStepStatusName());
				cv.put(StepStatusSystemName			, ie.getStepStatusSystemName());
				cv.put(StepTypeName                 , ie.getStepTypeName());
				cv.put(WiggleAction                 , ie.getWiggleAction());
				cv.put(WiggleActionAfterMin         , ie.getWiggleActionAfterMin());
				cv.put(WiggleCount                  , ie.getWiggleCount());
				cv.put(WiggleNotificationTimeSpan   , ie.getWiggleNotificationTimeSpan());

				// Set after all the step fields so that the link to the parent row and the owning
				// user are always part of the inserted values.
				cv.put(RequestIDFK, requestDTOInsertId);
				cv.put(UserID, user._ID);	
				
				//insert into DB table RequestStep
				db.insert(TABLE_NAME, null, cv); 
				
			}
			//close connection to db
			dba.close();
			
		}
		
		
		
	}

}
