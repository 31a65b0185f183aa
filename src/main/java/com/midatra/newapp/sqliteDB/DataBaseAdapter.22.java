package com.midatra.newapp.sqliteDB;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.midatra.newapp.object.GetCurrentCustomLabelResult.BackgroundImages;
import com.midatra.newapp.object.GetCurrentCustomLabelResult.GetCurrentCustomLabelResult;
import com.midatra.newapp.roid.services.ScreenDensity;

public class DataBaseAdapter 
{
	/**
	 * This is shared by every DataBaseAdapter instance and nested class, because it is static.
	 */
	private static SQLiteDatabase db = null;

	public static class CurrentCustomLabel
	{
		private static final String _ID = "_id";

		/**
		 * Writes the custom label for user uo. For each root result it updates the user's
		 * properties, adds 28 DynamicUserGraphics rows tagged with uo._ID, and replaces two
		 * language entries. Returns the number of graphics rows stored.
		 */
		public static long insert(GetCurrentCustomLabelResult getCurrentCustomLabelResult, Users.UsersObject uo, UserProperity.UserPropertyObject uop, Context context)
		{
			DataBaseAdapter dbAdapter = new DataBaseAdapter(context);
			// The inserts below go through the static db field, not through dbAdapter, so they
			// rely on the state this call leaves in db.
			dbAdapter.open();
			// This runs once, before any root result is processed. With an empty root result list
			// it still runs, nothing is inserted, and 0 is returned.
			delete(uo._ID, context);
			// background images carry over between root results when a later one has no matching key
			String BackgroundImageP = "";
			String BackgroundImageL = "";
			long totalInsert = 0;
			// The P and L images declared above live outside this loop and keep their values from
			// one pass to the next.
			for (com.midatra.newapp.object.GetCurrentCustomLabelResult.RootResults rr : getCurrentCustomLabelResult.getRootResults()) 
			{
				ScreenDensity screenDensity = new ScreenDensity();
				// The cast throws ClassCastException unless context is an Activity. The value is
				// the same on every pass, since only context feeds it.
				String deviceCode = screenDensity.getScreenDensity(((Activity) context));
				for (BackgroundImages bi : rr.getBackgroundImages()) 
				{
					String backGroundImage = bi.getKey();
					// Keys match the screen density code plus a "p" or "l" suffix, ignoring case.
					// For a code "abc", "abcP" fills the P image and "ABCl" fills the L image. If
					// several keys match, the last one in the list wins.
					if (backGroundImage.equalsIgnoreCase(deviceCode + "p")) 
					{
						BackgroundImageP = bi.getValue();
					} 
					else if (backGroundImage.equalsIgnoreCase(deviceCode + "l")) 
					{
						BackgroundImageL = bi.getValue();
					}
				}
				String ThemeColor = rr.getThemeColor();
				String ThemeTextColor = rr.getThemeTextColor();
				String HeaderColor = rr.getHeaderColor();
				String PrimeryColor = rr.getPrimaryColor();
				// A blank or whitespace-only color gets a fixed default. The same applies to the
				// three colors below. A null color throws here, because trim is called on it.
				if (ThemeColor.trim().length() == 0)
				{
					ThemeColor = "#fcba2d";
				}
				if (ThemeTextColor.trim().length() == 0)
				{
					ThemeTextColor = "#000000";
				}
				if (HeaderColor.trim().length() == 0)
				{
					HeaderColor = "#000000";
				}
				if (PrimeryColor.trim().length() == 0)
				{
					PrimeryColor = "#000000";
				}
				UserProperity.UserPropertyObject userPropertyObject = new UserProperity.UserPropertyObject(rr.getIconCompanyImagePath(), BackgroundImageP, 
				BackgroundImageL,rr.getCompanyName(),rr.getExtendedColor(),rr.getExtendedHorizontalShift(),rr.getExtendedTextColor(),
				rr.getFullExtendedImagePath(),HeaderColor,PrimeryColor,rr.getShowExtended(), rr.getShowExtendedText(), 
				ThemeColor, ThemeTextColor, rr.getContainerColor(), rr.getSecondaryColor(), rr.getSloganColor(), rr.getThirdColor());			
				// This is called once per root result, with that root result's values and the
				// defaulted colors.
				DataBaseAdapter.UserProperity.updateUserProperityFromCustomLabel(userPropertyObject, uo._ID, context);
				
				// Every graphics row has the same five columns: ImagePath, Label, Visibility,
				// IdentifierID and UserIDFK. ImagePath goes through getfullImagePath with uop for
				// each graphic.
				ContentValues AgentCart = new ContentValues();
				AgentCart.put("ImagePath", getfullImagePath(uop, rr.getAgentCartImagePath()));
				AgentCart.put("Label", rr.getAgentCartLabel());
				AgentCart.put("Visibility", rr.getAgentCartVisibility());
				AgentCart.put("IdentifierID", 1);
				AgentCart.put("UserIDFK", uo._ID);
				// SQLiteDatabase.insert returns -1 when the row fails, so totalInsert counts only
				// stored rows. A failed row does not stop the other inserts.
				if(db.insert("DynamicUserGraphics", null, AgentCart)!= -1)
					totalInsert++;
				
				ContentValues AgentRequests = new ContentValues();
				AgentRequests.put("ImagePath", getfullImagePath(uop, rr.getAgentRequestsImagePath()));
				AgentRequests.put("Label", rr.getAgentRequestsLabel());
				AgentRequests.put("Visibility", rr.getAgentRequestsVisibility());
				AgentRequests.put("IdentifierID", 2);
				AgentRequests.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, AgentRequests)!= -1)
					totalInsert++;
				
