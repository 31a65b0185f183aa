/*
 * Defines and versions a local SQLite schema through Android's SQLiteOpenHelper, which creates and
 * opens the file lazily. The first getReadableDatabase or getWritableDatabase call runs onCreate
 * when the file does not exist, or onUpgrade when the stored version is below VERSION, and then
 * runs onOpen. onOpen also runs on every later open. Both onCreate and onUpgrade end in the same
 * empty schema, because onUpgrade discards the tables and then calls onCreate. Child tables point
 * at a parent's local _id. Only links declared with FOREIGN KEY cascade, and only while the
 * connection has enforcement switched on.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;

/**
 * Owns the schema of oldfine.db, the SQLite file SharedContent opens for the screens and the
 * actware services (DataBaseAdapter keeps its own newfine.db). onCreate builds every table,
 * onUpgrade drops them all and rebuilds, and onOpen turns on foreign key enforcement.
 */
public class In4ActRoidSQLiteHelper extends SQLiteOpenHelper {

	/**
	 * Stored in the file's user_version. Raising it makes the next open call onUpgrade, which
	 * throws away all stored rows. Setting it below the stored value makes SQLiteOpenHelper's
	 * default onDowngrade throw, because this class does not override it.
	 */
	private static final int VERSION = 1;

	/**
	 * A bare file name, so SQLiteOpenHelper resolves it inside the app's private databases
	 * directory for the given Context.
	 */
	private static final String DATABASE_NAME = "oldfine.db";

