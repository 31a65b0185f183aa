/*
 * Part of the backend stand-in (see BackendServer): the authentication, language, label,
 * registration, profile, address, QR and notification methods, on the companies, interactors,
 * languages and countries of accounts.json. A refused call answers status 200 with
 * {"ErrorMessage": ...}, the body the app's callers look for.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class Accounts {
	private static final String[] ROLES = { "Requester", "Provider", "Agent" };

	static void register() {
		BackendServer.method("SignIn", Accounts::signIn);
		BackendServer.method("ValidateAccount", Accounts::validateAccount);
		BackendServer.method("AddAccountWithCookie", Accounts::addAccountWithCookie);
		BackendServer.method("GetUserAccountLanguage", Accounts::getUserAccountLanguage);
		BackendServer.method("MaintainUserAccountLanguage", Accounts::maintainUserAccountLanguage);
		BackendServer.method("GetCompanyLanguageList", Accounts::getCompanyLanguageList);
		BackendServer.method("GetCompanyKeywordList", Accounts::getCompanyKeywordList);
		BackendServer.method("GetCurrentCustomLabel", Accounts::getCurrentCustomLabel);
		BackendServer.method("GetCountriesWithCode", Accounts::getCountriesWithCode);
		BackendServer.method("GetInteractorTypeList", Accounts::getInteractorTypeList);
		BackendServer.method("RegisterUser", Accounts::registerUser);
		BackendServer.method("GetAccountActivationCode", Accounts::getAccountActivationCode);
		BackendServer.method("ActivateAccount", Accounts::activateAccount);
		BackendServer.method("ChangePassword", Accounts::changePassword);
		BackendServer.method("PasswordResetRequest", Accounts::passwordResetRequest);
		BackendServer.method("GetInteractor", Accounts::getInteractor);
		BackendServer.method("MaintainProfile", Accounts::maintainProfile);
		BackendServer.method("GetInteractorAttributeListAsJSON", Accounts::getInteractorAttributeListAsJSON);
		BackendServer.method("MaintainProfileAttributeList", Accounts::maintainProfileAttributeList);
		BackendServer.method("GetInteractorAddressList", Accounts::getInteractorAddressList);
		BackendServer.method("MaintainInteractorAddress", Accounts::maintainInteractorAddress);
		BackendServer.method("ProcessQR", Accounts::processQR);
		BackendServer.method("Register", Accounts::registerDevice);
		BackendServer.method("UpdateRegistration", Accounts::updateRegistration);
		BackendServer.method("MaintainInteractorNotification", Accounts::maintainInteractorNotification);
	}

	// --- sign-in ---

	/** {domainName, userName, password, companyLanguageID for the guest}: the session cookie and what GetCookie reads. */
	static Object signIn(Call call) {
		JsonObject user = account(call, "domainName", "userName");
		checkPassword(user, call.param("password"));
		user = openSession(call, user);
		String languageID = call.param("companyLanguageID");
		if (languageID != null && Store.find("languages", "CompanyLanguageID", languageID) != null)
			user.addProperty("CompanyLanguageID", Integer.parseInt(languageID));
		return result("SignInResult", signInResult(user));
	}

	/** Checks the credentials as SignIn does, with no session. */
	static Object validateAccount(Call call) {
		JsonObject user = account(call, "domainName", "userName");
		checkPassword(user, call.param("password"));
		return result("ValidateAccountResult", signInResult(user));
	}

	/** SignIn for a new account on the device: the session cookie and the company's settings as Key/Value pairs. */
	static Object addAccountWithCookie(Call call) {
		JsonObject user = account(call, "domainName", "userName");
		checkPassword(user, call.param("password"));
		JsonObject company = companyOf(user);
		JsonObject label = company.getAsJsonObject("CustomLabel");
		JsonObject language = Store.find("languages", "CompanyLanguageID", languageOf(user));
		JsonArray pairs = new JsonArray();
		pair(pairs, "storageURL", text(company, "StorageURL"));
		pair(pairs, "defaultStorageURL", text(company, "DefaultStorageURL"));
		pair(pairs, "companyImagePath", text(company, "ImagePath"));
		pair(pairs, "companyName", text(company, "Name"));
		pair(pairs, "companyDescription", text(company, "Description"));
		pair(pairs, "companyLanguageID", text(language, "CompanyLanguageID"));
		pair(pairs, "companyLanguageName", text(language, "Name"));
		pair(pairs, "Roles", text(user, "Roles"));
		pair(pairs, "ThemeColor", text(label, "ThemeColor"));
		pair(pairs, "HeaderColor", text(label, "HeaderColor"));
		pair(pairs, "PrimeryColor", text(label, "PrimaryColor"));
		for (String key : new String[] { "extendedColor", "extendedHorizontalShift", "extendedTextColor", "showExtended",
				"showExtendedText", "fullExtendedImagePath" })
			pair(pairs, key, text(label, Character.toUpperCase(key.charAt(0)) + key.substring(1)));
		openSession(call, user);
		return result("AddAccountWithCookieResult", pairs);
	}

	// --- languages, keywords, labels, lookups ---

	static Object getUserAccountLanguage(Call call) {
		return result("GetUserAccountLanguageResult", String.valueOf(languageOf(call.user())));
	}

	/** {companyLanguageID}: the signed-in user's language from now on, with a new cookie. */
	static Object maintainUserAccountLanguage(Call call) {
		JsonObject user = call.user();
		JsonObject language = Store.find("languages", "CompanyLanguageID", call.param("companyLanguageID"));
		if (language == null || !text(language, "CompanyID").equals(text(companyOf(user), "CompanyID")))
			return result("MaintainUserAccountLanguageResult", false);
		user.add("CompanyLanguageID", language.get("CompanyLanguageID"));
		openSession(call, user);
		return result("MaintainUserAccountLanguageResult", true);
	}

	/** The company's languages, the signed-in user's one marked IsSelected. */
	static Object getCompanyLanguageList(Call call) {
		JsonObject user = call.user();
		JsonArray rows = new JsonArray();
		for (JsonElement e : Store.list("languages")) {
			JsonObject language = e.getAsJsonObject().deepCopy();
			if (!text(language, "CompanyID").equals(text(companyOf(user), "CompanyID")))
				continue;
			language.remove("Keywords");
			language.addProperty("IsDefault", language.get("CompanyLanguageID").getAsInt() == defaultLanguage(user));
			language.addProperty("IsSelected", language.get("CompanyLanguageID").getAsInt() == languageOf(user));
			language.addProperty("IsKeywordTranslationReady", true);
			language.addProperty("IsCustomTranslationReady", true);
			rows.add(language);
		}
		return rootResults("GetCompanyLanguageListResult", rows);
	}

	/** ?CompanyLanguageID=: the app's keywords in that language, the default language's where it has none. */
	static Object getCompanyKeywordList(Call call) {
		JsonObject user = call.user();
		JsonObject language = Store.find("languages", "CompanyLanguageID", call.param("CompanyLanguageID"));
		if (language == null)
			language = Store.find("languages", "CompanyLanguageID", languageOf(user));
		JsonObject keywords = Store.find("languages", "CompanyLanguageID", defaultLanguage(user)).getAsJsonObject("Keywords")
				.deepCopy();
		for (Map.Entry<String, JsonElement> e : language.getAsJsonObject("Keywords").entrySet())
			keywords.add(e.getKey(), e.getValue());
		JsonArray rows = new JsonArray();
		for (Map.Entry<String, JsonElement> e : keywords.entrySet()) {
			JsonObject row = new JsonObject();
			row.addProperty("Key", e.getKey());
			row.add("Value", e.getValue());
			row.add("RTL", language.get("RTL"));
			row.add("LanguageID", language.get("LanguageID"));
			row.add("LanguageName", language.get("Name"));
			row.add("CompanyID", language.get("CompanyID"));
			row.addProperty("SequenceNo", rows.size());
			row.addProperty("DTOState", 0);
			rows.add(row);
		}
		return rootResults("GetCompanyKeywordListResult", rows);
	}

	/**
	 * ?DeviceCode=: the company's theme, its background images for that device, and each section's
	 * label, image and visibility (a section with a Role shows only to users holding it).
	 */
	static Object getCurrentCustomLabel(Call call) {
		JsonObject user = call.user();
		JsonObject company = companyOf(user);
		JsonObject label = company.getAsJsonObject("CustomLabel").deepCopy();
		label.add("CompanyName", company.get("Name"));
		label.addProperty("IconCompanyImagePath", text(company, "ImagePath"));
		JsonArray backgrounds = new JsonArray();
		for (Map.Entry<String, JsonElement> e : company.getAsJsonObject("BackgroundImages").entrySet()) {
			JsonObject image = new JsonObject();
			image.addProperty("Key", call.param("DeviceCode") + e.getKey());
			image.add("Value", e.getValue());
			backgrounds.add(image);
		}
		label.add("BackgroundImages", backgrounds);
		for (Map.Entry<String, JsonElement> e : company.getAsJsonObject("Sections").entrySet()) {
			JsonObject section = e.getValue().getAsJsonObject();
			label.add(e.getKey() + "Label", section.get("Label"));
			label.add(e.getKey() + "ImagePath", section.get("ImagePath"));
			label.addProperty(e.getKey() + "Visibility", !section.has("Role") || text(user, "Roles").contains(text(section, "Role")));
		}
		JsonArray rows = new JsonArray();
		rows.add(label);
		return rootResults("GetCurrentCustomLabelResult", rows);
	}

	static Object getCountriesWithCode(Call call) {
		call.user();
		return rootResults("GetCountriesWithCodeResult", Store.list("countries"));
	}

	/** The interactor types a visitor may register as. */
	static Object getInteractorTypeList(Call call) {
		call.user();
		JsonArray rows = new JsonArray();
		for (JsonElement e : Store.list("interactorTypes"))
			if (e.getAsJsonObject().get("IsPublicRegistrationEnabled").getAsBoolean())
				rows.add(e);
		return rootResults("GetInteractorTypeListResult", rows);
	}

	// --- registration, activation, passwords ---

	/** {firstName, lastName, email, username, mobile, interactorTypeID, password}: a new Requester on the session's domain. */
	static Object registerUser(Call call) {
		String domain = text(call.user(), "Domain");
		if (user(domain, call.param("username")) != null)
			throw refuse("Username Not Available");
		JsonObject type = Store.find("interactorTypes", "ID", call.param("interactorTypeID"));
		if (type == null || !type.get("IsPublicRegistrationEnabled").getAsBoolean())
			throw refuse("Registration Type Not Available");
		JsonObject user = new JsonObject();
		user.addProperty("InteractorID", Store.nextId());
		user.addProperty("Domain", domain);
		user.addProperty("UserName", call.param("username"));
		user.addProperty("Password", call.param("password"));
		user.addProperty("Roles", "Requester");
		user.addProperty("IsActive", true);
		user.add("InteractorTypeID", type.get("ID"));
		user.addProperty("FirstName", call.param("firstName"));
		user.addProperty("LastName", call.param("lastName"));
		user.addProperty("Email", call.param("email"));
		user.addProperty("Mobile", call.param("mobile"));
		user.addProperty("ExternalID", "");
		user.addProperty("ImagePath", "");
		user.addProperty("QRID", "QR-" + text(user, "InteractorID"));
		user.addProperty("QRImagePath", "");
		user.addProperty("UnitID", 0);
		user.addProperty("UnitName", "");
		user.add("AttributeGroups", new JsonArray());
		user.add("Addresses", new JsonArray());
		synchronized (Store.class) {
			Store.list("interactors").add(user);
		}
		return result("RegisterUserResult", true);
	}

	/** {domain, username}: a new activation code for the account, kept as ActivationCode and "mailed" to the stand-in's output. */
	static Object getAccountActivationCode(Call call) {
		JsonObject user = account(call, "domain", "username");
		user.addProperty("ActivationCode", String.valueOf(100000 + Store.nextId() * 7919 % 900000));
		System.out.println("Activation code for " + text(user, "Domain") + "/" + text(user, "UserName") + ": " + text(user, "ActivationCode"));
		return result("GetAccountActivationCodeResult", true);
	}

	/** {domain, username, code}: activates the account when the code is the one last issued. */
	static Object activateAccount(Call call) {
		JsonObject user = account(call, "domain", "username");
		if (!user.has("ActivationCode") || !text(user, "ActivationCode").equals(call.param("code")))
			return result("ActivateAccountResult", false);
		user.remove("ActivationCode");
		user.addProperty("IsActive", true);
		return result("ActivateAccountResult", true);
	}

	/** {accountDTO: {OldPassword, NewPassword}}: the signed-in user's new password, if the old one matches. */
	static Object changePassword(Call call) {
		JsonObject user = call.user();
		JsonObject account = JsonParser.parseString(call.param("accountDTO")).getAsJsonObject();
		if (!passwordMatches(user, text(account, "OldPassword")))
			return result("ChangePasswordResult", false);
		user.add("Password", account.get("NewPassword"));
		return result("ChangePasswordResult", true);
	}

	/** {userName, domainName}: starts a password reset for the account (the backend mails a link; the log stands in for the mail). */
	static Object passwordResetRequest(Call call) {
		JsonObject user = account(call, "domainName", "userName");
		user.addProperty("PasswordResetRequested", true);
		System.out.println("Password reset link for " + text(user, "Domain") + "/" + text(user, "UserName"));
		return result("PasswordResetRequestResult", true);
	}

	// --- profile ---

	/** ?<interactorID>, 0 for the signed-in user: the interactor's basic information. */
	static Object getInteractor(Call call) {
		JsonArray rows = new JsonArray();
		rows.add(interactorDTO(interactor(call, call.queryString)));
		return rootResults("GetInteractorResult", rows);
	}

	/** {interactorDTO}: the signed-in user's new basic information; an empty ImagePath keeps the picture. */
	static Object maintainProfile(Call call) {
		JsonObject user = call.user();
		JsonObject dto = JsonParser.parseString(call.param("interactorDTO")).getAsJsonObject();
		for (String key : new String[] { "FirstName", "LastName", "Email", "Mobile", "ExternalID", "ImagePath" })
			if (dto.has(key) && !(key.equals("ImagePath") && text(dto, key).isEmpty()))
				user.add(key, dto.get(key));
		return result("MaintainProfileResult", true);
	}

	/** {interactorID}, 0 for the signed-in user: the interactor's attribute groups, as JSON text. */
	static Object getInteractorAttributeListAsJSON(Call call) {
		JsonObject list = new JsonObject();
		list.add("ObservableCollection`1", attributeGroups(interactor(call, call.param("interactorID"))));
		return result("GetInteractorAttributeListAsJSONResult", BackendServer.GSON.toJson(list));
	}

	/** {jsonValues: [{InteractorAttributeID, Value, ExtendedValue, AttachmentOriginalName}]}: the signed-in user's new attribute values. */
	static Object maintainProfileAttributeList(Call call) {
		JsonObject user = call.user();
		for (JsonElement e : JsonParser.parseString(call.param("jsonValues")).getAsJsonArray()) {
			JsonObject value = e.getAsJsonObject();
			for (JsonElement g : user.getAsJsonArray("AttributeGroups"))
				for (JsonElement a : g.getAsJsonObject().getAsJsonArray("InteractorAttributeDTOs"))
					if (text(a.getAsJsonObject(), "InteractorAttributeID").equals(text(value, "InteractorAttributeID")))
						for (String key : new String[] { "Value", "ExtendedValue", "AttachmentOriginalName" })
							if (value.has(key))
								a.getAsJsonObject().add(key, value.get(key));
		}
		return result("MaintainProfileAttributeListResult", true);
	}

	// --- addresses ---

	/** ?<interactorID>, 0 for the signed-in user: the interactor's addresses, with their country names. */
	static Object getInteractorAddressList(Call call) {
		JsonArray rows = new JsonArray();
		for (JsonElement e : interactor(call, call.queryString).getAsJsonArray("Addresses")) {
			JsonObject address = e.getAsJsonObject().deepCopy();
			address.add("CountryName", Store.find("countries", "ID", text(address, "CountryID")).get("Name"));
			address.addProperty("DTOState", 0);
			rows.add(address);
		}
		return rootResults("GetInteractorAddressListResult", rows);
	}

	/** {interactorID, interactorAddressDTO}: DTOState 1 adds the address, 2 changes it, 3 removes it; answers its AddressID. */
	static Object maintainInteractorAddress(Call call) {
		JsonArray addresses = interactor(call, call.param("interactorID")).getAsJsonArray("Addresses");
		JsonObject dto = JsonParser.parseString(call.param("interactorAddressDTO")).getAsJsonObject();
		int state = dto.get("DTOState").getAsInt();
		dto.remove("DTOState");
		if (state == 1)
			dto.addProperty("AddressID", Store.nextId());
		if (Store.find("countries", "ID", text(dto, "CountryID")) == null)
			throw refuse("Country Not Found");
		int index = -1;
		for (int i = 0; i < addresses.size(); i++)
			if (text(addresses.get(i).getAsJsonObject(), "AddressID").equals(text(dto, "AddressID")))
				index = i;
		if (state == 1)
			addresses.add(dto);
		else if (index < 0)
			throw refuse("Address Not Found");
		else if (state == 3)
			addresses.remove(index);
		else
			addresses.set(index, dto);
		return result("MaintainInteractorAddressResult", dto.get("AddressID").getAsInt());
	}

	// --- QR ---

	/** {qrID}: the profile of the interactor, or the item, whose QR code was scanned, as JSON text. */
	static Object processQR(Call call) {
		JsonObject code = Store.find("itemQRCodes", "QRID", call.param("qrID"));
		if (code != null)
			return result("ProcessQRResult", BackendServer.GSON.toJson(itemQR(call, code)));
		call.user();
		JsonObject scanned = Store.find("interactors", "QRID", call.param("qrID"));
		if (scanned == null || text(scanned, "QRID").isEmpty())
			throw refuse("QR Not Found");
		JsonObject dto = interactorDTO(scanned);
		JsonObject list = new JsonObject();
		list.add("ObservableCollection`1", attributeGroups(scanned));
		dto.addProperty("InteractorAttributeList", BackendServer.GSON.toJson(list));
		JsonObject qr = new JsonObject();
		qr.add("InteractorDTO", dto);
		return result("ProcessQRResult", BackendServer.GSON.toJson(qr));
	}

	/** An item's QR code as ProcessQR's ItemDTO carries it: the item, its flags, and its attributes completed with interactorAttributeDefaults. */
	static JsonObject itemQR(Call call, JsonObject code) {
		JsonObject company = companyOf(call.user());
		JsonObject item = Store.find("items", "ItemID", text(code, "ItemID"));
		JsonObject dto = code.deepCopy();
		dto.add("Name", item.get("Name"));
		dto.addProperty("FullImagePath", storage(company, text(code, "ImagePath")));
		dto.addProperty("FullQRImagePath", storage(company, text(code, "QRImagePath")));
		JsonArray groups = new JsonArray();
		for (JsonElement g : item.getAsJsonArray("AttributeGroups")) {
			JsonObject group = g.getAsJsonObject().deepCopy();
			JsonArray attributes = new JsonArray();
			for (JsonElement a : group.getAsJsonArray("ItemAttributeDTOs")) {
				JsonObject attribute = Store.DATA.getAsJsonObject("interactorAttributeDefaults").deepCopy();
				for (Map.Entry<String, JsonElement> e : a.getAsJsonObject().entrySet())
					attribute.add(e.getKey(), e.getValue());
				attributes.add(attribute);
			}
			group.add("ItemAttributeDTOs", attributes);
			groups.add(group);
		}
		JsonObject list = new JsonObject();
		list.add("ObservableCollection`1", groups);
		dto.addProperty("ItemAttributeList", BackendServer.GSON.toJson(list));
		JsonObject qr = new JsonObject();
		qr.add("ItemDTO", dto);
		return qr;
	}

	// --- notifications ---

	/** {handle, NotificationHubPath}: registers the device for the signed-in user; answers the registration ID. */
	static Object registerDevice(Call call) {
		JsonObject registration = new JsonObject();
		registration.addProperty("RegistrationID", "reg-" + Store.nextId());
		registration.add("InteractorID", call.user().get("InteractorID"));
		registration.addProperty("Handle", call.param("handle"));
		registration.addProperty("NotificationHubPath", call.param("NotificationHubPath"));
		registration.add("Tags", new JsonArray());
		synchronized (Store.class) {
			Store.list("registrations").add(registration);
		}
		return result("RegisterResult", text(registration, "RegistrationID"));
	}

	/** {registrationID, deviceUpdate: {Platform, NotificationHubPath, Handle, Tags}}: the registration's new handle and tags. */
	static Object updateRegistration(Call call) {
		call.user();
		JsonObject registration = Store.find("registrations", "RegistrationID", call.param("registrationID"));
		if (registration == null)
			throw refuse("Registration Not Found");
		JsonObject update = JsonParser.parseString(call.param("deviceUpdate")).getAsJsonObject();
		for (String key : new String[] { "Platform", "NotificationHubPath", "Handle", "Tags" })
			registration.add(key, update.get(key));
		return result("UpdateRegistrationResult", true);
	}

	/** {type, platform, identifier, updatedIdentifier, isActive}: the signed-in user's device, replacing the old identifier. */
	static Object maintainInteractorNotification(Call call) {
		JsonObject user = call.user();
		if (!user.has("Notifications"))
			user.add("Notifications", new JsonArray());
		JsonArray devices = user.getAsJsonArray("Notifications");
		for (int i = devices.size() - 1; i >= 0; i--) {
			String identifier = text(devices.get(i).getAsJsonObject(), "Identifier");
			if (identifier.equals(call.param("identifier")) || identifier.equals(call.param("updatedIdentifier")))
				devices.remove(i);
		}
		JsonObject device = new JsonObject();
		device.addProperty("Type", call.param("type"));
		device.addProperty("Platform", call.param("platform"));
		device.addProperty("Identifier", call.param("identifier"));
		device.addProperty("IsActive", Boolean.parseBoolean(call.param("isActive")));
		devices.add(device);
		return result("MaintainInteractorNotificationResult", true);
	}

	// --- helpers ---

	/** The account a domain name ("fine" or "fine@<application>") and user name name; refused if there is none. */
	static JsonObject account(Call call, String domainKey, String userKey) {
		String domain = String.valueOf(call.param(domainKey));
		JsonObject user = user(domain.contains("@") ? domain.substring(0, domain.indexOf('@')) : domain, call.param(userKey));
		if (user == null)
			throw refuse("User Not Found");
		return user;
	}

	static JsonObject user(String domain, String userName) {
		synchronized (Store.class) {
			for (JsonElement e : Store.list("interactors")) {
				JsonObject user = e.getAsJsonObject();
				if (text(user, "Domain").equalsIgnoreCase(domain) && text(user, "UserName").equalsIgnoreCase(userName))
					return user;
			}
		}
		return null;
	}

	/**
	 * Opens a session for the user and sets its cookie. The guest account is one for all devices,
	 * so each guest session gets a copy of its own, and a language chosen there stays with it.
	 */
	static JsonObject openSession(Call call, JsonObject user) {
		if (text(user, "Roles").equals("Guest"))
			user = user.deepCopy();
		call.header("Set-Cookie", Store.openSession(user) + "; path=/; HttpOnly");
		return user;
	}

	static void checkPassword(JsonObject user, String password) {
		if (!passwordMatches(user, password))
			throw refuse("Invalid User Name Or Password");
		if (!user.get("IsActive").getAsBoolean())
			throw refuse("UserAccountIsNotActive");
	}

	/** Password is one text, or for the guest the list of guest constants the app's callers send. */
	static boolean passwordMatches(JsonObject user, String password) {
		JsonElement stored = user.get("Password");
		return stored.isJsonArray() ? stored.getAsJsonArray().contains(new JsonPrimitive(String.valueOf(password)))
				: stored.getAsString().equals(password);
	}

	static JsonObject signInResult(JsonObject user) {
		JsonObject company = companyOf(user);
		JsonArray roles = new JsonArray();
		for (String role : ROLES)
			if (text(user, "Roles").contains(role))
				roles.add(role);
		JsonObject r = new JsonObject();
		r.addProperty("CompanyLanguageID", languageOf(user));
		r.add("DefaultStorageURL", company.get("DefaultStorageURL"));
		r.addProperty("IsLicenseRead", true);
		r.addProperty("Name", (text(user, "FirstName") + " " + text(user, "LastName")).trim());
		r.add("Roles", roles);
		r.add("StorageURL", company.get("StorageURL"));
		return r;
	}

	/** The interactor an ID names, or the signed-in user for none or 0; a 404 for an unknown ID. */
	static JsonObject interactor(Call call, String id) {
		if (id == null || id.isEmpty() || id.equals("0"))
			return call.user();
		call.user();
		JsonObject interactor = Store.find("interactors", "InteractorID", id);
		if (interactor == null)
			throw new BackendServer.Failure(404, "No interactor " + id);
		return interactor;
	}

	/** The interactor as GetInteractor's RootResults and ProcessQR's InteractorDTO carry it. */
	static JsonObject interactorDTO(JsonObject interactor) {
		JsonObject company = companyOf(interactor);
		JsonObject dto = new JsonObject();
		for (String key : new String[] { "InteractorID", "InteractorTypeID", "FirstName", "LastName", "Email", "Mobile", "ExternalID",
				"ImagePath", "QRID", "QRImagePath", "UnitID", "UnitName", "IsActive" })
			dto.add(key, interactor.get(key));
		dto.add("Username", interactor.get("UserName"));
		dto.addProperty("FullName", (text(interactor, "FirstName") + " " + text(interactor, "LastName")).trim());
		dto.addProperty("FullImagePath", storage(company, text(interactor, "ImagePath")));
		dto.addProperty("FullQRImagePath", storage(company, text(interactor, "QRImagePath")));
		dto.addProperty("FullBarcodeImagePath", "");
		dto.addProperty("IsUser", true);
		dto.addProperty("DTOState", 0);
		return dto;
	}

	/** The interactor's attribute groups, each attribute completed with interactorAttributeDefaults. */
	static JsonArray attributeGroups(JsonObject interactor) {
		JsonArray groups = new JsonArray();
		for (JsonElement g : interactor.getAsJsonArray("AttributeGroups")) {
			JsonObject group = g.getAsJsonObject().deepCopy();
			JsonArray attributes = new JsonArray();
			for (JsonElement a : group.getAsJsonArray("InteractorAttributeDTOs")) {
				JsonObject attribute = Store.DATA.getAsJsonObject("interactorAttributeDefaults").deepCopy();
				for (Map.Entry<String, JsonElement> e : a.getAsJsonObject().entrySet())
					attribute.add(e.getKey(), e.getValue());
				attribute.add("InteractorID", interactor.get("InteractorID"));
				attribute.add("ID", attribute.get("InteractorAttributeID"));
				attributes.add(attribute);
			}
			group.add("InteractorAttributeDTOs", attributes);
			groups.add(group);
		}
		return groups;
	}

	static JsonObject companyOf(JsonObject user) {
		return Store.find("companies", "Domain", text(user, "Domain"));
	}

	static int languageOf(JsonObject user) {
		return user.has("CompanyLanguageID") ? user.get("CompanyLanguageID").getAsInt() : defaultLanguage(user);
	}

	static int defaultLanguage(JsonObject user) {
		return companyOf(user).get("DefaultCompanyLanguageID").getAsInt();
	}

	/** The full URL of a stored image, as the app builds it: uploaded names (with a '-') in the company's container, the rest in the default one. */
	static String storage(JsonObject company, String path) {
		if (path.isEmpty())
			return "";
		return text(company, path.contains("-") ? "StorageURL" : "DefaultStorageURL").replace("?", "/" + path + "?");
	}

	static String text(JsonObject o, String key) {
		return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
	}

	static void pair(JsonArray pairs, String key, String value) {
		JsonObject pair = new JsonObject();
		pair.addProperty("Key", key);
		pair.addProperty("Value", value);
		pairs.add(pair);
	}

	static JsonObject result(String name, Object value) {
		JsonObject result = new JsonObject();
		result.add(name, BackendServer.GSON.toJsonTree(value));
		return result;
	}

	static JsonObject rootResults(String name, JsonArray rows) {
		JsonObject list = new JsonObject();
		list.add("RootResults", rows);
		list.addProperty("TotalCount", rows.size());
		return result(name, list);
	}

	/** A refused call: status 200 with the ErrorMessage body the app's callers read. */
	static BackendServer.Failure refuse(String message) {
		return new BackendServer.Failure(200, BackendServer.GSON.toJson(result("ErrorMessage", message)));
	}
}
