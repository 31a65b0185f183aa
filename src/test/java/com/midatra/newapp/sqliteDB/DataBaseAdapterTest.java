/*
 * Writes rows through the static table classes of DataBaseAdapter and reads them back, with
 * Robolectric's SQLite and one plain activity as the context. JSON shaped like the server's
 * results is parsed with Gson into the result classes the app uses, so each insert sees the data
 * as the network would give it. addUser creates a user row and its properties row, which most
 * tests need as the owner of what they store. Several tests load the same data twice to check that
 * a load replaces the owner's earlier rows rather than appending. After each test the adapter's
 * shared static handle is closed by reflection.
 */
package com.midatra.newapp.sqliteDB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.midatra.newapp.object.GetCompanyLanguageListResult.GetCompanyLanguageListResult;
import com.midatra.newapp.object.GetCurrentCustomLabelResult.GetCurrentCustomLabelResult;
import com.midatra.newapp.object.GetInteractorAddressListResult.GetInteractorAddressListResult;
import com.midatra.newapp.object.GetInteractorRequestListResult.GetInteractorRequestListResult;
import com.midatra.newapp.object.GetRequestCommentListResult.GetRequestCommentListResult;
import com.midatra.newapp.object.GetRequestResult.GetRequestResult;
import com.midatra.newapp.object.countriesCode.GetCountriesWithCodeResult;
import com.midatra.newapp.sqliteDB.DataBaseAdapter.Comments;
import com.midatra.newapp.sqliteDB.DataBaseAdapter.CompanyLanguage;
import com.midatra.newapp.sqliteDB.DataBaseAdapter.CountriesList;
import com.midatra.newapp.sqliteDB.DataBaseAdapter.CurrentCustomLabel;
import com.midatra.newapp.sqliteDB.DataBaseAdapter.InteractorAddress;
import com.midatra.newapp.sqliteDB.DataBaseAdapter.RequestAttribute;
import com.midatra.newapp.sqliteDB.DataBaseAdapter.RequestAttributeGroups;
import com.midatra.newapp.sqliteDB.DataBaseAdapter.RequestStep;
import com.midatra.newapp.sqliteDB.DataBaseAdapter.RequestsDTO;
import com.midatra.newapp.sqliteDB.DataBaseAdapter.UserLanguage;
import com.midatra.newapp.sqliteDB.DataBaseAdapter.UserProperity;
import com.midatra.newapp.sqliteDB.DataBaseAdapter.Users;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The local store under Robolectric's SQLite: what each job writes, it reads back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBaseAdapterTest {

	/**
	 * A new activity for each test instance; it serves only as the Context passed to the adapter's
	 * calls.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Gson parses leniently in fromJson(String), which is why the single-quoted JSON in these
	 * tests is accepted.
	 */
	private final Gson gson = new Gson();

	/** The adapter keeps one static handle for the process; each test gets a fresh database file. */
	@After
	public void closeSharedHandle() throws Exception {
		// get(null) reads a static field; closing the handle keeps the next test from reusing one
		// opened on the previous test's database file.
		java.lang.reflect.Field shared = DataBaseAdapter.class.getDeclaredField("db");
		shared.setAccessible(true);
		((SQLiteDatabase) shared.get(null)).close();
	}

	/**
	 * Creates a user row, keeps the row id insert returns as _ID, then stores a properties row
	 * that points at that id; isAsPublic 1 is how the first test marks its guest.
	 */
	private Users.UsersObject addUser(String name, int isAsPublic) {
		// The cookie is built from the name so each user's stored cookie can be told apart; 40 is
		// the UserID read back later.
		Users.UsersObject user = new Users.UsersObject(0, "demo.example", name, "pw", isAsPublic, "", "cookie-" + name, 40);
		// insert returns the new row id as a long, narrowed here to the int _ID.
		user._ID = (int) Users.insert(user, activity);
		// The arguments are positional, so their order fixes which column each value lands in; the
		// tests read back the company name, several 0 or 1 flags, the primary color, the shift of
		// 7 and both base image paths.
		UserProperity.UserPropertyObject property = new UserProperity.UserPropertyObject(user._ID, 0, "https://store/c?sig",
				"logo.png", "Demo Co", "desc", "2", "English", "#111111", "1", "ext.png", "#222222", "1", "#333333", "", "", "", "",
				0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, "#444444", 7, "https://store/d?sig");
		UserProperity.insert(property, activity);
		return user;
	}

	@Test
	public void userAndPropertiesAreReadBackAsSplashAndSignInReadThem() {
		// The guest is stored first, so adding the second user can be seen to remove it.
		Users.UsersObject guest = addUser("guest", 1);
		Users.UsersObject user = addUser("maria", 0);

		// Storing a user replaces the guest account, and the guest's properties go with it.
		ArrayList<Users.UsersObject> users = Users.getAllUsers(activity);
		assertEquals(1, users.size());
		// Lookups of the removed id return null rather than throwing.
		assertNull(Users.getUser(guest._ID, activity));
		assertNull(UserProperity.getUserrProperity(guest._ID, activity));

		Users.UsersObject current = Users.getUser(users.get(0)._ID, activity);
		assertEquals("maria", current.Username);
		assertEquals("cookie-maria", current.Cookie);
		assertEquals(40, current.UserID);

		UserProperity.UserPropertyObject property = UserProperity.getUserrProperity(current._ID, activity);
		assertEquals(user._ID, property.UserIDFk);
		assertEquals("Demo Co", property.CompanyName);
		assertEquals(1, property.IsRequester);
		assertEquals(1, property.IsAgent);
		assertEquals(0, property.IsAgentCatalogLoaded);
		assertEquals(1, property.IsAddressLoaded);
		assertEquals(1, property.IsActive);
		assertEquals("#444444", property.PrimaryColor);
		assertEquals(7, property.ExtendedHorizontalShift);
		// The file name is inserted as a path segment before the base path's query string; x.png
		// is built on the second base path of the property and a-b.png on the first.
		assertEquals("https://store/d/x.png?sig", DataBaseAdapter.getfullImagePath(property, "x.png"));
		assertEquals("https://store/c/a-b.png?sig", DataBaseAdapter.getfullImagePath(property, "a-b.png"));

		// Sign-in writes the cookie and the roles back onto the stored rows.
		current.Cookie = "fresh";
		// updateUser takes the row id apart from the object; here it is the same _ID.
		Users.updateUser(current, current._ID, activity);
		property.IsAgent = 0;
		// The returned value is the count of changed rows, 1 for the one properties row.
		assertEquals(1, UserProperity.updateUserProperity(property, property._ID, activity));
		assertEquals("fresh", Users.getUser(current._ID, activity).Cookie);
		assertEquals(0, UserProperity.getUserrProperity(current._ID, activity).IsAgent);
	}

	@Test
	public void requestsWithStepsAttributesAndGroupsAreStoredAndRefreshed() {
		Users.UsersObject user = addUser("maria", 0);
		GetInteractorRequestListResult list = gson.fromJson("{'IEnumerable':["
				+ "{'ID':501,'ServiceName':'Cleaning','RequestStatusSystemName':'Open','RequestStatusName':'Open','BatchID':'9'},"
				+ "{'ID':502,'ServiceName':'Repair','RequestStatusSystemName':'Open','RequestStatusName':'Open','BatchID':'9'}]}",
				GetInteractorRequestListResult.class);
		RequestStep.insertFromGetInteractorRequestList(user, list, activity, "Open");
		// Loading the same list again is what the check below relies on to show replacement.
		RequestStep.insertFromGetInteractorRequestList(user, list, activity, "Open");

		// A second load replaces the first one rather than adding to it.
		List<RequestStep.RequestStepObject> open = RequestStep.getRequestStepByInteractorIDForGetInteractorRequestList(user, activity, "Open");
		// Two rows, not four, and the first server request comes back at index 0.
		assertEquals(2, open.size());
		RequestsDTO.RequestDTOObject request = open.get(0).requestDTOObject;
		assertEquals(501, request.RequestId);
		assertEquals("Cleaning", request.ServiceName);
		// Rows are kept per status, and nothing was loaded under Closed.
		assertEquals(0, RequestStep.getRequestStepByInteractorIDForGetInteractorRequestList(user, activity, "Closed").size());

		// RequestIDFK is the local key of the stored request, not the server ID 501; the detail
		// calls below all take this local key.
		int requestPK = open.get(0).RequestIDFK;
		// %s receives the step status, so one payload serves the first load and the refresh; the
		// two attributes differ only in IsProviderEditable.
		String details = "{'RequestDTO':{'RequestStepDTOs':[{'ID':77,'RequestID':501,'Name':'Approve','StepStatusName':'%s','SequenceNo':3}],"
				+ "'RequestAttributeGroupsDTOs':[{'AttributeGroupID':5,'AttributeGroupName':'General','RequestAttributeDTOs':["
				+ "{'ID':9,'Name':'Size','Value':'L','RequestStepID':'77','IsProviderEditable':true,'IsRequired':true},"
				+ "{'ID':10,'Name':'Note','Value':'n','RequestStepID':'77','IsProviderEditable':false,'IsRequired':true}]}]}}";

		// No stored step: the step is inserted.
		GetRequestResult first = gson.fromJson(String.format(details, "New"), GetRequestResult.class);
		// A stored-step id of 0 tells insertFromGetRequest that no local step exists yet, so it
		// inserts one.
		RequestStep.insertFromGetRequest(requestPK, 0, first, activity);
		RequestAttributeGroups.insertFromGetRequest(requestPK, first, activity);
		List<RequestStep.RequestStepObject> steps = RequestStep.getRequestStepByRequestID(requestPK, activity);
		assertEquals(1, steps.size());
		assertEquals("New", steps.get(0).StepStatusName);
		assertEquals(3, steps.get(0).SequenceNo);

		// The stored step is the same server step: it is updated, not inserted again.
		GetRequestResult refreshed = gson.fromJson(String.format(details, "Done"), GetRequestResult.class);
		// Passing the stored step's _id makes the same server step update that row instead of
		// adding a second.
		RequestStep.insertFromGetRequest(requestPK, steps.get(0)._id, refreshed, activity);
		// Groups are loaded again from the refreshed result, and the group count below still has
		// to be 1.
		RequestAttributeGroups.insertFromGetRequest(requestPK, refreshed, activity);
		steps = RequestStep.getRequestStepByRequestID(requestPK, activity);
		assertEquals(1, steps.size());
		assertEquals("Done", RequestStep.getRequestStepByRequestStepIDPK(steps.get(0)._id, activity).StepStatusName);

		List<RequestAttributeGroups.AttributeGroupsObject> groups = RequestAttributeGroups.getRequestAttributeGroupsDTOs(requestPK, activity);
		assertEquals(1, groups.size());
		assertEquals("General", groups.get(0).AttributeGroupName);
		// Of the two attributes on step 77 only Size comes back.
		List<RequestAttribute.RequestAttributesObject> editable = RequestAttribute.getAttributeByGroupIDForRequestStep(groups.get(0)._id, 77, activity);
		assertEquals(1, editable.size());
		assertEquals("L", editable.get(0).Value);

		ContentValues loaded = new ContentValues();
		loaded.put("isRequestDetailsLoaded", 1);
		// The update is keyed by the local request id and writes the columns placed in the
		// ContentValues, here isRequestDetailsLoaded.
		RequestsDTO.updaterequestDTO(loaded, requestPK, activity);
		assertEquals(1, RequestsDTO.getRequestDTOByRequestID(requestPK, activity).IsRequestDetailsLoaded);
	}

	@Test
	public void addressesOfAUserAreReplacedOnEachLoad() {
		Users.UsersObject user = addUser("maria", 0);
		// The first load stores both addresses for the user.
		InteractorAddress.insert(gson.fromJson("{'TotalCount':2,'RootResults':[{'AddressID':1,'City':'Dubai','CountryID':4,'Name':'Home'},"
				+ "{'AddressID':2,'City':'Doha','CountryID':5,'Name':'Work'}]}", GetInteractorAddressListResult.class), user, activity);
		assertEquals(2, InteractorAddress.getAddressByIneractorID(user._ID, activity).size());

		// The second load carries only address 2, with a new city and country; the first address
		// must be gone afterwards.
		InteractorAddress.insert(gson.fromJson("{'TotalCount':1,'RootResults':[{'AddressID':2,'City':'Muscat','CountryID':6,'Name':'Work'}]}",
				GetInteractorAddressListResult.class), user, activity);
		List<InteractorAddress.InteractorAddressObject> addresses = InteractorAddress.getAddressByIneractorID(user._ID, activity);
		assertEquals(1, addresses.size());
		assertEquals("Muscat", addresses.get(0).City);
		assertEquals(6, addresses.get(0).CountryID);
		// getAddressByAddressID looks up by the local _ID, not by the server AddressID.
		assertEquals("Work", InteractorAddress.getAddressByAddressID(addresses.get(0)._ID, activity).Name);
	}

	@Test
	public void labelsLanguagesAndCountriesAreReadBackPerUser() {
		Users.UsersObject user = addUser("maria", 0);
		// The properties row from addUser goes into the label load, which writes the company name
		// and theme color back onto it.
		UserProperity.UserPropertyObject property = UserProperity.getUserrProperity(user._ID, activity);

		// ThemeColor is a blank string in this payload, yet the stored ThemeColor read back later
		// is #fcba2d.
		StringBuilder label = new StringBuilder("{'RootResults':[{'ThemeColor':' ','ThemeTextColor':'#010101','HeaderColor':'#020202',"
				+ "'PrimaryColor':'#030303','CompanyName':'Labelled','ExtendedColor':'#040404','ExtendedTextColor':'#050505','ShowExtended':'1',"
				+ "'ShowExtendedText':'1','BasicInfoLabel':'Basic info','BasicInfoVisibility':true,'BackgroundImages':[]");
		// Adds a NameImagePath field set to Name.png for each of these 31 names.
		for (String name : new String[] { "AgentCart", "AgentRequests", "AssetAgent", "BasicInfo", "Compose", "ExtraInfo", "Folio",
				"IconAsset", "IconCategory", "IconCompany", "IconInteractor", "IconItem", "IconService", "IconUnit", "InteractorProfile",
				"ItemAgent", "Miscellaneous", "MyAddresses", "MyCart", "MyInteractions", "MyNotifications", "MyProfile", "MyProvides",
				"MyReports", "MyRequests", "OtherIcons", "OtherInteractions", "ServiceAgent", "ServiceOwner", "UnitAgent", "FullExtended" }) {
			label.append(",'").append(name).append("ImagePath':'").append(name).append(".png'");
		}
		// Closes the label object, the RootResults array and the outer object.
		label.append("}]}");
		// A second load replaces the user's graphics and the keywords the labels carry.
		CurrentCustomLabel.insert(gson.fromJson(label.toString(), GetCurrentCustomLabelResult.class), user, property, activity);
		CurrentCustomLabel.insert(gson.fromJson(label.toString(), GetCurrentCustomLabelResult.class), user, property, activity);
		// The graphic found under id 4 for this user is the one that carries the BasicInfo label,
		// visibility and image path.
		CurrentCustomLabel.DynamicUserGraphicsObject basicInfo = CurrentCustomLabel.getDynamicUserGraphicsByID(user._ID, 4, activity);
		assertEquals("Basic info", basicInfo.Label);
		assertEquals(1, basicInfo.Visibility);
		// The image path is built on the property's second base path, the same way
		// getfullImagePath built x.png.
		assertEquals("https://store/d/BasicInfo.png?sig", basicInfo.ImagePath);
		// 29 graphics remain after two loads, so the second load replaced the first rather than
		// doubling the rows.
		assertEquals(29, CurrentCustomLabel.getAllDynamicUserGraphics(activity).size());
		UserProperity.UserPropertyObject labelled = UserProperity.getUserrProperity(user._ID, activity);
		assertEquals("Labelled", labelled.CompanyName);
		assertEquals("#fcba2d", labelled.ThemeColor);
		// Reading back a property row and the user's keywords shows what the label load stored:
		// two keywords.
		assertEquals(2, UserLanguage.getAllUserLanguages(user._ID, activity).size());

		// The keyword list as GetUserLanguage stores it, and as LanguageAndThemeHelper reads it.
		UserLanguage.insert(new UserLanguage.UsersObjectLanguage(0, "isRTL", "rtl", 0, user._ID), activity);
		UserLanguage.insert(new UserLanguage.UsersObjectLanguage(0, "Refresh", "Refresh now", 0, user._ID), activity);
		ArrayList<UserLanguage.UsersObjectLanguage> words = UserLanguage.getAllUserLanguages(user._ID, activity);
		// Two keywords from the label load plus the two inserted here, in insertion order, so the
		// last one is at index 3.
		assertEquals(4, words.size());
		assertEquals("Refresh now", words.get(3).Value);
		assertEquals(user._ID, words.get(3).UserId);

		String languages = "{'RootResults':[{'LanguageID':1,'Name':'English','IsSelected':false},{'LanguageID':2,'Name':'Arabic','IsSelected':true,'RTL':true}]}";
		CompanyLanguage.insert(user, gson.fromJson(languages, GetCompanyLanguageListResult.class), activity);
		CompanyLanguage.insert(user, gson.fromJson(languages, GetCompanyLanguageListResult.class), activity);
		Cursor languageCursor = CompanyLanguage.getAllLanguages(activity);
		// Two languages after two identical loads, so the second load replaced the first.
		assertEquals(2, languageCursor.getCount());
		// getDefaultLang takes no context and returns 1 after these loads.
		assertEquals(1, CompanyLanguage.getDefaultLang());

		// Countries are stored with no user attached.
		CountriesList.insert(gson.fromJson("{'RootResults':[{'ID':971,'Name':'UAE','CountryCode':'+971'}]}", GetCountriesWithCodeResult.class), activity);
		Cursor countries = CountriesList.getAllCountries(activity);
		assertEquals(1, countries.getCount());
		countries.moveToFirst();
		// The column is found by name, so the check does not depend on column order.
		assertEquals("UAE", countries.getString(countries.getColumnIndex("Name")));
	}

	@Test
	public void commentsOfARequestAreReplacedOnEachLoad() {
		String json = "{'TotalCount':2,'RootResults':[{'Comment':'Please hurry','InteractorFullName':'Maria','CommentDate':'d1','IsByRequester':true},"
				+ "{'Comment':'On my way','InteractorFullName':'Ali','CommentDate':'d2','IsByRequester':false}]}";
		Comments.insert(gson.fromJson(json, GetRequestCommentListResult.class), 7, activity);
		// Comments are stored under the request id passed in, 7, and the second load must not add
		// to the first.
		Comments.insert(gson.fromJson(json, GetRequestCommentListResult.class), 7, activity);

		ArrayList<Comments.CommentObject> comments = Comments.getCommentByRequestID(7, activity);
		assertEquals(2, comments.size());
		assertEquals("Please hurry", comments.get(0).Comment);
		// IsByRequester is stored as an int: true is read back as 1 and false as 0.
		assertEquals(1, comments.get(0).IsByRequester);
		assertEquals("Ali", comments.get(1).InteractorFullName);
		assertEquals(0, comments.get(1).IsByRequester);
		// A request with no stored comments gives an empty list, not null.
		assertEquals(0, Comments.getCommentByRequestID(8, activity).size());
	}
}
