/*
 * Hosts the signed-in account's main screen: a four-page swipe pager (home, interactions, profile,
 * settings) with a tab bar, a title and toolbar icons whose visibility follows the current page.
 * On creation it loads the first stored user, that user's properties and language dictionary into
 * the shared SharedObjects state, which the labels and the later service calls read. When opened
 * after registration or after adding an account, it runs four download services in parallel,
 * tallies their outcomes and, once all four succeed, picks the language from the downloaded RTL
 * flag and rebuilds the views. Other methods swap the profile page's content, open editors and the
 * cart, and delete every stored account on a confirmed logout.
 */
package com.midatra.Consulting.custom.app.android.fine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midatra.actware.roid.services.GetProfile;
import com.midatra.actware.roid.themes.CustomImageView;
import com.midatra.newapp.roid.services.GetCookie;
import com.midatra.newapp.roid.services.GetInteractorAddressList;
import com.midatra.newapp.roid.services.GetInteractorBasicInfo;
import com.midatra.newapp.roid.services.GetProviderActiveRequestStepListAsJSON;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.sqliteDB.DataBaseAdapter;
import com.midatra.utils.SharedObjects;

import java.util.ArrayList;
import java.util.Locale;

public class AAW_MainAccounts_Login extends FragmentActivity implements View.OnClickListener {
    SQLiteDatabase db = null;
    boolean servicesStatus = true;
    Boolean status = false;
    TextView Title = null;
    /**
     * Passed to each settings page under the "isAsPublic" key; nothing shown here changes it from
     * -1.
     */
    int isAsPublicToDisableEdit = -1;
    /**
     * Shared by the four background tasks and read on the main thread; every write from a task is
     * synchronized on this activity.
     */
    int methodsCounter = 0;
    boolean isAsPublic = false;
    String  companyName = "";
    byte[]  bitmapdata = null;
    int     getOrient = 1;
    GetCookie getCookie;
    boolean isFromRegistration = false;
    boolean isFromAddAccount = false;
    /**
     * Static, so the value outlives this activity instance and is seen by any later instance
     * before its onCreate assigns it again.
     */
    static int userID = 0;
    ImageView Background_ImagView = null;
    CustomImageView logoutIcon;
    CustomImageView cartIcon;
    CustomImageView icon_qr;
    CustomImageView icon_edit;
    CustomImageView icon_compose;
    LinearLayout homeBTN = null;
    LinearLayout ProfileBTN = null;
    LinearLayout settingBTN = null;
    LinearLayout InteractBTN = null;
    private TabsPagerAdapter mAdapter;
    ProgressDialog myProgressDialog = null;
    ViewPager viewPager;
    LinearLayout   homeSelector = null;
    LinearLayout   InteractSelector = null;
    LinearLayout   ProfileSelector = null;
    LinearLayout   settingSelector = null;
    TextView hometextView = null;
    TextView InteracttextView = null;
    TextView ProfiletextView = null;
    TextView SettingtextView = null;
    Parcelable  mYourObject;
    /**
     * Mirrors which fragment class sits at each pager index; the adapter builds its own pages, so
     * this list is only used by the edit icon to pick an editor.
     */
    ArrayList<Fragment> fragments;
    /**
     * Reads the saved "default_list" language code (falling back to "en"), makes it the JVM
     * default locale and pushes a configuration carrying only that locale into the base context's
     * resources, so later resource lookups use it.
     */
    public static void setCurrentLanguage(Activity activity) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        String languageToLoad = sharedPrefs.getString("default_list","en");
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
    }
     @Override
    public void onCreate(Bundle savedInstanceState) {

        // The user data and dictionary are loaded before anything else because initialComponent
        // reads its tab labels from the dictionary; get(0) requires at least one stored user,
        // otherwise it throws.
        SharedObjects.USERS_OBJECTS = DataBaseAdapter.Users.getAllUsers(AAW_MainAccounts_Login.this);
        SharedObjects.CURRENT_USERS_OBJECTS = DataBaseAdapter.Users.getUser(SharedObjects.USERS_OBJECTS.get(0)._ID, AAW_MainAccounts_Login.this);
        SharedObjects.USER_PROPERTY_OBJECT = DataBaseAdapter.UserProperity.getUserrProperity(SharedObjects.USERS_OBJECTS.get(0)._ID, AAW_MainAccounts_Login.this);
        SharedObjects.shareTheme(SharedObjects.USER_PROPERTY_OBJECT);
        LanguageAndThemeHelper.clearDictionary();
        LanguageAndThemeHelper.getUserLangugeAsMap(AAW_MainAccounts_Login.this, SharedObjects.CURRENT_USERS_OBJECTS);
        super.onCreate(savedInstanceState);

        db = SharedContent.db;
        setContentView(R.layout.aaw_account_login);
        // Must run after setContentView, since it looks up the views of this layout.
        initialComponent();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        userID = SharedObjects.CURRENT_USERS_OBJECTS._ID;
        LanguageAndThemeHelper.setCurrentLanguage(this);

        getCookie = new GetCookie(this);
        // With no extras the bundle is null; getBoolean then throws, the empty catch swallows it
        // and both flags stay false, so no download starts.
        Bundle bundle = getIntent().getExtras();
        try {
        isFromRegistration = bundle.getBoolean("isFromRegistration",false) ;
        } catch (Exception e) {}
        try {
        isFromAddAccount = bundle.getBoolean("isFromAddAccount",false) ;
        } catch (Exception e) {}
        if ((isFromAddAccount == true) || (isFromRegistration == true)) {
        GetALLData();
        }
        // Page 0 is showing, so the title and indicators are set to the home state.
        ChangeTitle(1);
        homeSelector.setVisibility(View.VISIBLE);
        InteractSelector.setVisibility(View.INVISIBLE);
        ProfileSelector.setVisibility(View.INVISIBLE);
        settingSelector.setVisibility(View.INVISIBLE);
        getChangingConfigurations();
        // Orientation picks which background image SharedObjects applies.
        getOrient =    getResources().getConfiguration().orientation;
        SharedObjects.setBackgroundImage(AAW_MainAccounts_Login.this ,getOrient, Background_ImagView);

    }

    /**
     * Does nothing but show a toast when there is no connection; otherwise shows a non-cancelable
     * style spinner, zeroes the tally and starts one task per service index 0 to 3.
     */
    public void GetALLData() {
        if (SharedObjects.checkInternetConnection(AAW_MainAccounts_Login.this)) {
            myProgressDialog = ProgressDialog.show(AAW_MainAccounts_Login.this, null, getString(R.string.Clouding) + "...", true);
            methodsCounter = 0;
            // On API 11 and later plain execute runs tasks one after another, so executeOnExecutor
            // with the thread pool is used to let the four downloads run at the same time.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                new Async(0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new Async(1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new Async(2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                new Async(3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new Async(0).execute();
                new Async(1).execute();
                new Async(2).execute();
                new Async(3).execute();
            }

        } else {
            Toast.makeText(AAW_MainAccounts_Login.this, R.string.ConnectionMSG, Toast.LENGTH_LONG).show();
        }
    }
    /**
     * One background download; anyMethod (0 to 3) selects which service it calls, and each service
     * receives the shared current user object.
     */
    class Async extends AsyncTask<Void, Integer, Long> {
        int anyMethod = 0;
        Async(int anyMethod) {
            this.anyMethod = anyMethod;
        }
        // each successful call counts up; a failure drops the counter below zero
        @Override
        protected Long doInBackground(Void... params) {
            if (anyMethod == 0) {
                try {
                    GetInteractorAddressList getInteractorAddressList = new GetInteractorAddressList(AAW_MainAccounts_Login.this);
                    getInteractorAddressList.getInteractorAddressList(0, SharedObjects.CURRENT_USERS_OBJECTS);
                    synchronized (AAW_MainAccounts_Login.this) { methodsCounter++; }
                } catch (Exception e) {
                    e.printStackTrace();
                    synchronized (AAW_MainAccounts_Login.this) { methodsCounter -= 4; }
                }
            }
            if (anyMethod == 1) {
                try {
                    GetInteractorBasicInfo getInteractorBasicInfo = new GetInteractorBasicInfo(AAW_MainAccounts_Login.this);
                    getInteractorBasicInfo.getInteractorBasicInfo(0, SharedObjects.CURRENT_USERS_OBJECTS);
                    synchronized (AAW_MainAccounts_Login.this) { methodsCounter++; }
                } catch (Exception e) {
                    e.printStackTrace();
                    synchronized (AAW_MainAccounts_Login.this) { methodsCounter -= 4; }
                }
            }
            if (anyMethod == 2) {
                try {
                    GetProviderActiveRequestStepListAsJSON getProvidesRequestStep = new GetProviderActiveRequestStepListAsJSON(AAW_MainAccounts_Login.this);
                    getProvidesRequestStep.parseAndInsertProvides(SharedObjects.CURRENT_USERS_OBJECTS, false, "", "", "", "", 0, 0, "");
                    synchronized (AAW_MainAccounts_Login.this) { methodsCounter++; }
                } catch (Exception e) {
                    e.printStackTrace();
                    synchronized (AAW_MainAccounts_Login.this) { methodsCounter -= 4; }
                }
            }
            if (anyMethod == 3) {
                try {
                    GetProfile getProfile = new GetProfile(AAW_MainAccounts_Login.this, db);
                    getProfile.getInteractorAttributeList(0, SharedObjects.CURRENT_USERS_OBJECTS._ID, 0);
                    synchronized (AAW_MainAccounts_Login.this) { methodsCounter++; }
                } catch (Exception e) {
                    e.printStackTrace();
                    synchronized (AAW_MainAccounts_Login.this) { methodsCounter -= 4; }
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute( Long result) {
            int count;
            synchronized (AAW_MainAccounts_Login.this) { count = methodsCounter; }
            if (count < 0) {
                servicesStatus = false;
                myProgressDialog.dismiss();
            } else if (count == 4) {
                methodsCounter = 0;
                servicesStatus = true;
                myProgressDialog.dismiss();
                handler.sendEmptyMessage(0);
            }
            super.onPostExecute(result);
        }
    }
    /**
     * Receives the message posted after all four downloads succeed and applies their results on
     * the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Concatenating with "" turns a missing dictionary entry into the text "null", which
            // is why that string is checked before falling back to the bundled resource.
            String ConnectionMSG = "" + LanguageAndThemeHelper.getValue("ConnectionMSG");
            String ServerDown = "" + LanguageAndThemeHelper.getValue("ServerDown");
            if (ConnectionMSG.equalsIgnoreCase("null") || ConnectionMSG.equalsIgnoreCase(null) || ConnectionMSG.length() == 0) {
                ConnectionMSG = getString(R.string.ConnectionMSG);
            }
            if (ServerDown.equalsIgnoreCase("null") || ServerDown.equalsIgnoreCase(null) || ServerDown.length() == 0) {
                ServerDown = getString(R.string.ServerDown);
            }
            if (servicesStatus) {


                try {
                    // If the dictionary has no "isRTL" entry the call on null throws and the catch
                    // below switches to English without saving a preference.
                    if (LanguageAndThemeHelper.getValue("isRTL").equalsIgnoreCase("true")) {
                        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(AAW_MainAccounts_Login.this);
                        // The chosen code is saved under "default_list", the same key
                        // setCurrentLanguage reads, so later launches keep it.
                        sharedPrefs.edit().putString("default_list", "ar").commit();
                        SharedContent.setCurrentLanguage(AAW_MainAccounts_Login.this, "ar");
                    } else {
                        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(AAW_MainAccounts_Login.this);
                        sharedPrefs.edit().putString("default_list", "en").commit();
                        SharedContent.setCurrentLanguage(AAW_MainAccounts_Login.this, "en");
                    }

                } catch (Exception e) {
                    SharedContent.setCurrentLanguage(AAW_MainAccounts_Login.this, "en");
                }

                // Rebuilding the views replaces the adapter and all four pages, so the freshly
                // downloaded data and the new language show up in every label and page.
                initialComponent();
                viewPager.setCurrentItem(0);
                ChangeTitle(1);
                getOrient =    getResources().getConfiguration().orientation;
                SharedObjects.setBackgroundImage(AAW_MainAccounts_Login.this ,getOrient, Background_ImagView);
            } else {
                Toast.makeText(AAW_MainAccounts_Login.this, R.string.ServerDown, Toast.LENGTH_LONG).show();
            }
        }
    };
     @Override
    public void onBackPressed() {
        android.os.Process.killProcess(android.os.Process.myPid());
        finish();
    }

    /**
     * Binds every toolbar, tab and pager view, sets the tab labels from the current dictionary,
     * wires all clickable views to onClick and then builds the pages; calling it again (as the
     * handler does) redoes all of this on the same views.
     */
    public void initialComponent(){
        Title = (TextView) findViewById(R.id.Title);
        homeSelector = (LinearLayout) findViewById(R.id.homeSelector);
        InteractSelector = (LinearLayout) findViewById(R.id.InteractSelector);
        ProfileSelector = (LinearLayout) findViewById(R.id.ProfileSelector);
        settingSelector = (LinearLayout) findViewById(R.id.SettingSelector);
        hometextView = (TextView)findViewById(R.id.hometextView);
        InteracttextView = (TextView)findViewById(R.id.InteracttextView);
        ProfiletextView = (TextView)findViewById(R.id.ProfiletextView);
        SettingtextView = (TextView)findViewById(R.id.SettingtextView);

        hometextView.setText(LanguageAndThemeHelper.getValue("home"));
        InteracttextView.setText(LanguageAndThemeHelper.getValue("Interaction"));
        ProfiletextView.setText(LanguageAndThemeHelper.getValue("Profile"));
        SettingtextView.setText(LanguageAndThemeHelper.getValue("Settings"));

        logoutIcon = (CustomImageView) findViewById(R.id.logoutIcon);
        cartIcon = (CustomImageView) findViewById(R.id.cartIcon);
        icon_qr = (CustomImageView) findViewById(R.id.icon_qr);
        icon_edit = (CustomImageView) findViewById(R.id.icon_edit);
        icon_compose = (CustomImageView) findViewById(R.id.icon_compose);

        logoutIcon.setVisibility(View.INVISIBLE);
        cartIcon.setVisibility(View.INVISIBLE);
        icon_qr.setVisibility(View.GONE);
        icon_edit.setVisibility(View.INVISIBLE);
        icon_compose.setVisibility(View.INVISIBLE);

        logoutIcon.setOnClickListener(AAW_MainAccounts_Login.this);
        cartIcon.setOnClickListener(AAW_MainAccounts_Login.this);
        icon_qr.setOnClickListener(AAW_MainAccounts_Login.this);
        icon_edit.setOnClickListener(AAW_MainAccounts_Login.this);
        icon_compose.setOnClickListener(AAW_MainAccounts_Login.this);

        homeBTN = (LinearLayout) findViewById(R.id.homeBTN);
        ProfileBTN = (LinearLayout) findViewById(R.id.ProfileBTN);
        Background_ImagView = (ImageView) findViewById(R.id.Background_ImagView);
        settingBTN = (LinearLayout) findViewById(R.id.SettingBTN);
        homeBTN.setOnClickListener(AAW_MainAccounts_Login.this);
        ProfileBTN.setOnClickListener(AAW_MainAccounts_Login.this);
        settingBTN.setOnClickListener(AAW_MainAccounts_Login.this);
        InteractBTN = (LinearLayout) findViewById(R.id.InteractBTN);
        InteractBTN.setOnClickListener(AAW_MainAccounts_Login.this);

        viewPager = (ViewPager) findViewById(R.id.pager);
        doRefreshAllPages();
        updateTabs(0);
        // Keeps the tab bar, title and icons in step with swipes; this single listener replaces
        // any earlier one when the method runs again.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }
            @Override
            public void onPageSelected(int i) {
                updateTabs(i);
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Builds the default page set, with basic info as page 2, and installs a new adapter of type
     * 1, whose getItem returns matching classes for each index. The settings fragment gets the
     * current userID and the public flag as arguments.
     */
    public void doRefreshAllPages( ) {
        fragments = new ArrayList<Fragment>();
        AAW_Folio_Custome  folioCustome = new AAW_Folio_Custome();
        fragments.add(folioCustome);
        AAW_Interactions interactionsFragment = new AAW_Interactions();
        fragments.add(interactionsFragment);
        AAW_BasicInfo_Fragment  basicInfoFragment = new AAW_BasicInfo_Fragment();
        fragments.add(basicInfoFragment);
        UpdateAccount UpdateAccountFragment = new UpdateAccount();
        Bundle  bundle = new Bundle();
        bundle.putInt("userID", userID);
        bundle.putInt("isAsPublic", isAsPublicToDisableEdit);
        UpdateAccountFragment.setArguments(bundle);
        fragments.add(UpdateAccountFragment);

        mAdapter = new TabsPagerAdapter(getSupportFragmentManager(), 1, fragments);
        viewPager.setAdapter(mAdapter);
        Title.setText("");
        ChangeTitle(1);
        homeSelector.setVisibility(View.VISIBLE);
        InteractSelector.setVisibility(View.INVISIBLE);
        ProfileSelector.setVisibility(View.INVISIBLE);
        settingSelector.setVisibility(View.INVISIBLE);
        logoutIcon.setVisibility(View.INVISIBLE);
        cartIcon.setVisibility(View.VISIBLE);
        icon_qr.setVisibility(View.GONE);
        icon_edit.setVisibility(View.INVISIBLE);
        icon_compose.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the state of one 0-based page: its indicator, its title (page index plus one, as
     * ChangeTitle expects) and its toolbar icons. Home shows the cart, interactions the compose
     * icon, profile the logout and edit icons, settings none. Any other index changes nothing.
     */
    private void updateTabs( int tab )
    {
        // A fresh wrap-content params object is made on every call, so margins never carry over
        // from a previous page.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,	// W
                RelativeLayout.LayoutParams.WRAP_CONTENT	// H
        );
        switch (tab) {
            case 0:
                ChangeTitle(1);
                homeSelector.setVisibility(View.VISIBLE);
                InteractSelector.setVisibility(View.INVISIBLE);
                ProfileSelector.setVisibility(View.INVISIBLE);
                settingSelector.setVisibility(View.INVISIBLE);
                logoutIcon.setVisibility(View.INVISIBLE);
                cartIcon.setVisibility(View.VISIBLE);
                icon_qr.setVisibility(View.GONE);
                icon_edit.setVisibility(View.INVISIBLE);
                icon_compose.setVisibility(View.INVISIBLE);
                params.setMargins(0, 0, 0, 0);
                Title.setLayoutParams(params);
                break;
            case 1:
                ChangeTitle(2);
                homeSelector.setVisibility(View.INVISIBLE);
                InteractSelector.setVisibility(View.VISIBLE);
                ProfileSelector.setVisibility(View.INVISIBLE);
                settingSelector.setVisibility(View.INVISIBLE);
                logoutIcon.setVisibility(View.INVISIBLE);
                cartIcon.setVisibility(View.INVISIBLE);
                icon_qr.setVisibility(View.GONE);
                icon_edit.setVisibility(View.INVISIBLE);
                icon_compose.setVisibility(View.VISIBLE);
                params.setMargins(0, 0, 0, 0);
                Title.setLayoutParams(params);
                break;
            case 2:
                ChangeTitle(3);
                homeSelector.setVisibility(View.INVISIBLE);
                InteractSelector.setVisibility(View.INVISIBLE);
                ProfileSelector.setVisibility(View.VISIBLE);
                settingSelector.setVisibility(View.INVISIBLE);
                logoutIcon.setVisibility(View.VISIBLE);
                cartIcon.setVisibility(View.GONE);
                icon_qr.setVisibility(View.GONE);
                icon_edit.setVisibility(View.VISIBLE);
                icon_compose.setVisibility(View.GONE);
                // Only the profile page shifts the title 75 pixels from the left, leaving room for
                // the icon shown on that page.
                params.setMargins(75, 0, 0, 0);
                Title.setLayoutParams(params);
                break;
            case 3:
                ChangeTitle(4);
                homeSelector.setVisibility(View.INVISIBLE);
                InteractSelector.setVisibility(View.INVISIBLE);
                ProfileSelector.setVisibility(View.INVISIBLE);
                settingSelector.setVisibility(View.VISIBLE);
                logoutIcon.setVisibility(View.INVISIBLE);
                cartIcon.setVisibility(View.INVISIBLE);
                icon_qr.setVisibility(View.GONE);
                icon_edit.setVisibility(View.INVISIBLE);
                icon_compose.setVisibility(View.INVISIBLE);
                params.setMargins(0, 0, 0, 0);
                Title.setLayoutParams(params);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int getOrient =    getResources().getConfiguration().orientation;
        SharedObjects.setBackgroundImage(AAW_MainAccounts_Login.this ,getOrient, Background_ImagView);
    }
    /**
     * Supplies the four pages by index; type picks what page 2 shows (1 basic info, 2 profile, 3
     * address). Pages are created by getItem, not taken from the stored list.
     */
    public class TabsPagerAdapter extends FragmentStatePagerAdapter {
        public int type = 0;
        private ArrayList<Fragment> fragments;
        FragmentManager fragmentManager;
        public TabsPagerAdapter(FragmentManager fm, int type, ArrayList<Fragment> fragments) {
            super(fm);
            this.type = type;
            this.fragments = fragments;
             this.fragmentManager = fm;
        }
        @Override
        public int getItemPosition(Object object)
        {
           // Reporting every page as gone makes notifyDataSetChanged destroy and recreate all
           // pages, which is how a new type takes effect on page 2.
           return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return super.isViewFromObject(view, object);
        }

        @Override
        public Fragment getItem(int index) {
            // Returns a new fragment on each call; an index outside 0 to 3 yields null.
            switch (index) {
                case 0:
                    return new AAW_Folio_Custome();
                case 1:
                    return new AAW_Interactions();
                case 2:
                    switch (type) {
                        case 1:
                            return new AAW_BasicInfo_Fragment();
                        case 2:
                            // The profile page is started with empty and zero arguments.
                            MyProfile_Fragment myProfile_Fragment  = new MyProfile_Fragment();
                            Bundle bundleFragmentProfile = new Bundle();
                            bundleFragmentProfile.putString("op","");
                            bundleFragmentProfile.putInt("userInterActorIDPK", 0);
                            bundleFragmentProfile.putInt("interactorID",0);
                            bundleFragmentProfile.putString("imagePath","");
                            bundleFragmentProfile.putInt("isTheSameClass",0);
                            myProfile_Fragment.setArguments(bundleFragmentProfile);
                            return myProfile_Fragment;

                        case 3:
                            return new AAW_Address_Fragment();
                    }
                    // any other type falls through to the settings page
                case 3:
                    UpdateAccount UpdateAccountFragment = new UpdateAccount();
                    Bundle bundle = new Bundle();
                    bundle.putInt("userID", userID);
                    bundle.putInt("isAsPublic", isAsPublicToDisableEdit);
                    UpdateAccountFragment.setArguments(bundle);
                    return UpdateAccountFragment;
            }
            return null;
        }

         @Override
        public int getCount() {
          // Fixed at four pages, matching the four tab buttons.
          return 4;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Index 0 is titled "open" and every other index "Closed".
            return position == 0 ? "open" : "Closed";
        }
    }
    /**
     * Takes a 1-based page number (1 home to 4 settings); any other number leaves the title as it
     * is.
     */
    public void ChangeTitle( int title){
        switch (title) {
            case 1:
                Title.setText(LanguageAndThemeHelper.getValue("home"));
                break;
            case 2:
                Title.setText(LanguageAndThemeHelper.getValue("Interaction"));
                break;
            case 3:
                Title.setText(LanguageAndThemeHelper.getValue("Profile"));
                break;
            case 4:
                Title.setText(LanguageAndThemeHelper.getValue("Settings"));
                break;
            default:
                break;
        }
    }
     @Override
    public void onClick(View v) {
        // Dispatches every click registered in initialComponent by view id; ids not listed are
        // ignored.
        switch (v.getId()){
            case R.id.cartIcon:
                Intent intentToLunchMyCarts = new Intent(AAW_MainAccounts_Login.this, MyCart.class);
                Bundle bundleCart = new Bundle();
                bundleCart.putInt("IsAsAgent", 0);
                intentToLunchMyCarts.putExtras(bundleCart);
                startActivity(intentToLunchMyCarts);
                break;
            case R.id.logoutIcon:
                String DeleteAccount = getString(R.string.Logout);
                String AreYouSure = getString(R.string.AreYouSure);
                alertbox( DeleteAccount, AreYouSure , 0);
                break;
            case R.id.icon_qr:
                // The theme value is cleared before the QR decoder opens in public mode.
                LanguageAndThemeHelper.setThemeValue("");
                Intent intentDecoderActivity = new Intent(AAW_MainAccounts_Login.this ,DecoderActivity.class);
                Bundle bundleDecoder = new Bundle();
                bundleDecoder.putBoolean("PublicQR", true);
                intentDecoderActivity.putExtras(bundleDecoder);
                startActivity(intentDecoderActivity);
                break;
            case R.id.icon_edit:
                // The editor is chosen from the class stored at the current index of the fragments
                // list, so only profile-page classes (address, basic info, profile) lead anywhere;
                // other pages fall through.
                Fragment currentFragment = fragments.get(viewPager.getCurrentItem());
                if (currentFragment != null ){
                if (currentFragment instanceof AAW_Address_Fragment){
                    Intent intent = new Intent(AAW_MainAccounts_Login.this, EditAddressModeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("stateMode", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else if (currentFragment instanceof AAW_BasicInfo_Fragment){
                    Intent intentBasicInfo = new Intent(AAW_MainAccounts_Login.this, EditableBasicInteractorInfoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("userID", userID);
                    intentBasicInfo.putExtras(bundle);
                    // Started for a result with request code 2, passing the current userID.
                    startActivityForResult(intentBasicInfo,2);
                }else if (currentFragment instanceof MyProfile_Fragment){
                    // The page the pager shows, not the list's unattached copy, opens the editor.
                    MyProfile_Fragment fragment = (MyProfile_Fragment) mAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                    fragment.onClick(v);
                }
                }
                break;
            case R.id.icon_compose:
                Intent intentCompose = new Intent(this, AAW_compos_Custome.class);
                startActivity(intentCompose);
                break;
            case R.id.homeBTN:
                // setCurrentItem fires onPageSelected only when the page actually changes, so the
                // explicit ChangeTitle also covers a tap on the page already shown.
                viewPager.setCurrentItem(0);
                ChangeTitle(1);
                break;
            case R.id.InteractBTN:
                viewPager.setCurrentItem(1);
                ChangeTitle(2);
                break;
            case R.id.ProfileBTN:
                viewPager.setCurrentItem(2);
                ChangeTitle(3);
                break;
            case R.id.SettingBTN:
                viewPager.setCurrentItem(3);
                ChangeTitle(4);
                break;
            default:
                break;
        }
    }
    /**
     * Deletes every stored user and every UserAccount row, not just the one account. Only when
     * both deletes succeed does it finish this screen and open the accounts screen with CLEAR_TOP;
     * on any exception it stays here silently.
     */
    public void removeAccount(int ID){
        boolean status = false;
        try {
            DataBaseAdapter.Users.deleteAllUsers(this);
            SharedContent.db.delete("UserAccount", null, null);
            status = true;
        } catch (Exception e) {}
        if (status) {
            finish();
            Intent mainAccounts = new Intent(AAW_MainAccounts_Login.this , MainAccounts.class);
            mainAccounts.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainAccounts);
        }
    }
    /**
     * Switches page 2 to type 1 (basic info), 2 (profile) or 3 (address): the type is stored first
     * so the recreated pages read it, the list is rebuilt to match, and notifyDataSetChanged then
     * rebuilds every page. For any other value the type is still stored but nothing is refreshed,
     * and a later rebuild puts the settings page at index 2.
     */
    public void doLogicToLaunchProfileFragment( int tab )
    {
        mAdapter.type = tab;
        switch (tab) {
            case 1:
                fragments.clear();
                AAW_Folio_Custome folioCustome = new AAW_Folio_Custome();
                fragments.add(folioCustome);
                AAW_Interactions interactionsFragment = new AAW_Interactions();
                fragments.add(interactionsFragment);
                AAW_BasicInfo_Fragment  basicInfoFragment = new AAW_BasicInfo_Fragment();
                fragments.add(basicInfoFragment);
                UpdateAccount UpdateAccountFragment = new UpdateAccount();
                Bundle  bundle = new Bundle();
                bundle.putInt("userID", userID);
                bundle.putInt("isAsPublic", isAsPublicToDisableEdit);
                UpdateAccountFragment.setArguments(bundle);
                fragments.add(UpdateAccountFragment);
                mAdapter.notifyDataSetChanged();
                break;
            case 2:
                fragments.clear();
                AAW_Folio_Custome _folioCustome = new AAW_Folio_Custome();
                fragments.add(_folioCustome);
                AAW_Interactions _interactionsFragment = new AAW_Interactions();
                fragments.add(_interactionsFragment);
                 MyProfile_Fragment myProfile_Fragment  = new MyProfile_Fragment();
                Bundle bundleFragmentProfile = new Bundle();
                bundleFragmentProfile.putString("op","");
                bundleFragmentProfile.putInt("userInterActorIDPK", 0);
                bundleFragmentProfile.putInt("interactorID",0);
                bundleFragmentProfile.putString("imagePath","");
                bundleFragmentProfile.putInt("isTheSameClass",0);
                myProfile_Fragment.setArguments(bundleFragmentProfile);
                fragments.add(myProfile_Fragment);
                UpdateAccount UpdateAccountFragment_ = new UpdateAccount();
                Bundle  bundle_ = new Bundle();
                bundle_.putInt("userID", userID);
                bundle_.putInt("isAsPublic", isAsPublicToDisableEdit);
                UpdateAccountFragment_.setArguments(bundle_);
                fragments.add(UpdateAccountFragment_);
                mAdapter.notifyDataSetChanged();
                break;
            case 3:
                fragments.clear();
                AAW_Folio_Custome aAW_Folio_Custome  = new AAW_Folio_Custome();
                fragments.add(aAW_Folio_Custome);
                AAW_Interactions interactionsFragment_ = new AAW_Interactions();
                fragments.add(interactionsFragment_);
                AAW_Address_Fragment aAW_Address_Fragment = new AAW_Address_Fragment();
                fragments.add(aAW_Address_Fragment);
                UpdateAccount UpdateAccountFragment_1 = new UpdateAccount();
                Bundle  bundle2 = new Bundle();
                bundle2.putInt("userID", userID);
                bundle2.putInt("isAsPublic", isAsPublicToDisableEdit);
                UpdateAccountFragment_1.setArguments(bundle2);
                fragments.add(UpdateAccountFragment_1);
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
    /**
     * Builds and shows a cancelable confirmation dialog; only the OK button acts, removing the
     * stored accounts for the current userID.
     */
    protected void alertbox( String title , String  mymessage , final int PK)
    { new AlertDialog.Builder(this)
            .setMessage(mymessage)
            .setIcon(android.R.drawable.ic_menu_delete)
            .setTitle(title)
            .setCancelable(true)
            .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            })
            .setNeutralButton(R.string.Ok , new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    removeAccount(userID);
                }
            })
            .show();
    }
     /**
      * Opens the add-account screen, passing the flag under "isNotAsPublic".
      */
     public void sendToAddAccountActivity( boolean isNotPublic){
        Intent intent = new Intent(AAW_MainAccounts_Login.this , AddAccount.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNotAsPublic", isNotPublic);
        intent.putExtras(bundle);
        startActivity(intent);
    }
     /**
      * Opens the tabbed add-account forms with the same "isNotAsPublic" flag.
      */
     public void sendToAddHomePage( boolean isNotPublic){
        Intent intent = new Intent(AAW_MainAccounts_Login.this , AddAccountTabForms.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNotAsPublic", isNotPublic);
        intent.putExtras(bundle);
        startActivity(intent);
    }
     /**
      * Starts the same tabbed forms screen with the same extras as sendToAddHomePage.
      */
     public void sendToAddInteract( boolean isNotPublic){
        Intent intent = new Intent(AAW_MainAccounts_Login.this , AddAccountTabForms.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNotAsPublic", isNotPublic);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
