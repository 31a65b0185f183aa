/*
 * Holds process-wide static state and small helpers shared by screens: the known users and the
 * current user, the user's property object with theme colours and storage URLs, and flags for
 * where a screen was opened from. The helpers copy theme colours into LanguageAndThemeHelper and
 * build image URLs by inserting a file name before the '?' of a storage URL. They also load the
 * background image that matches the screen orientation and report whether a network is connected.
 * The static fields are public and mutable, so any caller can change what every other caller sees.
 */
package com.midatra.utils;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.midatra.Consulting.custom.app.android.fine.ImageLoaderBackGround;
import com.midatra.newapp.roid.services.LanguageAndThemeHelper;
import com.midatra.newapp.sqliteDB.DataBaseAdapter.UserProperity.UserPropertyObject;
import com.midatra.newapp.sqliteDB.DataBaseAdapter.Users.UsersObject;

import java.util.ArrayList;

public class SharedObjects {

    /**
     * Default domain name, readable and writable from anywhere.
     */
    public static String DomainName = "fine";
    public static ArrayList<UsersObject> USERS_OBJECTS = new ArrayList<UsersObject>();
    public static UsersObject CURRENT_USERS_OBJECTS = null;
    /**
     * Starts as an empty object; setBackgroundImage reads this field, so it must hold the user's
     * StorageURL and image names before that call.
     */
    public static UserPropertyObject USER_PROPERTY_OBJECT = new UserPropertyObject();
    public static String NotificationHubPath = "";
    /**
     * These navigation flags are public and start false; the code here only declares them.
     */
    public static boolean FROM_CATALOG = false;

    public static  boolean  FROM_ACTION = false;
    public static  boolean  FROM_INTERCOMPANY = false;
    public static  boolean  FROM_NOTIFICATION = false;


    /**
     * Copies the four colour values from the given properties into LanguageAndThemeHelper.
     */
    public static void shareTheme(UserPropertyObject getUserPropertyObject) {

        LanguageAndThemeHelper.setThemeValue(getUserPropertyObject.ThemeColor);
        LanguageAndThemeHelper.setThemeTextValue(getUserPropertyObject.ThemeTextColor);
        LanguageAndThemeHelper.setPrimaryColorValue(getUserPropertyObject.PrimaryColor);
        LanguageAndThemeHelper.setHeaderColorValue(getUserPropertyObject.HeaderColor);

    }

    public static String getPortraitBackgroundImage(UserPropertyObject getUserPropertyObject) {
        String path = getUserPropertyObject.StorageURL;
        String imageFile = getUserPropertyObject.BackgroundImageP;

        String path1 = path.replace("?", "/" + imageFile + "?");

        return path1;
    }

    public static String getLandscapeBackgroundImage(UserPropertyObject getUserPropertyObject) {
        String path = getUserPropertyObject.StorageURL;
        String imageFile = getUserPropertyObject.BackgroundImageL;

        // Same insertion as the portrait path, using the landscape file name.
        String path1 = path.replace("?", "/" + imageFile + "?");


        return path1;
    }

    public static void setBackgroundImage(Activity activity, int getOrient, ImageView backgroundImagView
    ) {
        ImageLoaderBackGround imageLoader = new ImageLoaderBackGround(activity);
        // A value of 1 loads the portrait image and 2 the landscape one; any other value loads
        // nothing.
        if (getOrient == 1) {
            imageLoader.DisplayImage(getPortraitBackgroundImage(USER_PROPERTY_OBJECT), backgroundImagView, getOrient);
        } else if (getOrient == 2) {
            imageLoader.DisplayImage(getLandscapeBackgroundImage(USER_PROPERTY_OBJECT), backgroundImagView, getOrient);
        }

    }


    public static boolean checkInternetConnection(Activity activity) {

        // getActiveNetworkInfo is null when there is no default network. It is queried once and
        // the same result is checked throughout.
        ConnectivityManager conMgr = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();


        if (activeNetwork != null
                && activeNetwork.isAvailable()
                && activeNetwork.isConnected()) {
            return true;
        } else {

            return false;

        }

    }


    public static String getfullImagePath(UserPropertyObject getUserPropertyObject, String ImagePath) {

        String path = getUserPropertyObject.StorageURL;
        String Defaultpath = getUserPropertyObject.DefaultStorageURL;
        String path1 = "";


        // Image names containing '-' are resolved against StorageURL and all others against
        // DefaultStorageURL, so "a-b.png" uses the first and "logo.png" the second.
        if (ImagePath.contains("-")) {

            path1 = path.replace("?", "/" + ImagePath + "?");

        } else {
            path1 = Defaultpath.replace("?", "/" + ImagePath + "?");
        }

        return path1;
    }


}