	/**
	 * Only records the name and version and does not touch the file; the null factory means
	 * queries return the platform's default cursor type.
	 */
	public In4ActRoidSQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, VERSION);
	}

	// Called when the database has been opened; writable connections get foreign key support.
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		// The foreign_keys setting belongs to the connection and is not saved in the file, so it
		// has to be issued on every open. SQLiteOpenHelper calls onOpen after onCreate or
		// onUpgrade, so the table creation and the drops in onUpgrade run without the enforcement
		// this class turns on.
		if (!db.isReadOnly()) {
			// Enable foreign key constraints
			db.execSQL("PRAGMA foreign_keys=ON;");
		}
	}

	/**
	 * SQLiteOpenHelper runs this inside a transaction, only when the file has no version yet. If
	 * any statement throws, every table created so far is rolled back and the version stays unset.
	 * The next open then retries from scratch.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// Flags are stored as integers 0 or 1, since SQLite has no boolean type. A row inserted
		// with only its four required text columns starts with every Is...Loaded flag at 0 and
		// CanLogIn at 1. The nvarchar lengths are not enforced by SQLite, so a Cookie longer than
		// 5000 characters is still stored whole.
		db.execSQL("CREATE TABLE IF NOT EXISTS UserAccount ( " +
				"Domain                      nvarchar(50) NOT NULL, " +
				"Username                    nvarchar(50) NOT NULL, " +
				"Password                     nvarchar(50) NOT NULL, " +
				"Desciption                  nvarchar(50) NOT NULL, " +
				"IsAgent                    integer NOT NULL DEFAULT 0, " +
				"IsAgentCatalogLoaded     integer NOT NULL DEFAULT 0, " +
				"IsAgentRoleLoaded        integer NOT NULL DEFAULT 0, " +
				"IsAttributesLoaded        integer NOT NULL DEFAULT 0, " +
				"IsCatalogLoaded           integer NOT NULL DEFAULT 0, " +
				"IsLoggedIn                integer NOT NULL DEFAULT 0, " +
				"IsProvider                 integer NOT NULL DEFAULT 0, " +
				"IsProviderCatalogLoaded  integer NOT NULL DEFAULT 0, " +
				"IsProviderStepsLoaded    integer NOT NULL DEFAULT 0, " +
				"IsRequester                integer NOT NULL DEFAULT 0, " +
				"IsRequestesLoaded         integer NOT NULL DEFAULT 0, " +
				"IsSelected                 integer NOT NULL DEFAULT 0, " +
				"IsProfileLoaded          integer NOT NULL DEFAULT 0, " +
				"IsCartLoaded              integer NOT NULL DEFAULT 0, " +
				"IsAgentRequestLoaded      integer NOT NULL DEFAULT 0, " +
				"IsClosedRequestLoaded    integer NOT NULL DEFAULT 0, " +
				"IsClosedProvidesLoaded   integer NOT NULL DEFAULT 0, " +
				"IsClosedAgentReqLoaded    integer NOT NULL DEFAULT 0, " +
				"DefaultLanguageID    integer NOT NULL DEFAULT 0, " +
				"IsUnitAgentLoaded integer NOT NULL DEFAULT 0, " +
				"IsSubUnitAgentLoaded    integer NOT NULL DEFAULT 0, " +
				"IsInteractorCatalogLoaded    integer NOT NULL DEFAULT 0, " +
				"CanLogIn                 integer NOT NULL DEFAULT 1, " +
				"IsASPublic                 integer NOT NULL DEFAULT 0, " +
				"InteractorImage        blob, " +
				"BackgroundImageL       nvarchar(200) , " +
				"BackgroundImageP       nvarchar(200) , " +
				"companyName                      nvarchar(50), " +
				"Cookie                          nvarchar(5000), " +
				"ExtraRec_1                      nvarchar(50), " +
				"ExtraRec_2                      nvarchar(50), " +
				"ExtraRec_3                      nvarchar(50), " +
				"ExtraRec_4                      nvarchar(50), " +
				"ExtraRec_5                      nvarchar(50), " +
				"ExtraBoolRec_1                  integer NOT NULL DEFAULT 0, " +
				"ExtraBoolRec_2                  integer NOT NULL DEFAULT 0, " +
				"ExtraBoolRec_3                  integer NOT NULL DEFAULT 0, " +
				"ExtraBoolRec_4                  integer NOT NULL DEFAULT 0, " +
				"ExtraBoolRec_5                  integer NOT NULL DEFAULT 0, " +
				"HasRequestableCatalog integer NOT NULL DEFAULT 0, " +
				"_id                         integer PRIMARY KEY AUTOINCREMENT NOT NULL);");

		// Parent of Attributes, which links to this table's local _id rather than to AttGroupID.
		// ServiceIdFk carries no FOREIGN KEY clause, so nothing here ties a group to a Services
		// row.
		db.execSQL("CREATE TABLE  IF NOT EXISTS ComposeAttGroup ( " +
				"AttGroupID    integer NOT NULL, " +
				"AttGroupName  nvarchar(50) NOT NULL, " +
				"AlternateGroupName  nvarchar(50) DEFAULT '' , "+
				"ServiceIdFk   integer NOT NULL, " +
				"IsAsGrid integer NOT NULL DEFAULT 0, " +
				" SelfAttributesID              integer NOT NULL DEFAULT 0, " +
				"IsRecordSet         integer DEFAULT 0, " +
				"IsVisible         integer DEFAULT 0, " +
				"_id           integer PRIMARY KEY AUTOINCREMENT NOT NULL);");

		// Inserts must supply FormatCategoryID, IsComputed, the four provider and requester
		// visibility and edit flags, IsRequired, IsHideLabels, Name and ComposeGroupIdFk, or
		// SQLite rejects the row with a NOT NULL error. With enforcement on, deleting the
		// ComposeAttGroup row whose _id is 7 also deletes every Attributes row whose
		// ComposeGroupIdFk is 7. Updating that parent _id does nothing to the children.
		db.execSQL("CREATE TABLE  IF NOT EXISTS Attributes ( " +
				"AttGroupID            integer , " +
				"AttTypeID             integer , " +
				"AttTypeValueTypeName  nvarchar(50), " +
				"Alias  nvarchar(100), " +
				"ReturnType   nvarchar(50), " +
				"FormatCategoryID      integer NOT NULL, " +
				"Formula               nvarchar(50) , " +
				"Hint                  nvarchar(50) , " +
				"ID                    integer  NOT NULL DEFAULT 0, " +
				"IsComputed            integer NOT NULL, " +
				"IsProviderEditable    integer NOT NULL, " +
				"IsProviderVisible     integer NOT NULL, " +
				"IsRequesterEditable   integer NOT NULL, " +
				"IsRequesterVisible    integer NOT NULL, " +
				"IsRequired            integer NOT NULL, " +
				"IsHideLabels            integer NOT NULL, " +
				"IsHideValues            integer NOT NULL DEFAULT 0, " +
				"Name                  nvarchar(50) NOT NULL, " +
				"PlaceHolder                  nvarchar(1000) , " +
				"Regex                 nvarchar(50) , " +
				"RequestStepID         integer DEFAULT 0, " +
				"SequenceNo            integer DEFAULT 0, " +
				"sourceAttID           integer DEFAULT 0, " +
				"PageNumber          integer DEFAULT 1, " +
				"Value                 nvarchar(1000), " +
				"Definition                 nvarchar(1000), " +
				"Prefix                 nvarchar(1000), " +
				"_id                   integer PRIMARY KEY AUTOINCREMENT NOT NULL, " +
				"ComposeGroupIdFk            integer NOT NULL, " +
				" AttributeValue        nvarchar(1000) DEFAULT none, " +
				"IsListLoaded          integer DEFAULT 0, " +
				" IsAsGrid              integer NOT NULL DEFAULT 0, " +
				" SelfAttributesID              integer NOT NULL DEFAULT 0, " +
				" GridSequenceID        integer NOT NULL DEFAULT 0, " +
				" ExtendedValue nvarchar(150), " +
				" ServiceIDFK              integer NOT NULL DEFAULT 0, " +
				" IsRecordSet         integer DEFAULT 0, " +
				" IsRecordName         nvarchar(50) DEFAULT 'false', " +
				" AlternateName                  nvarchar(100) DEFAULT '' , " +
				" AlternatePlaceHolder                  nvarchar(100) DEFAULT '' , " +
				" AlternateValue                  nvarchar(100) DEFAULT '' , " +
				" GroupName nvarchar(50) DEFAULT '', " +
				"AttGroupName nvarchar(50) DEFAULT '', " +
				"  IsFiltered            integer, " +
				" FilterAttributeAlias  nvarchar(50), " +
				" FilterKey  nvarchar(1000), " +
				" CounterMaxValue        integer NOT NULL DEFAULT 0, " +
				" CounterMinValue        integer NOT NULL DEFAULT 0, " +
				" CounterStepValue        integer NOT NULL DEFAULT 0, " +
				" FOREIGN KEY (ComposeGroupIdFk) " +
				" REFERENCES ComposeAttGroup(_id) " +
				" ON DELETE CASCADE ON UPDATE NO ACTION);");



		db.execSQL("CREATE TABLE  IF NOT EXISTS AttributesOfDeatails ( " +
				"AttGroupID            integer , " +
				"AttTypeID             integer , " +
				"AttTypeValueTypeName  nvarchar(50), " +
				"ReturnType   nvarchar(50), " +
				"FormatCategoryID      integer , " +
				"ID                    integer , " +
				"IsComputed            integer NOT NULL, " +
				"IsProviderEditable    integer NOT NULL, "+
				"IsProviderVisible     integer NOT NULL, " +
				"IsRequesterEditable   integer NOT NULL, " +
				"IsRequesterVisible    integer NOT NULL, " +
				"IsRequired            integer, " +
				"Name                  nvarchar(50) NOT NULL, " +
				"SequenceNo            integer DEFAULT 0, " +
				"sourceAttID           integer DEFAULT 0, " +
				"Value                 nvarchar(1000), " +
				"Definition             nvarchar(1000), " +
				"Prefix                 nvarchar(1000), " +
				"_id                   integer PRIMARY KEY AUTOINCREMENT NOT NULL, " +
				"AttributeValue        nvarchar(1000), " +
				" ExtendedValue         nvarchar(100) ); " +
				"DetailsGroupIdFk            integer , " +
				" FOREIGN KEY (DetailsGroupIdFk) "  +
				" REFERENCES DetailsGroup(_id) "+
				" ON DELETE CASCADE ON UPDATE NO ACTION);");


		// AttributeIdFk is a plain column with no FOREIGN KEY clause, so deleting an attribute
		// leaves its list entries in place. ExtendedValue is NOT NULL without a default, so
		// callers must pass a value, even an empty string.
		db.execSQL("CREATE TABLE IF NOT EXISTS  List ( " +
				"AttributeTypeID       integer NOT NULL, " +
				"AttributeTypeValueID  integer NOT NULL, " +
				"Name                  nvarchar(50) NOT NULL, " +
				"Value                 nvarchar(50) NOT NULL, " +
				"ExtendedValue         nvarchar(50) NOT NULL, " +
				"SequenceNo            integer DEFAULT 0, " +
				"FullImagePath        nvarchar(200), " +
				"HideImage         integer DEFAULT 0, " +
				"AttributeIdFk         integer NOT NULL, " +
				"_id                   integer PRIMARY KEY AUTOINCREMENT NOT NULL);");

		// UserId, RequestId and RequesOrProvides have no defaults and must be given on every
		// insert. _id is the local key that RequestStep.RequestID_FK refers to, while RequestId
		// holds a separate value supplied by the caller.
		db.execSQL("CREATE TABLE  IF NOT EXISTS Requests ( " +
				"UserId             integer NOT NULL, " +
				"AssetName          nvarchar(50), " +
				"Line1              nvarchar(50), "+
				"Line2              nvarchar(50), " +
				"CurrentStep        nvarchar(50), " +
				"FinishDate         nvarchar(50), " +
				"Price         nvarchar(50), " +
				"Quantity         nvarchar(50), " +
				"Receipt         nvarchar(200), " +
				"IsAgent            integer NOT NULL DEFAULT 0, " +
				"IsComposit         integer NOT NULL DEFAULT 0, " +
				"IsAsParent         integer NOT NULL DEFAULT 0, " +
				"IsLoaded           integer NOT NULL DEFAULT 0, " +
				"IsProvider         integer NOT NULL DEFAULT 0, " +
				"AddToCart         integer NOT NULL DEFAULT 0, " +
				"ItemName           nvarchar(50), " +
				"InterActorName     nvarchar(50), " +
				"RequestId          integer NOT NULL, " +
				"IsNeutralEmotion         integer DEFAULT 0, " +
				"RequeststatusName  nvarchar(50), " +
				"RequestStatusSystemName  nvarchar(50), " +
				"ServiceName        nvarchar(50), " +
				"SubmitDate         nvarchar(50), " +
				"BatchID               integer NOT NULL DEFAULT 0, " +
				"_id        integer PRIMARY KEY AUTOINCREMENT NOT NULL, "+
				" RequesterID        integer DEFAULT 0, " +
				" AttributePagesCount        integer DEFAULT 0, " +
				"RequesOrProvides   integer NOT NULL);");

		// Parent of RequestAttribute through its local _id. RequestIdFK is an ordinary column, so
		// removing a Requests row does not remove its groups.
		db.execSQL("CREATE TABLE  IF NOT EXISTS Groups ( " +
				"AttGroupID    integer NOT NULL, " +
				" AttGroupName  nvarchar(50) NOT NULL, " +
				" RequestIdFK   integer NOT NULL, " +
				" isProviderVisible   integer NOT NULL DEFAULT 0, " +
				" isRequesterVisible  integer NOT NULL DEFAULT 0, " +
				"_id           integer PRIMARY KEY AUTOINCREMENT NOT NULL);");

		// Both deletes and key changes in Groups propagate here. For example, if a Groups _id
		// changes from 3 to 5, child rows with GroupID_FK 3 are rewritten to 5. If that group is
		// deleted, they go with it. GroupID_FK is nullable, and a row with NULL there passes the
		// foreign key check and is never cascaded.
		db.execSQL("CREATE TABLE IF NOT EXISTS  RequestAttribute ( " +
				" AttributesGroupID    integer, " +
				" AttributeTypeID      integer, " +
				" FormatCategoryID     integer, " +
				" GridID               integer, " +
				" Hint                 nvarchar(50), " +
				" ID                   integer, " +
				" IsLoaded             integer NOT NULL DEFAULT 0, " +
				" IsProviderEditable   integer, " +
				" IsProviderVisible    integer, " +
				" IsRequesterEditable  integer, " +
				" IsRequesterVisible   integer, " +
				" IsRequired           integer, " +
				" Name                 nvarchar(50), " +
				" Regex                nvarchar(50), " +
				" Prefix                nvarchar(1000), "+
				" RequestStepID        integer, " +
				" SequenceNo           integer, " +
				" SourceAttributesID   integer, " +
				" TypeName             nvarchar(50), " +
				" Value                nvarchar(1000), " +
				"Definition                 nvarchar(1000), " +
				"PlaceHolder                 nvarchar(1000), " +
				" UserAccount          integer, " +
				" GroupID_FK           integer, " +
				" IsListLoaded          integer NOT NULL DEFAULT 0, " +
				" AttTypeValueTypeName  nvarchar(50), " +
				" ReturnType   nvarchar(50), " +
				" AttributeValue        nvarchar(50), " +
				" RequestIdFK           integer NOT NULL DEFAULT 0, " +
				" GroupName             nvarchar(50), " +
				" ExtendedValue nvarchar(150), " +
				" AttachmentImageURL nvarchar(150), " +
				" ShowValue nvarchar(150), " +
				"  IsFiltered            integer, " +
				" FilterAttributeAlias  nvarchar(50), "+
				"  Alias                 nvarchar(100), " +
				" FilterKey  nvarchar(1000), " +
				" _id                  integer PRIMARY KEY AUTOINCREMENT NOT NULL, " +
				" FOREIGN KEY (GroupID_FK) " +
				" REFERENCES Groups(_id) " +
				" ON DELETE CASCADE " +
				"  ON UPDATE CASCADE);");

		// Parent of UserProfile by _id. UserIdFk has no FOREIGN KEY clause, so removing a
		// UserAccount row leaves these groups in place.
		db.execSQL("CREATE TABLE  IF NOT EXISTS ProfileGroups ( " +
				" AttGroupID    integer NOT NULL, " +
				" AttGroupName  nvarchar(50) NOT NULL, " +
				" UserIdFk      integer NOT NULL, " +
				" _id           integer PRIMARY KEY AUTOINCREMENT NOT NULL);");

		// Deleting a ProfileGroups row also removes the profile attributes whose GroupIdFk equals
		// its _id. Most flag columns are NOT NULL without defaults, so an insert has to supply the
		// provider and requester flags, IsRequired, ShowInProfile, Name and SequenceNo.
		db.execSQL("CREATE TABLE  IF NOT EXISTS UserProfile ( " +
				" AttributeTypeID        integer, " +
				" Formula                nvarchar(50), " +
				" InteractorAttributeID  integer NOT NULL, " +
				" InteractorID           integer NOT NULL, " +
				" IsCumputed             integer, " +
				" IsProviderEditable     integer NOT NULL, " +
				" IsProviderVisible      integer NOT NULL, " +
				" IsRequesterEditable    integer NOT NULL, " +
				" IsRequesterVisible     integer NOT NULL, " +
				" IsRequired             integer NOT NULL, " +
				" ShowInProfile             integer NOT NULL, " +
				" IsListLoaded            integer DEFAULT 0, " +
				" Name                   nvarchar(50) NOT NULL, " +
				" SequenceNo             integer NOT NULL, " +
				" Value                  nvarchar(1000), " +
				" Definition                  nvarchar(1000), " +
				" ExtendedValue          nvarchar(50), " +
				" AttributeValue          nvarchar(50), " +
				" IsQuickScan          nvarchar(50), " +
				" IsRequestable        nvarchar(50), " +
				" Hint          nvarchar(100), " +
				" PlaceHolder          nvarchar(1000), " +
				" Prefix          nvarchar(1000), "+
				" Regex          nvarchar(100), " +
				" FormatCategoryID             integer, " +
				" AttributTypeValueTypeName          nvarchar(50), " +
				"ReturnType   nvarchar(50), " +
				" AttShowValue          nvarchar(50), " +
				" AttachmentOriginalName        nvarchar(100), " +
				" GroupIdFk                 integer NOT NULL, " +
				" UserIdFk      integer NOT NULL, "+
				"_id                    integer PRIMARY KEY AUTOINCREMENT NOT NULL, " +
				"  FOREIGN KEY (GroupIdFk) " +
				"   REFERENCES ProfileGroups(_id) " +
				"  ON DELETE CASCADE " +
				"  ON UPDATE NO ACTION);");

		// References Services, which is created further down. SQLite only looks up the parent
		// table when rows change, so the order of creation does not matter. With enforcement on,
		// deleting a Services row removes its Unit rows. Through SubUnit's own cascade, it also
		// removes their SubUnit rows.
		db.execSQL("CREATE TABLE IF NOT EXISTS  Unit ( " +
				"ConcatenatedPath  nvarchar(50), "+
				"Name              nvarchar(50) NOT NULL, " +
				"UnitID            nvarchar(50) NOT NULL, " +
				"ServiceIDFK       integer NOT NULL, " +
				"_id               integer PRIMARY KEY AUTOINCREMENT NOT NULL, " +
				" FOREIGN KEY (ServiceIDFK) " +
				"  REFERENCES Services(_id) " +
				" ON DELETE CASCADE "+
				" ON UPDATE NO ACTION);");

		// Cascades from Unit by its local _id. FirstName, FullName, LastName and UnitName have no
		// defaults and must be supplied.
		db.execSQL("CREATE TABLE  IF NOT EXISTS SubUnit ("+
				"Email nvarchar(50), "+
				"FirstName     nvarchar(50) NOT NULL, "+
				"FullName      nvarchar(50) NOT NULL, "+
				"InteractorID  integer NOT NULL DEFAULT 0, "+
				"LastName      nvarchar(50) NOT NULL, "+
				"UnitID        integer NOT NULL DEFAULT 0, "+
				"UnitName      nvarchar(50) NOT NULL, "+
				"UnitIDFK      integer NOT NULL, "+
				"_id           integer PRIMARY KEY AUTOINCREMENT NOT NULL, "+
				"FOREIGN KEY (UnitIDFK) REFERENCES Unit(_id) " +
				"ON DELETE CASCADE ON UPDATE NO ACTION);");

		// Deleting a UserAccount row removes its UnitAgent rows here and its SubUnitAgent rows
		// below. Tables keyed by user id without a FOREIGN KEY clause keep their rows. These
		// include ProfileGroups, DynamicUserGraphics, UsersLanguages, Languages and
		// InteractorBasiInfo.
		db.execSQL("CREATE TABLE  IF NOT EXISTS UnitAgent ( " +
				"ContacinatedPath  nvarchar(50), " +
				"Name              nvarchar(50) NOT NULL, " +
				"UnitId            integer NOT NULL, " +
				"UserIDFK          integer NOT NULL, " +
				"_id               integer PRIMARY KEY AUTOINCREMENT NOT NULL, " +
				"FOREIGN KEY (UserIDFK) REFERENCES UserAccount(_id) " +
				" ON DELETE CASCADE ON UPDATE NO ACTION);");

		// The link column is spelled UserUdFK, and the clause below uses that same spelling, so
		// inserts must use it too.
		db.execSQL("CREATE TABLE  IF NOT EXISTS SubUnitAgent ( " +
				"Email         nvarchar(50), " +
				"FirstName     nvarchar(50) NOT NULL, " +
				"FullName      nvarchar(50) NOT NULL, " +
				"InteractorID  integer NOT NULL DEFAULT 0, " +
				"LastName      nvarchar(50) NOT NULL, " +
				"UnitID        integer NOT NULL DEFAULT 0, " +
				"UnitName      nvarchar(50) NOT NULL, " +
				"UnitIDFK      integer NOT NULL, " +
				"ImagePath     nvarchar(200), " +
				"_id           integer PRIMARY KEY AUTOINCREMENT NOT NULL, " +
				"UserUdFK      integer NOT NULL, " +
				"FOREIGN KEY (UserUdFK)  REFERENCES UserAccount(_id) " +
				"ON DELETE CASCADE  ON UPDATE NO ACTION);");

		// No foreign keys. RequestID and UserID are nullable, so an attachment row can exist tied
		// to neither a request nor a user.
		db.execSQL("CREATE TABLE  IF NOT EXISTS  Attachments ( " +
				"AttID         integer NOT NULL, " +
				"AttName       nvarchar(50), " +
				"OriginalName  nvarchar(50), " +
				"ActualName  nvarchar(50), " +
				"Guid          nvarchar(100), " +
				"RequestID     integer, " +
				"UserID        integer, " +
				"IsFileLoaded  integer DEFAULT 0, " +
				"IsAsDocs  integer DEFAULT 0, " +
				" LastModificationDate      nvarchar(50), "+
				"_id           integer PRIMARY KEY AUTOINCREMENT NOT NULL);");

		// AttributeIDFK is a plain column, so record set rows outlive the attribute they belong to
		// unless deleted explicitly.
		db.execSQL ( "CREATE TABLE IF NOT EXISTS RecordSet (" +
				"_id            integer PRIMARY KEY AUTOINCREMENT NOT NULL," +
				"AttributeIDFK  integer NOT NULL," +
				"isChecked  integer DEFAULT 0," +
				"Name           nvarchar(50), " +
				"ImagePath       nvarchar(200), " +
				" Value          nvarchar(1000));");

		// Home page and catalog tiles. Rows without ActionVisibilty, PageID or ShowExtended get 0.
		db.execSQL("CREATE TABLE IF NOT EXISTS DynamicUserGraphics ( " +
				"ImagePath              nvarchar(200), " +
				"Label                  nvarchar(100), " +
				"ActionVisibilty        integer NOT NULL DEFAULT 0, " +
				"IdentifiedID           integer NOT NULL, " +
				"PageID                 integer NOT NULL DEFAULT 0, " +
				"ImageBytes             blob, " +
				"ImageHeight            integer DEFAULT 0, " +
				"ImageWidth             integer DEFAULT 0, " +
				"ExtendedColor          nvarchar(50), " +
				"ExtendedTextColor      nvarchar(50), " +
				"ExtendedHorizontalShift nvarchar(50), " +
				"ShowExtended           integer NOT NULL DEFAULT 0, " +
				"ShowExtendedText       integer NOT NULL DEFAULT 0, " +
				"FullExtendedImagePath  nvarchar(200), " +
				"UserId                 integer NOT NULL, " +
				"_id                    integer PRIMARY KEY AUTOINCREMENT NOT NULL);");

		// Rows stored without IsFromLable count as language rows (0), not label rows (1).
		db.execSQL("CREATE TABLE IF NOT EXISTS UsersLanguages ( " +
				"Key          nvarchar(100), " +
				"Value        nvarchar(1000), " +
				"UserIdFk     integer NOT NULL, " +
				"IsFromLable  integer NOT NULL DEFAULT 0, " +
				"_id          integer PRIMARY KEY AUTOINCREMENT NOT NULL);");

		// IsSelected defaults to 0, so a language row marks itself as the chosen one only when the
		// caller stores 1.
		db.execSQL("CREATE TABLE IF NOT EXISTS Languages ( " +
				"LanguageName       nvarchar(50), " +
				"CompanyLanguageID  integer NOT NULL DEFAULT 0, " +
				"IsSelected         integer NOT NULL DEFAULT 0, " +
				"UserIDFK           integer NOT NULL, " +
				"_id                integer PRIMARY KEY AUTOINCREMENT NOT NULL);");

		// These two statements come from DataBaseAdapter, so their column lists are changed there.
		// The DROP statements in onUpgrade name these tables by literal strings.
		db.execSQL(DataBaseAdapter.CountriesList.CREATE_TABLE_STATEMENT);
		db.execSQL(DataBaseAdapter.InteractorAddress.CREATE_TABLE_STATEMENT);

		// Every column except _id is nullable, including UserIDFK, so a row may carry no user link
		// at all.
		db.execSQL("CREATE TABLE IF NOT EXISTS InteractorBasiInfo ( " +
				"Email                 nvarchar(500), " +
				"FirstName             nvarchar(500), " +
				"LastName              nvarchar(500), " +
				"Mobile                nvarchar(500), " +
				"ImagePath             nvarchar(500), " +
				"FullBarcodeImagePath  nvarchar(500), " +
				"FullQRImagePath       nvarchar(500), " +
				"UniqueID              nvarchar(500), " +
				"UserIDFK              integer, " +
				"_id                   integer PRIMARY KEY AUTOINCREMENT NOT NULL);");

		// One row per step of a request; RequestID_FK is the Requests _id, and rows are deleted
		// through it explicitly (no FOREIGN KEY clause).
		db.execSQL("CREATE TABLE IF NOT EXISTS RequestStep ( " +
				"RequestStepID            integer, " +
				"RequestID                integer, " +
				"RequestID_FK             integer NOT NULL DEFAULT 0, " +
				"UserAccount              integer, " +
				"BatchIDFromRequest       integer NOT NULL DEFAULT 0, " +
				"Name                     nvarchar(100), " +
				"RequestSteoName          nvarchar(100), " +
				"RequestStepStatus        nvarchar(50), " +
				"RequestStepSystemStatus  nvarchar(50), " +
				"ProvideName              nvarchar(100), " +
				"Comment                  nvarchar(1000), " +
				"Line1                    nvarchar(200), " +
				"Line2                    nvarchar(200), " +
				"StartDate                nvarchar(50), " +
				"FinishDate               nvarchar(50), " +
				"RequesterImagePath       nvarchar(200), " +
				"SequenseNo               integer DEFAULT 0, " +
				"ParentStepId             integer DEFAULT 0, " +
				"ProviderRoleID           integer DEFAULT 0, " +
				"AssignableInteractorID   integer DEFAULT 0, " +
				"AssignableRoleID         integer DEFAULT 0, " +
				"StepTypeID               integer DEFAULT 0, " +
				"SourceServiceStepID      integer DEFAULT 0, " +
				"HasAchnowledgment        integer DEFAULT 0, " +
				"HasAttributes            integer DEFAULT 0, " +
				"HasNotification          integer DEFAULT 0, " +
				"IsAchnowledgment         integer DEFAULT 0, " +
				"IsActionable             integer DEFAULT 0, " +
				"IsAsParent               integer NOT NULL DEFAULT 0, " +
				"IsAssignable             integer DEFAULT 0, " +
				"IsComposite              integer DEFAULT 0, " +
				"IsController             integer DEFAULT 0, " +
				"IsLoaded                 integer NOT NULL DEFAULT 0, " +
				"IsMainStream             integer DEFAULT 0, " +
				"IsNeutralEmotion         integer DEFAULT 0, " +
				"IsNotification           integer DEFAULT 0, " +
				"IsProviderVisible        integer DEFAULT 0, " +
				"IsRequesterVisible       integer DEFAULT 0, " +
				"IsReturnable             integer DEFAULT 0, " +
				"IsSelected               integer DEFAULT 0, " +
				"_id                      integer PRIMARY KEY AUTOINCREMENT NOT NULL);");

		// Catalog tree: ServiceCatalog <- ServiceCategory.ServiceCatalogId <- ServiceSubCategory.
		// ServiceCategoryId <- Services.ServiceSubCategoryID_FK, each by the parent's _id. Only
		// ServiceCatalog has IsRequestable, which the joins name unqualified.
		db.execSQL("CREATE TABLE IF NOT EXISTS ServiceCatalog ( " +
				"Name                 nvarchar(100), " +
				"ServiceCatalogId     integer, " +
				"AccountId            integer, " +
				"ServiceID            integer, " +
				"IsRequestable        integer NOT NULL DEFAULT 0, " +
				"RequesterOrProvider  integer NOT NULL DEFAULT 0, " +
				"_id                  integer PRIMARY KEY AUTOINCREMENT NOT NULL);");

		// ServiceCatalogId is required but has no FOREIGN KEY clause, so deleting a catalog leaves
		// its category rows in place.
		db.execSQL("CREATE TABLE IF NOT EXISTS ServiceCategory ( " +
				"Name                 nvarchar(100), " +
				"ServiceCategoryId    integer, " +
				"FullImagePath        nvarchar(200), " +
				"Weight               integer DEFAULT 0, " +
				"ServiceCatalogId     integer NOT NULL, " +
				"RequesterOrProvider  integer NOT NULL DEFAULT 0, " +
				"_id                  integer PRIMARY KEY AUTOINCREMENT NOT NULL);");

		// Same arrangement one level down: ServiceCategoryId must be given, and removing a
		// category does not remove these rows.
		db.execSQL("CREATE TABLE IF NOT EXISTS ServiceSubCategory ( " +
				"Name                  nvarchar(100), " +
				"ServiceSubCategoryId  integer, " +
				"Weight                integer DEFAULT 0, " +
				"ServiceCategoryId     integer NOT NULL, " +
				"RequesterOrProvider   integer NOT NULL DEFAULT 0, " +
				"_id                   integer PRIMARY KEY AUTOINCREMENT NOT NULL);");

		// Unit.ServiceIDFK points here, so deleting a Services row deletes its Unit rows.
		db.execSQL("CREATE TABLE IF NOT EXISTS Services ( " +
				"ServiceId                     integer, " +
				"Name                          nvarchar(100), " +
				"Description                   nvarchar(1000), " +
				"ImagePath                     nvarchar(200), " +
				"Weight                        integer DEFAULT 0, " +
				"ServiceCategoryId             integer, " +
				"ServiceCategoryName           nvarchar(100), " +
				"ServiceSubCtegoryId           integer, " +
				"ServiceSubCategoryName        nvarchar(100), " +
				"ServiceSubCategoryID_FK       integer NOT NULL DEFAULT 0, " +
				"UnitId                        integer, " +
				"UnitName                      nvarchar(100), " +
				"userID                        integer, " +
				"RequesterOrProvider           integer NOT NULL DEFAULT 0, " +
				"IsRequestable                 integer NOT NULL DEFAULT 0, " +
				"IsByUnitAgent                 nvarchar(50), " +
				"IsInterCompany                integer NOT NULL DEFAULT 0, " +
				"IsInterCompanyCatalogLoaded   integer NOT NULL DEFAULT 0, " +
				"IsServiceInterLoaded          integer NOT NULL DEFAULT 0, " +
				"IsItemsFirst                  integer NOT NULL DEFAULT 0, " +
				"IsQuickOrder                  nvarchar(50), " +
				"QucikOrderServiceAttributeID  integer DEFAULT 0, " +
				"HasAssets                     integer NOT NULL DEFAULT 0, " +
				"HasItems                      integer NOT NULL DEFAULT 0, " +
				"AddToCart                     integer NOT NULL DEFAULT 0, " +
				"AssetsFilter                  nvarchar(1000), " +
				"ItemsFilter                   nvarchar(1000), " +
				"AttributePagesCount           integer DEFAULT 0, " +
				"ServiceCategoryHideDetails    integer NOT NULL DEFAULT 0, " +
				"ServiceCategoryHideIcons      integer NOT NULL DEFAULT 0, " +
				"ServiceCategoryHideImages     integer NOT NULL DEFAULT 0, " +
				"ExtendedImagePath             nvarchar(200), " +
				"ExtendedColor                 nvarchar(50), " +
				"ExtendedTextColor             nvarchar(50), " +
				"ExtendedHorizontalShift       nvarchar(50), " +
				"ShowExtended                  integer NOT NULL DEFAULT 0, " +
				"ShowExtendedText              integer NOT NULL DEFAULT 0, " +
				"_id                           integer PRIMARY KEY AUTOINCREMENT NOT NULL);");

		// ExpandableBaseAdapterItemsPreview marks an ordered item here by ItemId.
		db.execSQL("CREATE TABLE IF NOT EXISTS Items ( " +
				"ItemId                integer, " +
				"ItemSubGroupId        integer, " +
				"Name                  nvarchar(100), " +
				"Description           nvarchar(1000), " +
				"ImagePath             nvarchar(200), " +
				"Weight                integer DEFAULT 0, " +
				"ItemGroupHideDetails  integer NOT NULL DEFAULT 0, " +
				"ItemGroupHideIcons    integer NOT NULL DEFAULT 0, " +
				"ItemGroupHideImages   integer NOT NULL DEFAULT 0, " +
				"IsItemClicked         integer NOT NULL DEFAULT 0, " +
				"QuantityOrder         nvarchar(50), " +
				"_id                   integer PRIMARY KEY AUTOINCREMENT NOT NULL);");

	}

	/**
	 * Reached only when the stored version is lower than VERSION. With VERSION at 1, an existing
	 * file never triggers it until the constant is raised. It runs in the same transaction as any
	 * onCreate work, so a failure leaves the old version and tables in place.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Logs at warning level under the tag shown, so the data wipe is visible in logcat.
		Log.w("LunchList",
				"Upgrading database, which will destroy all old data");

		ContentValues dataToInsert1 = new ContentValues();

		dataToInsert1.put("IsCatalogLoaded", 0);
		dataToInsert1.put("IsAgentCatalogLoaded", 0);
		dataToInsert1.put("IsProviderCatalogLoaded", 0);
		dataToInsert1.put("IsAgentRoleLoaded", 0);
		dataToInsert1.put("IsProviderStepsLoaded", 0);
		dataToInsert1.put("IsRequestesLoaded", 0);
		dataToInsert1.put("IsProfileLoaded", 0);
		dataToInsert1.put("IsCartLoaded", 0);
		dataToInsert1.put("IsAgentRequestLoaded", 0);
		dataToInsert1.put("IsClosedRequestLoaded", 0);
		dataToInsert1.put("IsClosedProvidesLoaded", 0);
		dataToInsert1.put("IsClosedAgentReqLoaded", 0);
		dataToInsert1.put("IsUnitAgentLoaded", 0);
		dataToInsert1.put("IsSubUnitAgentLoaded", 0);

		db.update("UserAccount",dataToInsert1, null, null);

		// Every table is removed outright, with no data carried over. Foreign keys are not
		// enforced yet at this point, so the drop order causes no cascade side effects.
		db.execSQL("DROP TABLE IF EXISTS UserAccount");
		db.execSQL("DROP TABLE IF EXISTS Attributes");
		db.execSQL("DROP TABLE IF EXISTS Groups");
		db.execSQL("DROP TABLE IF EXISTS RequestAttribute");
		db.execSQL("DROP TABLE IF EXISTS List");
		db.execSQL("DROP TABLE IF EXISTS Requests");
		db.execSQL("DROP TABLE IF EXISTS ProfileGroups");
		db.execSQL("DROP TABLE IF EXISTS UserProfile");
		db.execSQL("DROP TABLE IF EXISTS SubUnit");
		db.execSQL("DROP TABLE IF EXISTS Unit");
		db.execSQL("DROP TABLE IF EXISTS UnitAgent");
		db.execSQL("DROP TABLE IF EXISTS SubUnitAgent");
		db.execSQL("DROP TABLE IF EXISTS ComposeAttGroup");
		db.execSQL("DROP TABLE IF EXISTS AttributesOfDeatails");
		db.execSQL("DROP TABLE IF EXISTS Attachments");
		db.execSQL("DROP TABLE IF EXISTS RecordSet");
		db.execSQL("DROP TABLE IF EXISTS DynamicUserGraphics");
		db.execSQL("DROP TABLE IF EXISTS UsersLanguages");
		db.execSQL("DROP TABLE IF EXISTS Languages");
		// If these literal names differ from the tables DataBaseAdapter's statements create, the
		// old tables survive. CREATE TABLE IF NOT EXISTS then keeps their old columns.
		db.execSQL("DROP TABLE IF EXISTS CountriesList");
		db.execSQL("DROP TABLE IF EXISTS InteractorAddressListResult");
		db.execSQL("DROP TABLE IF EXISTS InteractorBasiInfo");
		db.execSQL("DROP TABLE IF EXISTS RequestStep");
		db.execSQL("DROP TABLE IF EXISTS ServiceCatalog");
		db.execSQL("DROP TABLE IF EXISTS ServiceCategory");
		db.execSQL("DROP TABLE IF EXISTS ServiceSubCategory");
		db.execSQL("DROP TABLE IF EXISTS Services");
		db.execSQL("DROP TABLE IF EXISTS Items");
		// Rebuilds every table through the same statements used for a new install, so an upgraded
		// file and a freshly created one end with identical, empty tables.
		onCreate ( db );
	}

}
