/*
 * Holds the fixed endpoint URLs of the remote web services as string constants, plus a block of
 * numeric identifiers. Each URL joins the single DomainName base with a path under /ClientBin.
 * Every piece is a compile-time constant, so each URL is a constant expression that is copied into
 * the classes reading it. Changing DomainName therefore needs a rebuild of every such class.
 * RequestAddAsDraft and ResetPassword build their URLs from DomainName directly, using the same
 * paths as the RequestAddAsDraft and PasswordResetRequest fields.
 */
package com.midatra.newapp.roid.services;

/**
 * Has only static members and no declared constructor, so nothing here needs an instance.
 */
public class ServicesURL {
	
	/**
	 * Package-private, unlike every other field, so only classes in this package can read the bare
	 * base. It has no trailing slash and each joined path begins with one, so every URL gets
	 * exactly one slash there. Its https scheme carries over to every derived endpoint.
	 */
	static final String DomainName = "https://www.service-host.example";

	/**
	 * The segment after the .svc file is spelled JSon here, while most paths use json. The text is
	 * used exactly as written, with no case folding, so each constant's spelling is what gets
	 * requested.
	 */
	public static final String LogIn = DomainName
			+ "/ClientBin/Host-Suite-Web-AuthenticationService.svc/JSon/SignIn";
	/**
	 * Same path that ResetPassword assembles inline, so a moved reset endpoint has to be changed
	 * in both places.
	 */
	public static final String PasswordResetRequest = DomainName
			+ "/ClientBin/Host-Suite-Web-AuthenticationService.svc/json/PasswordResetRequest";
	public static final String ActivateAccount = DomainName
			+ "/ClientBin/Host-Suite-Web-AuthenticationService.svc/json/ActivateAccount";
	public static final String GetUserAccountLanguage = DomainName
			+ "/ClientBin/Host-Suite-Web-AuthenticationService.svc/json/GetUserAccountLanguage";
	public static final String GetAccountActivationCode = DomainName
			+ "/ClientBin/Host-Suite-Web-AuthenticationService.svc/json/GetAccountActivationCode";
	public static final String AddAccountWithCookie = DomainName
			+ "/ClientBin/Host-Suite-Web-AuthenticationService.svc/json/AddAccountWithCookie";
	public static final String UpdateRegistration = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-NotificationService.svc/json/UpdateRegistration";
	/**
	 * Register and UpdateRegistration sit under the NotificationService file, as do the
	 * notification list URLs further down, rather than under the authentication or transaction
	 * services.
	 */
	public static final String Register = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-NotificationService.svc/json/Register";
	public static final String MaintainUserAccountLanguage = DomainName
			+ "/ClientBin/Host-Suite-Web-AuthenticationService.svc/json/MaintainUserAccountLanguage";
	public static final String RegisterUser = DomainName
			+ "/ClientBin/Host-Suite-Web-AuthenticationService.svc/json/RegisterUser";
	/**
	 * The only URL under Host-Base instead of Host-Suite, and the second with the JSon spelling
	 * after LogIn.
	 */
	public static final String ValidateAccount = DomainName
			+ "/ClientBin/Host-Base-Web-AuthenticationService.svc/JSon/ValidateAccount";
	public static final String ChangePassword = DomainName
			+ "/ClientBin/Host-Suite-Web-AuthenticationService.svc/json/ChangePassword";
	/**
	 * Ends in ?attributeTypeID= with no value, so the caller appends the id. For example,
	 * appending 12 makes the URL end in attributeTypeID=12. GetItemAttributeList and
	 * GetAssetAttributeList end the same way with itemID= and assetID=.
	 */
	public static final String GetAttributeTypeGridAttributeList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetAttributeTypeGridAttributeList?attributeTypeID=";
	public static final String CreateContainer = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/CreateContainer";
	public static final String GetAgentUnitList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetAgentUnitList";
	public static final String GetAssignbleRoleList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetAssignbleRoleList";
	public static final String GetInteractor = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractor";
	public static final String GetInteractorAttributeListAsJSON = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractorAttributeListAsJSON";
	public static final String GetInteractorAddressList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractorAddressList";
	public static final String MaintainInteractorAddress = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/MaintainInteractorAddress";
	public static final String MaintainInteractorNotification = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/MaintainInteractorNotification";
	public static final String GetInteractorReceipt = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractorReceipt";
	public static final String GetInteractorRequestList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractorRequestList";
	/**
	 * The Notifiction spelling appears in both the field name and the path, so the field mirrors
	 * the path text letter for letter, as does DeleteNotifictionList below.
	 */
	public static final String GetNotifictionList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-NotificationService.svc/json/GetNotifictionList";
	public static final String DeleteNotifictionList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-NotificationService.svc/json/DeleteNotifictionList";
	/**
	 * This path and the next one end in AsJSON although their field names do not, so the field
	 * name alone does not give the exact endpoint.
	 */
	public static final String GetProviderActiveRequestStepList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetProviderActiveRequestStepListAsJSON";
	public static final String GetProviderRequestStepList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetProviderRequestStepListAsJSON";
	public static final String MaintainProfileAttributeList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/MaintainProfileAttributeList";
	public static final String MaintainProfile = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/MaintainProfile";
	public static final String UpdateRequestStep = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/UpdateRequestStep";
	public static final String UpdateRequest = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/UpdateRequest";
	public static final String PostComment = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/PostComment";
	public static final String ProcessAttachment = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/ProcessAttachment";
	public static final String ProcessQR = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/ProcessQR";
	public static final String CheckoutRequestStep = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/CheckoutRequestStep";
	public static final String UndoCheckoutRequestStep = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/UndoCheckoutRequestStep";
	/**
	 * One of the few paths outside the transaction service: GetSystemLookups uses
	 * GeneralDomainService, and GetCurrentCompanyExtra further down uses the
	 * Configuration-CompanyDomainService file.
	 */
	public static final String GetSystemLookups = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-GeneralDomainService.svc/json/GetSystemLookups";
	public static final String GetCountriesWithCode = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetCountriesWithCode";
	public static final String GetCompanyLanguageList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetCompanyLanguageList";
	public static final String GetRequest = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetRequest";
	public static final String GetItemAttributeList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetItemAttributeList?itemID=";
	/**
	 * Unlike GetItemAttributeList on the line above, this sibling has no query part, so it carries
	 * no parameter in the URL itself.
	 */
	public static final String GetItemAttributeListAsJSON = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetItemAttributeListAsJSON";
	/**
	 * Ends in a bare question mark, so callers append a whole query string of name=value pairs
	 * joined by ampersands. GetAttributeTypeValueList further down is built the same way.
	 */
	public static final String GetServiceRequestAttributeList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetServiceRequestAttributeList?";
	/**
	 * The path ends in GetServiceSelectorValueListPost, one segment longer than the field name.
	 */
	public static final String GetServiceSelectorValueList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetServiceSelectorValueListPost";
	public static final String GetServiceDetailedSelectorValu = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetServiceDetailedSelectorValu";
	public static final String GetServiceRequestAttributeListPostAsJSON = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetServiceRequestAttributeListPostAsJSON";
	public static final String GetServiceRequestAttributeListAsJSON = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetServiceRequestAttributeListAsJSON";
	public static final String GetAssetAttributeList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetAssetAttributeList?assetID=";
	public static final String GetAssetAttributeListAsJSON = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetAssetAttributeListAsJSON";
	public static final String GetCartDefinition = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetCartDefinition";
	public static final String GetCompanyKeywordList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetCompanyKeywordList";
	public static final String GetServiceInteractorListAsJSON = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetServiceInteractorListAsJSON";
	public static final String GetInteractorServiceListAsJSON = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetInteractorServiceListAsJSON";
	public static final String GetServiceAssetList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetServiceAssetList";
	public static final String GetAttributeTypeRecordValueList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetAttributeTypeRecordValueList";
	public static final String GetAttributeTypeRecordAttributeList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetAttributeTypeRecordAttributeList";
	public static final String GetRequestAttributeRecordValue = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetRequestAttributeRecordValue";
	/**
	 * RequestAdd and RequestAddAsDraft share the transaction service prefix. The RequestAddAsDraft
	 * field matches the URL that the class of the same name builds inline from DomainName.
	 */
	public static final String RequestAdd = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/RequestAdd";
	public static final String GetCompanyLinkList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetCompanyLinkList";
	public static final String WiggleRequest = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/WiggleRequest";
	public static final String GetDraftRequestServiceAttributeListAsJSON = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetDraftRequestServiceAttributeListAsJSON";
	public static final String ProcessDraftRequestsWithURL = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/ProcessDraftRequestsWithURL";
	public static final String RequestAddAsDraft = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/RequestAddAsDraft";
	public static final String CancelDraftRequestList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/CancelDraftRequestList";
	/**
	 * The field name and the last path segment differ: this constant addresses GetCurrentStyle, so
	 * a search by endpoint name will not find this field.
	 */
	public static final String GetCurrentCompany = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetCurrentStyle";
	public static final String GetCurrentCustomLabel = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetCurrentCustomLabel";
	/**
	 * Uses the Configuration-CompanyDomainService file, unlike the neighbouring GetCurrentCompany
	 * and GetCurrentCustomLabel paths under the transaction service.
	 */
	public static final String GetCurrentCompanyExtra = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Configuration-CompanyDomainService.svc/json/GetCurrentCompanyExtra";
	public static final String GetAttributeTypeValueList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetAttributeTypeValueList?";
	public static final String ProcessItemQRRequest = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/ProcessItemQRRequest";
	/**
	 * ProcessDraftRequestsWithReceipt and ProcessDraftRequestsWithURL share the same prefix and
	 * differ only in their last segment.
	 */
	public static final String ProcessDraftRequestsWithReceipt = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/ProcessDraftRequestsWithReceipt";
	public static final String CancelRequest = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/CancelRequest";
	/**
	 * Also ends in a parameter name waiting for the caller's value. For example, appending 305
	 * yields a URL ending in GetRequestCommentList?requestID=305.
	 */
	public static final String GetRequestCommentList = DomainName
			+ "/ClientBin/Host-Suite-Web-Services-Transaction-TransactionDomainService.svc/json/GetRequestCommentList?requestID=";

	/**
	 * Twenty-nine int identifiers numbered 1 to 29 in declaration order, with no gaps or repeats,
	 * so each value names exactly one entry and they can serve as distinct switch labels. Because
	 * they are static final literals, they are copied into callers at compile time, so renumbering
	 * needs a full rebuild. ServiceAgent and UnitAgent here are the ints 26 and 28; they are
	 * separate from the roleType strings of the same spelling sent by RequestAddAsDraft.
	 */
	public static final int AgentCart = 1,
			AgentRequests = 2, AssetAgent = 3, BasicInfo = 4, Compose = 5,
			ExtraInfo = 6, Folio = 7, IconAsset = 8, IconCategory = 9,
			IconInteractor = 10, IconItem = 11, IconService = 12,
			IconUnit = 13, InteractorProfile = 14, ItemAgent = 15,
			Miscellaneous = 16, MyAddresses = 17, MyCart = 18,
			MyInteractions = 19, MyProfile = 20, MyProvides = 21,
			MyReports = 22, MyRequests = 23, OtherIcons = 24,
			OtherInteractions = 25, ServiceAgent = 26, ServiceOwner = 27,
			UnitAgent = 28, MyNotifications = 29;
}
