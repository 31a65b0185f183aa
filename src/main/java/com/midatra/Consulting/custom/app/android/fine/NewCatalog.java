/*
 * Shows a list of service categories read from a shared local SQLite database, either for the
 * signed-in user's own catalog or for one intercompany service, depending on the launching extras.
 * onCreate reads the extras and the user's UserAccount row, then binds the cursor returned by
 * getAll to AccountAdapter. A pull-to-refresh gesture starts a worker thread that reloads the
 * catalog through GetCatalog. That thread then messages handler3 on the main thread, which starts
 * GetDataTask to end the refresh animation and either shows a toast or requeries and rebinds the
 * list. Tapping a row stores the category id and name in default shared preferences and opens the
 * subcatalog screen; onResume resets those and other navigation keys.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.pulltorefresh.library.PullToRefreshBase;
import com.midatra.actware.pulltorefresh.library.PullToRefreshListView;
import com.midatra.actware.roid.services.GetCatalog;
import com.midatra.actware.roid.themes.CustomImageView;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.utils.SharedObjects;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewCatalog extends ListActivity implements android.view.View.OnClickListener{

    String responseResult = "";
    JSONObject ServiceCategoryDTOs;
    JSONObject ServiceCatalogDTO_Att;
    MediaClass media = new MediaClass();
    public static final String MENU_ITEM_TEXT = "Click";
    SQLiteDatabase db = null;
    int idToGetLastRow = 0;
    int idToGetLastRow2 = 0;
    int idToGetLastRow3 = 0;
    Cursor curForIsCatalogLoaded = null;
    ListView listViewCatalog = null;
    Cursor c2 = null;
    AccountAdapter adapter = null;
    ProgressDialog myProgressDialog = null;
    ProgressDialog myProgressDialog3 = null;
    PullToRefreshListView pullToRefreshView = null;
    public boolean triggered = false;
    int _idpk = 0;
    int userID;
    int isProvideINT = 0;
    int isRequester = 0;
    int isAgent = 0;

    QuickAction quickAction = null;
    String domainAsTitle = "";
    boolean parseAndInsertCatalogStatus = true;
    /**
     * Static, so the value is shared by every instance of this screen; onCreate sets it from the
     * user's row and leaves the previous value if no row matches.
     */
    static boolean IsCatalogLoaded = false;
    String profileLogo = "";
    ImageLoaderBackGround ImageLoaderBackGround;
    CustomImageView BTN_Up = null;
    Button BTN_More = null;
    TextView TV_Title = null;
    /**
     * Starts at 100, but onCreate always overwrites it with 1 or 0 before getAll or the refresh
     * thread read it.
     */
    int isRequestable = 100;
    LanguageAndThemeHelper languageHelper = new LanguageAndThemeHelper();
    boolean refreshCatalogStatus = true;
    boolean isInterCompany = false;
    boolean isInterCompanyRequestable = false;
    int ServiceIDPK = 0;
    String intercompanyServiceTitle = "";
    ImageView Background_ImagView = null;
    int getOrient = 0;
    String _backgroundLandscape = "";
    String _backgroundPortrate = "";
    JSONObject ServiceCategoryDTOs_Atts = null;
    JSONArray test = null;
    String responseResultForGetUserGraphics = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catalog);

        	// The lines below assume the launching intent carries extras; getExtras returns null
        	// when none were put.
        	Bundle bundle = getIntent().getExtras();
		
            isInterCompany = bundle.getBoolean("isInterCompany", false);
            isInterCompanyRequestable = bundle.getBoolean("isRequestable", false);
            ServiceIDPK = bundle.getInt("ServiceIDPK", 0);

            // The shared database handle must already be open, because getAll and
            // checkForOuthentication query it directly.
            db = SharedContent.db;

        userID = PreferenceManager.getDefaultSharedPreferences(this).getInt("UserID", 0);
        // Turns the boolean extra into the 1 or 0 that the IsRequestable SQL filter and the
        // non-intercompany refresh call expect.
        if (isInterCompanyRequestable) {
            isRequestable = 1;
        } else {
            isRequestable = 0;
        }

        intercompanyServiceTitle = PreferenceManager.getDefaultSharedPreferences(this).getString("intercompanyServiceTitle","");
        // _idpk is still 0 here, so this clears any CategoryID left by an earlier selection.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("CategoryID", _idpk).commit();
        // Must run before the title is set, since it fills domainAsTitle; initialComponentDec must
        // also run before TV_Title is used.
        checkForOuthentication(userID);
        ImageLoaderBackGround = new ImageLoaderBackGround(this);
        initialComponentDec();
        if (isInterCompany) {
            TV_Title.setText(intercompanyServiceTitle);
        }else {
            TV_Title.setText(domainAsTitle);
        }




        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("AgentOrRequester", 0).commit();

        // If several rows match, the last one decides the flag.
        curForIsCatalogLoaded = db.rawQuery("SELECT * FROM UserAccount WHERE _id='" + userID + "'", null);
        if (curForIsCatalogLoaded != null) {

            while (curForIsCatalogLoaded.moveToNext()) {
                int isCatLoaded = curForIsCatalogLoaded.getInt(curForIsCatalogLoaded.getColumnIndex("IsCatalogLoaded"));
                if (isCatLoaded == 1) {
                    IsCatalogLoaded = true;
                } else {
                    IsCatalogLoaded = false;
                }
            }
        }

        listViewCatalog = (ListView) findViewById(android.R.id.list);
        pullToRefreshView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);

        curForIsCatalogLoaded.close();

        c2 = getAll(db);
        // Lets the activity deactivate and close this cursor along with its own lifecycle.
        startManagingCursor(c2);
        adapter = new AccountAdapter(c2);
        listViewCatalog.setAdapter(adapter);
        listViewCatalog.setOnItemClickListener(onListClick);


        // Pulling the list down starts a reload through the worker thread; handler3 later ends the
        // pull indicator.
        pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener ()
        {
            // implement the onRefresh() method which will be automatically called when the list is pulled down:
            @Override
            public void onRefresh()
            {
                showProgressBarToRefreshCatalog();
            };
        });


        _backgroundLandscape=PreferenceManager.getDefaultSharedPreferences(this).getString("_backgroundLandscape", "");
        _backgroundPortrate=PreferenceManager.getDefaultSharedPreferences(this).getString("_backgroundPortrate", "");
        // Only portrait and landscape load a background; any other orientation value leaves the
        // image view untouched.
        getOrient = this.getResources().getConfiguration().orientation;
        if (getOrient == Configuration.ORIENTATION_PORTRAIT) {

            ImageLoaderBackGround.DisplayImage(_backgroundPortrate, Background_ImagView, getOrient);
        } else if (getOrient == Configuration.ORIENTATION_LANDSCAPE) {


            ImageLoaderBackGround.DisplayImage(_backgroundLandscape, Background_ImagView, getOrient);
        }


    }


    @Override
    public void onClick(View v) {
        // A tap on the title reaches the default branch and does nothing.
        switch (v.getId()) {
            case R.id.Up:
                finish();
                break;

            case R.id.More:



                // Opens the home page with PageID 1, flagged to display as a dialog.
                Intent i = new Intent(NewCatalog.this, HomePageActivity.class);
                Bundle bun=new Bundle();
                bun.putInt("PageID", 1);
                bun.putInt("isAsDialoge", 1);
                i.putExtras(bun);
                startActivity(i);


                break;

            default:
                break;
        }
    }

    /**
     * Must run after setContentView so the lookups find views; the More button is hidden and
     * disabled but still gets this listener.
     */
    public void initialComponentDec () {

        Background_ImagView=(ImageView)findViewById(R.id.Background_ImagView);


        BTN_Up = (CustomImageView) findViewById(R.id.Up);



        BTN_More= (Button)findViewById(R.id.More);


        TV_Title = (TextView) findViewById(R.id.TitleTXT_Bar);


        BTN_More.setVisibility(View.GONE);
        BTN_More.setEnabled(false);




        BTN_Up.setOnClickListener(this);
        BTN_More.setOnClickListener(this);
        TV_Title.setOnClickListener(this);



    }


    /**
     * Copies the role flags and the Desciption column of the matching UserAccount row into fields;
     * with no row they keep their defaults, so the title stays an empty string.
     */
    public void checkForOuthentication (int user_id) {

        Cursor cursorIfUserProvider = db.rawQuery("SELECT * FROM UserAccount WHERE _id='" + user_id + "'", null);
        if (cursorIfUserProvider != null) {

            while (cursorIfUserProvider.moveToNext()) {
                isProvideINT = cursorIfUserProvider.getInt(cursorIfUserProvider.getColumnIndex("IsProvider"));
                isRequester = cursorIfUserProvider.getInt(cursorIfUserProvider.getColumnIndex("IsRequester"));
                isAgent = cursorIfUserProvider.getInt(cursorIfUserProvider.getColumnIndex("IsAgent"));
                domainAsTitle = cursorIfUserProvider.getString(cursorIfUserProvider.getColumnIndex("Desciption"));

            }


        }
        cursorIfUserProvider.close();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing MainAccounts instance forward and removes the
     * activities above it on the back stack.
     */
    public static Intent createIntent(Context context) {
        Intent i = new Intent(context, MainAccounts.class);

        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return (i);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Builds the category cursor joined to its catalog and ordered by Weight and then Name. The
     * intercompany form filters on ServiceID and RequesterOrProvider 5. The other form filters on
     * AccountId, RequesterOrProvider 0 and IsRequestable; for example, userID 42 with
     * isRequestable 1 yields AccountId='42' AND IsRequestable='1'. Errors are caught, so the
     * caller can get null.
     */
    Cursor getAll(SQLiteDatabase db) {


         Cursor cur2 = null;

         try {
        		db.beginTransaction();
			 if (isInterCompany) {
				cur2 = db.rawQuery("SELECT * FROM  ServiceCatalog SCATA JOIN ServiceCategory SCATEG   ON SCATA._id=SCATEG.ServiceCatalogId WHERE SCATA.ServiceID='" + ServiceIDPK + "' AND SCATA.RequesterOrProvider='5'   ORDER BY SCATEG.Weight,SCATEG.Name ASC", null);


				 db.setTransactionSuccessful();
			 } else{

            	cur2 = db.rawQuery("SELECT * FROM  ServiceCatalog SCATA JOIN ServiceCategory SCATEG   ON SCATA._id=SCATEG.ServiceCatalogId WHERE SCATA.AccountId='" + userID + "' AND SCATA.RequesterOrProvider='0' AND IsRequestable='" + isRequestable + "'   ORDER BY SCATEG.Weight,SCATEG.Name ASC", null);


            	db.setTransactionSuccessful();
			 }
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // any other failure is swallowed; the cursor obtained so far is returned
        } finally {
            // Ends the transaction on every path; it commits only if setTransactionSuccessful was
            // reached.
            db.endTransaction();
        }

        return (cur2);
    }



    @Override
    public void onBackPressed() {

        finish();


    }



    @Override
    protected void onResume() {
        super.onResume();

        // Each key is committed separately. Together they clear the selection state that the
        // category and step screens set, so returning here starts a fresh navigation.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("AnyClass", 0).commit();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("AgentOrRequester", 0).commit();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("CategoryID", 0).commit();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("ServiceSubCatalogTit",null).commit();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("SourceServiceStepID",0).commit();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("stepIDActual",0).commit();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("InteractorID",0).commit();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("stepID",0).commit();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("requesterID",0).commit();

    }

    /**
     * Parses text such as "[10,20,30,40]" into bytes, giving {30,20,10,40}. The input "null" in
     * any case, or an empty string, gives an empty array. Entries must be bare integers without
     * spaces, or parseInt throws. Their count must be a multiple of four, or reading index z+2
     * runs past the end. Values above 127 wrap through the byte cast, for example 200 becomes -56.
     */
    public byte[] GBRA(String ArrayAsString) {
        byte imageByte[] = null;
        byte image[] = {};
        if (!ArrayAsString.equalsIgnoreCase("null") && !ArrayAsString.equals("")) {
            String Src = ArrayAsString;
            String Dest = "";
            Dest = Src.replace("[", "");
            Dest = Dest.replace("]", "");

            String ArrayBt[] = Dest.split(",");
            imageByte = new byte[ArrayBt.length];
            // swaps the first and third byte of every four-byte group
            for (int z = 0; z < ArrayBt.length; z = z + 4) {

                imageByte[z] = (byte) Integer.parseInt(ArrayBt[z + 2]);
                imageByte[z + 1] = (byte) Integer.parseInt(ArrayBt[z + 1]);
                imageByte[z + 2] = (byte) Integer.parseInt(ArrayBt[z]);
                imageByte[z + 3] = (byte) Integer.parseInt(ArrayBt[z + 3]);

            }
        } else {
            imageByte = image;
        }
        return imageByte;
    }


    public void showProgressBarToRefreshCatalog () {


       
        // Network and database work runs off the main thread; results return only through
        // handler3.
        new Thread(){

            public void run() {

                try {


                    // When offline, nothing is loaded but the status below is still set to true,
                    // and handler3 reports the missing connection itself.
                    if (checkInternetConnection()) {


                        if (isInterCompany) {

                            int companyServiceID = PreferenceManager.getDefaultSharedPreferences(NewCatalog.this).getInt("intercompanyServiceID", 0);

                            final GetCatalog getCatalog = new GetCatalog(NewCatalog.this, db);
                            // The intercompany case is tested first, whatever isRequestable holds.
                            // Each branch loads the catalog with the IsRequestable that getAll lists.
                            getCatalog.parseAndInsertAllCatalog(isRequestable, 0, "",0,"null",5,companyServiceID,""+ServiceIDPK);

                        } else if (isRequestable == 1 ) {

                            final GetCatalog getCatalog = new GetCatalog(NewCatalog.this, db);
                            getCatalog.parseAndInsertAllCatalog(1, 0, "",0,""+userID,0,0,"null");

                        }else{

                            final GetCatalog getCatalog = new GetCatalog(NewCatalog.this, db);
                            getCatalog.parseAndInsertAllCatalog(0, 0, "",0,""+userID,0,0,"null");

                        }

                    }
                    // Any exception from the load sets this false, and handler3 then shows the
                    // ServerDown toast.
                    refreshCatalogStatus = true;

                } catch (Exception e) {
                    refreshCatalogStatus = false;

                }



                // Sent on every path, so the pull indicator is always released.
                handler3.sendEmptyMessage(0);

            }
        }.start();
    }




    /**
     * Built with the no-argument constructor while the activity is created, so messages run on the
     * main thread, where touching views is allowed.
     */
    private Handler handler3 = new Handler() {
        public void handleMessage(Message msg) {



            // In case we pulled to refresh the message list,
            // we call the onRefreshComplete method to notify
            // the PullToRefreshListView object that the refresh
            // finished.


            new GetDataTask().execute();

            // Connectivity is checked again here, so it may differ from what the worker thread
            // saw.
            if(!checkInternetConnection())
            {
                Toast.makeText(NewCatalog.this, LanguageAndThemeHelper.getValue("ConnectionMSG"), Toast.LENGTH_SHORT).show();

            }else if (!refreshCatalogStatus) {
                Toast.makeText(NewCatalog.this, LanguageAndThemeHelper.getValue("ServerDown"), Toast.LENGTH_LONG).show();

            }else {
                // Requeries with the current flags and replaces the adapter, so rows written by
                // GetCatalog appear.
                c2 = getAll(db);
                startManagingCursor(c2);
                adapter = new AccountAdapter(c2);
                listViewCatalog.setAdapter(adapter);


            }



        }
    };

    public boolean checkInternetConnection() {
        return SharedObjects.checkInternetConnection(this);
    }

    /**
     * The clicked position indexes into c2, which backs the adapter, so moving the cursor selects
     * the same row shown.
     */
    private AdapterView.OnItemClickListener onListClick = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                c2.moveToPosition(position);
                _idpk = c2.getInt(c2.getColumnIndex("_id"));
                // CategoryID and ServiceSubCatalogTit are read by the next screen; onResume clears
                // both when the user returns.
                PreferenceManager.getDefaultSharedPreferences(NewCatalog.this).edit().putInt("CategoryID",_idpk).commit();
                String name = c2.getString(c2.getColumnIndex("Name"));
                PreferenceManager.getDefaultSharedPreferences(NewCatalog.this).edit().putString("ServiceSubCatalogTit",name).commit();
                Intent intentToLunchSubCatalog = new Intent(NewCatalog.this, AAW_ServiceSubCatalog.class);
                Bundle bundleSub = new Bundle();
                bundleSub.putInt("ServiceIDPK", ServiceIDPK);

                // Passes on the original extras, not the derived integer, so the subcatalog
                // applies the same intercompany and requestable mode.
                bundleSub.putBoolean("isRequestable",isInterCompanyRequestable);
                bundleSub.putBoolean("isInterCompany",isInterCompany);

                intentToLunchSubCatalog.putExtras(bundleSub);
                startActivityForResult(intentToLunchSubCatalog, requestCode1);


        }

    };

    /**
     * The two-argument CursorAdapter constructor enables auto-requery. newView creates a row and
     * its wrapper, and bindView reuses the wrapper cached in the row tag.
     */
    class AccountAdapter extends CursorAdapter {

        AccountAdapter(Cursor c) {

            super(NewCatalog.this, c);
        }

        @Override
        public void bindView(View row, Context ctxt, Cursor c) {


            AccountWrapper wrap = (AccountWrapper) row.getTag();
            // Recycled rows keep their tag, so only the text is rebound here.
            wrap.populateFrom(c);

        }

        @Override
        public View newView(Context ctxt, Cursor c, ViewGroup parent) {


            LayoutInflater inflater = getLayoutInflater();
            View row = inflater.inflate(R.layout.row_of_list_of_catalog, parent, false);
            AccountWrapper wrap = new AccountWrapper(row);

            row.setTag(wrap);

            wrap.populateFrom(c);


            return row;
        }

    }

    /**
     * Holds a row view and finds its name TextView once, on first use, then reuses it for later
     * binds.
     */
    class AccountWrapper {
        private TextView Name = null;
        private View row = null;


        AccountWrapper(View row) {

            this.row = row;
        }


        void populateFrom(Cursor c) {


            getName().setText(c.getString(c.getColumnIndex("Name")));


        }

        TextView getName() {
            if (Name == null) {

                Name = (TextView) row.findViewById(R.id.textView_catalog_name);

            }
            return (Name);
        }



    }

    /**
     * Request code used when launching the subcatalog screen.
     */
    static int requestCode1 = 1;

    /**
     * Does no background work; it exists so onPostExecute calls onRefreshComplete on the main
     * thread after handler3 starts it.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            // Call onRefreshComplete when the list has been refreshed.
            pullToRefreshView.onRefreshComplete();



            super.onPostExecute(result);
        }
    }

}
