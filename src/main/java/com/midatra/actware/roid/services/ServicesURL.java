/*
 * Builds the full URL of each remote service operation by joining the given domain with a fixed
 * path, and saves each URL in the app's default SharedPreferences under a lookup key. Other code
 * reads these keys back; ValidateAccount reads "ValidateAccount" this way. So this constructor has
 * to run before any such read, because until then getString with a null default returns null.
 * Beyond the DomainName field the class keeps no state, and each value is committed on its own as
 * soon as it is put.
 */
package com.midatra.actware.roid.services;

import android.app.Activity;
import android.preference.PreferenceManager;

/**
 * Only the constructor does any work, so an instance is created for its effect on the shared
 * preferences rather than to be kept and queried.
 */
public class ServicesURL
{	
	/**
	 * Holds the domain passed to the constructor; every stored URL is this text followed by a path
	 * that starts with "/ClientBin/".
	 */
	String DomainName = "";	
	
	// Stores every service endpoint URL, built on the given domain, in the default shared preferences
	public ServicesURL(Activity activity,String domainApp){
		
	    // With domainApp "D", the LogIn entry becomes "D/ClientBin/.../JSon/SignIn". A domain
	    // ending in "/" yields a double slash before ClientBin. A null domain yields URLs
	    // beginning with the text "null", because Java string concatenation turns null into that
	    // word.
	    DomainName = domainApp;

		// Each block opens a fresh editor and calls commit, which writes to storage synchronously
		// on the calling thread, so the constructor performs one write per entry in sequence. The
		// boolean each commit returns is not checked.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "ProcessItemQRRequest", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/ProcessItemQRRequest").commit();		
		
		// Key and operation differ here: the "LogIn" key holds the SignIn operation of the
		// authentication service, so readers must look it up by "LogIn".
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "LogIn", DomainName+"/ClientBin/In4ma-Actware-Web-AuthenticationService.svc/JSon/SignIn").commit();
		
		// These entries go to the authentication service path rather than the transaction domain
		// service used by most keys below.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "ActivateAccount", DomainName+"/ClientBin/In4ma-Actware-Web-AuthenticationService.svc/json/ActivateAccount").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetAccountActivationCode", DomainName+"/ClientBin/In4ma-Actware-Web-AuthenticationService.svc/json/GetAccountActivationCode").commit();
		
		// This entry uses a different service path from the other authentication entries and
		// spells the segment "JSon". ValidateAccount.checkAuthentication reads it under exactly
		// this key.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "ValidateAccount", DomainName+"/ClientBin/In4ma-Bact-Web-AuthenticationService.svc/JSon/ValidateAccount").commit();
		
		// Later in the constructor this key is written again with an identical string, so the
		// stored value is the same whichever write lands last.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetInteractorServiceListAsJSON", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractorServiceListAsJSON").commit();		
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "UndoCheckoutRequestStep", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/UndoCheckoutRequestStep").commit();
		
		// "UpdateRequestStep" is stored three times in this constructor; the last put wins. A
		// change to this path has to be made in every copy, or the later copy overwrites it.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "UpdateRequestStep", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/UpdateRequestStep").commit();	
		