				ContentValues AssetAgent = new ContentValues();
				AssetAgent.put("ImagePath", getfullImagePath(uop, rr.getAssetAgentImagePath()));
				AssetAgent.put("Label", rr.getAssetAgentLabel());
				AssetAgent.put("Visibility", rr.getAssetAgentVisibility());
				AssetAgent.put("IdentifierID", 3);
				AssetAgent.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, AssetAgent)!= -1)
					totalInsert++;
				
				ContentValues BasicInfo = new ContentValues();
				BasicInfo.put("ImagePath", getfullImagePath(uop, rr.getBasicInfoImagePath()));
				BasicInfo.put("Label", rr.getBasicInfoLabel());
				BasicInfo.put("Visibility", rr.getBasicInfoVisibility());
				BasicInfo.put("IdentifierID", 4);
				BasicInfo.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, BasicInfo)!= -1)
					totalInsert++;
				
				ContentValues Compose = new ContentValues();
				Compose.put("ImagePath", getfullImagePath(uop, rr.getComposeImagePath()));
				Compose.put("Label", rr.getComposeLabel());
				Compose.put("Visibility", rr.getComposeVisibility());
				Compose.put("IdentifierID", 5);
				Compose.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, Compose)!= -1)
					totalInsert++;
				
				ContentValues ExtraInfo = new ContentValues();
				ExtraInfo.put("ImagePath", getfullImagePath(uop, rr.getExtraInfoImagePath()));
				ExtraInfo.put("Label", rr.getExtraInfoLabel());
				ExtraInfo.put("Visibility", rr.getExtraInfoVisibility());
				ExtraInfo.put("IdentifierID", 6);
				ExtraInfo.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, ExtraInfo)!= -1)
					totalInsert++;
				
				ContentValues Folio = new ContentValues();
				Folio.put("ImagePath", getfullImagePath(uop, rr.getFolioImagePath()));
				Folio.put("Label", rr.getFolioLabel());
				Folio.put("Visibility", rr.getFolioVisibility());
				Folio.put("IdentifierID", 7);
				Folio.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, Folio)!= -1)
					totalInsert++;
				
				ContentValues IconAsset = new ContentValues();
				IconAsset.put("ImagePath", getfullImagePath(uop, rr.getIconAssetImagePath()));
				IconAsset.put("Label", rr.getIconAssetLabel());
				IconAsset.put("Visibility", rr.getIconAssetVisibility());
				IconAsset.put("IdentifierID", 8);
				IconAsset.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, IconAsset)!= -1)
					totalInsert++;
				
				ContentValues iconCategory = new ContentValues();
				iconCategory.put("ImagePath", getfullImagePath(uop, rr.getIconCategoryImagePath()));
				iconCategory.put("Label", rr.getIconCategoryLabel());
				iconCategory.put("Visibility", rr.getIconCategoryVisibility());
				iconCategory.put("IdentifierID", 9);
				iconCategory.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics",null, iconCategory)!= -1)
					totalInsert++;
				
				
				ContentValues IconInteractor = new ContentValues();
				IconInteractor.put("ImagePath", getfullImagePath(uop, rr.getIconInteractorImagePath()));
				IconInteractor.put("Label", rr.getIconInteractorLabel());
				IconInteractor.put("Visibility", rr.getIconInteractorVisibility());
				IconInteractor.put("IdentifierID", 10);
				IconInteractor.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, IconInteractor)!= -1)
					totalInsert++;
				
				
				ContentValues IconItem = new ContentValues();
				IconItem.put("ImagePath", getfullImagePath(uop, rr.getIconItemImagePath()));
				IconItem.put("Label", rr.getIconItemLabel());
				IconItem.put("Visibility", rr.getIconItemVisibility());
				IconItem.put("IdentifierID", 11);
				IconItem.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, IconItem)!= -1)
					totalInsert++;
				
				ContentValues IconService = new ContentValues();
				IconService.put("ImagePath", getfullImagePath(uop, rr.getIconServiceImagePath()));
				IconService.put("Label", rr.getIconServiceLabel());
				IconService.put("Visibility", rr.getIconServiceVisibility());
				IconService.put("IdentifierID", 12);
				IconService.put("UserIDFK", uo._ID);
			    if(db.insert("DynamicUserGraphics", null, IconService)!= -1)
			    	totalInsert++;
				
				ContentValues IconUnit = new ContentValues();
				IconUnit.put("ImagePath", getfullImagePath(uop, rr.getIconUnitImagePath()));
				IconUnit.put("Label", rr.getIconUnitLabel());
				IconUnit.put("Visibility", rr.getIconUnitVisibility());
				IconUnit.put("IdentifierID", 13);
			    IconUnit.put("UserIDFK", uo._ID);
			    if(db.insert("DynamicUserGraphics", null, IconUnit)!= -1)
			    	totalInsert++;
			    
				ContentValues InteractorProfile = new ContentValues();
				InteractorProfile.put("ImagePath", getfullImagePath(uop, rr.getInteractorProfileImagePath()));
				InteractorProfile.put("Label", rr.getInteractorProfileLabel());
				InteractorProfile.put("Visibility", rr.getInteractorProfileVisibility());
				InteractorProfile.put("IdentifierID", 14);
				InteractorProfile.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, InteractorProfile)!= -1)
					totalInsert++;
				
				
				ContentValues ItemAgent = new ContentValues();
				ItemAgent.put("ImagePath", getfullImagePath(uop, rr.getItemAgentImagePath()));
				ItemAgent.put("Label", rr.getItemAgentLabel());
				ItemAgent.put("Visibility", rr.getItemAgentVisibility());
				ItemAgent.put("IdentifierID", 15);
				ItemAgent.put("UserIDFK", uo._ID);
			    if(db.insert("DynamicUserGraphics", null, ItemAgent)!= -1)
			    	totalInsert++;
				
				
				ContentValues Miscellaneous = new ContentValues();
				Miscellaneous.put("ImagePath", getfullImagePath(uop, rr.getMiscellaneousImagePath()));
				Miscellaneous.put("Label", rr.getMiscellaneousLabel());
				Miscellaneous.put("Visibility", rr.getMiscellaneousVisibility());
				Miscellaneous.put("IdentifierID", 16);
				Miscellaneous.put("UserIDFK", uo._ID);
			    if(db.insert("DynamicUserGraphics", null, Miscellaneous)!= -1)
			    	totalInsert++;
					
				ContentValues MyAddresses = new ContentValues();
				MyAddresses.put("ImagePath", getfullImagePath(uop, rr.getMyAddressesImagePath()));
				MyAddresses.put("Label", rr.getMyAddressesLabel());
				MyAddresses.put("Visibility", rr.getMyAddressesVisibility());
				MyAddresses.put("IdentifierID", 17);
				MyAddresses.put("UserIDFK", uo._ID);
			    if(db.insert("DynamicUserGraphics", null, MyAddresses)!= -1)
			    	totalInsert++;
			    
				ContentValues MyCart = new ContentValues();
				MyCart.put("ImagePath", getfullImagePath(uop, rr.getMyCartImagePath()));
				MyCart.put("Label", rr.getMyCartLabel());
				MyCart.put("Visibility", rr.getMyCartVisibility());
				MyCart.put("IdentifierID", 18);
				MyCart.put("UserIDFK", uo._ID);
					if(db.insert("DynamicUserGraphics", null, MyCart)!= -1)
						totalInsert++;
				
				ContentValues MyInteractions = new ContentValues();
				MyInteractions.put("ImagePath", getfullImagePath(uop, rr.getMyInteractionsImagePath()));
				MyInteractions.put("Label", rr.getMyInteractionsLabel());
				MyInteractions.put("Visibility", rr.getMyInteractionsVisibility());
				MyInteractions.put("IdentifierID", 19);
				MyInteractions.put("UserIDFK", uo._ID);
			    if(db.insert("DynamicUserGraphics", null, MyInteractions)!= -1)
			    	totalInsert++;
			    
				ContentValues MyNotifications = new ContentValues();
				MyNotifications.put("ImagePath", getfullImagePath(uop, rr.getMyNotificationsImagePath()));
				MyNotifications.put("Label", rr.getMyNotificationsLabel());
				MyNotifications.put("Visibility", rr.getMyNotificationsVisibility());
				// IdentifierID is fixed per graphic, not taken from block order: MyNotifications
				// gets 29, and the blocks after it continue from 20 to 28. Moving a block keeps
				// its ID. Changing a number changes which graphic that row is read as.
				MyNotifications.put("IdentifierID", 29);
				MyNotifications.put("UserIDFK", uo._ID);
			    if(db.insert("DynamicUserGraphics", null, MyNotifications)!= -1)
			    	totalInsert++;
			    
				ContentValues MyProfile = new ContentValues();
				MyProfile.put("ImagePath", getfullImagePath(uop, rr.getMyProfileImagePath()));
				MyProfile.put("Label", rr.getMyProfileLabel());
				MyProfile.put("Visibility", rr.getMyProfileVisibility());
				MyProfile.put("IdentifierID", 20);
				MyProfile.put("UserIDFK", uo._ID);
			    if(db.insert("DynamicUserGraphics", null, MyProfile)!= -1)
			    	totalInsert++;
			    
				ContentValues MyProvides = new ContentValues();
				MyProvides.put("ImagePath", getfullImagePath(uop, rr.getMyProvidesImagePath()));
				MyProvides.put("Label", rr.getMyProvidesLabel());
				MyProvides.put("Visibility", rr.getMyProvidesVisibility());
				MyProvides.put("IdentifierID", 21);
				MyProvides.put("UserIDFK", uo._ID);
			    if(db.insert("DynamicUserGraphics", null, MyProvides)!= -1)
			    	totalInsert++;
			    
				ContentValues MyReports = new ContentValues();
				MyReports.put("ImagePath", getfullImagePath(uop, rr.getMyReportsImagePath()));
				MyReports.put("Label", rr.getMyReportsLabel());
				MyReports.put("Visibility", rr.getMyReportsVisibility());
				MyReports.put("IdentifierID", 22);
				MyReports.put("UserIDFK", uo._ID);
			    if(db.insert("DynamicUserGraphics", null, MyReports)!= -1)
			    	totalInsert++;
			    
				ContentValues MyRequests = new ContentValues();
				MyRequests.put("ImagePath", getfullImagePath(uop, rr.getMyRequestsImagePath()));
				MyRequests.put("Label", rr.getMyRequestsLabel());
				MyRequests.put("Visibility", rr.getMyRequestsVisibility());
				MyRequests.put("IdentifierID", 23);
				MyRequests.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, MyRequests)!= -1)
					totalInsert++;
				
				ContentValues OtherIcons = new ContentValues();
				OtherIcons.put("ImagePath", getfullImagePath(uop, rr.getOtherIconsImagePath()));
				OtherIcons.put("Label", rr.getOtherIconsLabel());
				OtherIcons.put("Visibility", rr.getOtherIconsVisibility());
				OtherIcons.put("IdentifierID", 24);
				OtherIcons.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, OtherIcons)!= -1)
					totalInsert++;				
				
				
				ContentValues OtherInteractions = new ContentValues();
				OtherInteractions.put("ImagePath", getfullImagePath(uop, rr.getOtherInteractionsImagePath()));
				OtherInteractions.put("Label", rr.getOtherInteractionsLabel());
				OtherInteractions.put("Visibility", rr.getOtherInteractionsVisibility());
				OtherInteractions.put("IdentifierID", 25);
				OtherInteractions.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, OtherInteractions)!= -1)
					totalInsert++;
				
				ContentValues ServiceAgent = new ContentValues();
				ServiceAgent.put("ImagePath", getfullImagePath(uop, rr.getServiceAgentImagePath()));
				ServiceAgent.put("Label", rr.getServiceAgentLabel());
				ServiceAgent.put("Visibility", rr.getServiceAgentVisibility());
				ServiceAgent.put("IdentifierID", 26);
				ServiceAgent.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, ServiceAgent)!= -1)
					totalInsert++;
				
				ContentValues ServiceOwner = new ContentValues();
				ServiceOwner.put("ImagePath", getfullImagePath(uop, rr.getServiceOwnerImagePath()));
				ServiceOwner.put("Label", rr.getServiceOwnerLabel());
				ServiceOwner.put("Visibility", rr.getServiceOwnerVisibility());
				ServiceOwner.put("IdentifierID", 27);
				ServiceOwner.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, ServiceOwner)!= -1)
					totalInsert++;
				
				ContentValues UnitAgent = new ContentValues();
				UnitAgent.put("ImagePath", getfullImagePath(uop, rr.getUnitAgentImagePath()));
				UnitAgent.put("Label", rr.getUnitAgentLabel());
				UnitAgent.put("Visibility", rr.getUnitAgentVisibility());
				UnitAgent.put("IdentifierID", 28);
				UnitAgent.put("UserIDFK", uo._ID);
				if(db.insert("DynamicUserGraphics", null, UnitAgent)!= -1)
					totalInsert++;
				
				
				// language entries taken from the custom label
				DataBaseAdapter.UserLanguage.deleteUserLanguageCurrentCustomLabel(uo._ID, "1", context);

				// The label stored here is the same getServiceAgentLabel value written to the
				// ServiceAgent graphics row.
				UserLanguage.UsersObjectLanguage uol = new UserLanguage.UsersObjectLanguage(0, "ServiceAgentFromCurrentCustom", rr.getServiceAgentLabel(), 1, uo._ID);
				DataBaseAdapter.UserLanguage.insert(uol, context);
				
				// The label stored here is the same getUnitAgentLabel value written to the
				// UnitAgent graphics row.
				uol = new UserLanguage.UsersObjectLanguage(0, "UnitAgentFromCurrentCustom", rr.getUnitAgentLabel(), 1, uo._ID);
				DataBaseAdapter.UserLanguage.insert(uol, context);
				
				
			}
			// This closes the adapter opened at the start, after all root results are done.
			dbAdapter.close();
			// Only DynamicUserGraphics rows are counted; property updates and language rows are
			// not. Each root result adds up to 28, so two root results with every insert
			// succeeding give 56.
			return totalInsert;
		}
	}

}