		// The stored URL ends with "?", so a caller appends a query string directly, e.g.
		// "D/.../GetServiceRequestAttributeList?" plus "a=1" gives
		// "...GetServiceRequestAttributeList?a=1".
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetServiceRequestAttributeList", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetServiceRequestAttributeList?").commit();	
		
		// Written again further down with the same URL; the later commit leaves this value
		// unchanged.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetServiceItemList", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetServiceItemList").commit();	
		
		// Also ends with "?", so the caller supplies the whole query string after it.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetAttributeTypeValueList", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetAttributeTypeValueList?").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "RequestAdd", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/RequestAdd").commit();
		
		// Second store of this key with the same string as above; editing only one copy has no
		// lasting effect if the other differs, since the later one overwrites it.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetInteractorServiceListAsJSON", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractorServiceListAsJSON").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetServiceRequestAttributeListAsJSON", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetServiceRequestAttributeListAsJSON").commit();
		
		// The key has no "AsJSON" suffix, but the stored path calls the
		// GetProviderRequestStepListAsJSON operation; readers must use the key as written.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetProviderRequestStepList", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetProviderRequestStepListAsJSON").commit();
		
		// "GetRequest" is stored again a few entries below with an identical URL.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetRequest", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetRequest").commit();
		
		// Second of three stores under "UpdateRequestStep"; all three strings are equal, so the
		// final value matches each of them.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "UpdateRequestStep", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/UpdateRequestStep").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetInteractorRequestList", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractorRequestList").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetRequest", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetRequest").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "CancelRequest", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/CancelRequest").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetServiceAssetList", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetServiceAssetList").commit();
		
		// Repeats the earlier GetServiceItemList entry with the same string.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetServiceItemList", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetServiceItemList").commit();
		
		// Repeats the earlier GetServiceRequestAttributeList entry, including the trailing "?".
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetServiceRequestAttributeList", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetServiceRequestAttributeList?").commit();
		
		// Last of the three "UpdateRequestStep" writes, so this copy is the one that stays in
		// preferences.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "UpdateRequestStep", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/UpdateRequestStep").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "CheckoutRequestStep", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/CheckoutRequestStep").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetInteractorAttributeListAsJSON", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractorAttributeListAsJSON").commit();
		
		// The URL ends with the parameter name and "=", so a caller appends only the value. For
		// example, ID 42 gives "...GetAttributeTypeGridAttributeList?attributeTypeID=42".
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetAttributeTypeGridAttributeList", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetAttributeTypeGridAttributeList?attributeTypeID=").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "RequestAddAsDraft", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/RequestAddAsDraft").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "ProcessDraftRequestsWithReceipt", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/ProcessDraftRequestsWithReceipt").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetServiceInteractorListAsJSON", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetServiceInteractorListAsJSON").commit();
					
		// Stores the integer 0 under "AnyClass" instead of a URL. Each run of the constructor
		// resets it to 0, replacing whatever value was saved there before.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(
			"AnyClass", 0).commit();		
		
		// Ends with "?requestID=", so the caller appends just the request ID value.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetRequestCommentList", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetRequestCommentList?requestID=").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "PostComment", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/PostComment").commit();		
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetAgentUnitList", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetAgentUnitList").commit();
		
		// Ends with "?unitID=", so the caller appends the unit ID value.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetInteractorList", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractorList?unitID=").commit();
		
		// The "GetCurrentCompany" key points at the GetCurrentStyle operation; code reading this
		// key gets that URL.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetCurrentCompany", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetCurrentStyle").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "CreateContainer", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/CreateContainer").commit();
		
		// Ends with "?assetID=", so the caller appends the asset ID value. The AsJSON variant on
		// the next entry has no query part.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetAssetAttributeList", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetAssetAttributeList?assetID=").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetAssetAttributeListAsJSON", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetAssetAttributeListAsJSON").commit();
		
		// Ends with "?itemID=", so the caller appends the item ID. The AsJSON variant that follows
		// carries no parameter.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetItemAttributeList", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetItemAttributeList?itemID=").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetItemAttributeListAsJSON", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetItemAttributeListAsJSON").commit();	
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetInteractorReceipt", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractorReceipt").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetCurrentCustomLabel", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetCurrentCustomLabel").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "WiggleRequest", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/WiggleRequest").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "MaintainProfileAttributeList", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/MaintainProfileAttributeList").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetAssignbleRoleList", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetAssignbleRoleList").commit();
		
		// Like the language maintenance and account entries below, this uses the authentication
		// service path, not the transaction domain service.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetUserAccountLanguage", DomainName+"/ClientBin/In4ma-Actware-Web-AuthenticationService.svc/json/GetUserAccountLanguage").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetCompanyKeywordList", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetCompanyKeywordList").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetCompanyLanguageList", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetCompanyLanguageList").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "MaintainUserAccountLanguage", DomainName+"/ClientBin/In4ma-Actware-Web-AuthenticationService.svc/json/MaintainUserAccountLanguage").commit();
		
		// The "AddAccount" key holds the AddAccountWithCookie operation.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "AddAccount", DomainName+"/ClientBin/In4ma-Actware-Web-AuthenticationService.svc/json/AddAccountWithCookie").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "ChangePassword", DomainName+"/ClientBin/In4ma-Actware-Web-AuthenticationService.svc/json/ChangePassword").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetInteractorAddressList", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractorAddressList").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "MaintainInteractorAddress", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/MaintainInteractorAddress").commit();
		
		// This entry goes to the general domain service path, unlike its neighbours.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetSystemLookups", DomainName+"/ClientBin/In4ma-Actware-Web-Services-GeneralDomainService.svc/json/GetSystemLookups").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetInteractor", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractor").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "MaintainProfile", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/MaintainProfile").commit();
		
		// This entry goes to the company configuration domain service path.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetCurrentCompanyExtra", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Configuration-CompanyDomainService.svc/json/GetCurrentCompanyExtra").commit();
		
		// Registration also goes through the authentication service path.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "RegisterUser", DomainName+"/ClientBin/In4ma-Actware-Web-AuthenticationService.svc/json/RegisterUser").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetInteractorTypeList", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractorTypeList").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "ProcessAttachment", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/ProcessAttachment").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetCountriesWithCode", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetCountriesWithCode").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetAttributeTypeRecordAttributeList", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetAttributeTypeRecordAttributeList").commit();	
				
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetDraftRequestServiceAttributeListAsJSON", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetDraftRequestServiceAttributeListAsJSON").commit();
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "UpdateRequest", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/UpdateRequest").commit();	
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetAttributeTypeRecordValueList", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetAttributeTypeRecordValueList").commit();		
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetRequestAttributeRecordValue", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetRequestAttributeRecordValue").commit();	
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "MaintainInteractorNotification", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/MaintainInteractorNotification").commit();	
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "ProcessQR", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/ProcessQR").commit();	
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "ProcessDraftRequestsWithURL", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/ProcessDraftRequestsWithURL").commit();	
		
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetCartDefinition", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetCartDefinition").commit();	
		
		// Last entry written. A new endpoint can be added anywhere in the constructor, as long as
		// its key is not already used above, because a later put replaces an earlier one.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(
			    "GetProviderActiveRequestStepListAsJSON", DomainName+"/ClientBin/In4ma-Actware-Web-Services-Transaction-TransactionDomainService.svc/json/GetProviderActiveRequestStepListAsJSON").commit();		

	}
	
}
