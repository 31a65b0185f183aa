/*
 * Stores and reads string values in the app's private "USER_DATA" preferences file. The values are
 * folio and compose pairs for three flows (plain, interaction and inter-company), plus assets and
 * items. Each setter writes one key and saves with commit, which blocks the calling thread until
 * the write finishes. Each getter returns "" for a key that was never set or was cleared by
 * removeParentSharedPer. Every method opens the file by the same name, so a value written by any
 * setter is seen by the matching getter in any context of the app.
 */
package com.midatra.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceData {


    //GETTING PARENT SHARED PREFERENCE
    public static SharedPreferences getParentSharedPer(Context context) {
        SharedPreferences mSharedPreferences;
        // Every accessor except removeParentSharedPer goes through here; that method opens the
        // same name directly, so renaming the file means changing both places.
        mSharedPreferences = context.getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
        return mSharedPreferences;
    }

    //REMOVE THE SHARED PREFERENCE
    public static void removeParentSharedPer(Context context) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
        // This clears every key inside the file, including FOLIO, COMPOSE and the
        // other keys.
        mSharedPreferences.edit().clear().commit();
    }


    public static void setFolio(Context context, String folio) {
        SharedPreferences mSharedPreferences = getParentSharedPer(context);
        // commit is synchronous, so calling this on the main thread blocks it for the disk write.
        mSharedPreferences.edit().putString("FOLIO", folio).commit();

    }

    public static String getFolio(Context context) {
        // A stored empty string and a missing key both come back as "", so callers cannot tell
        // them apart.
        return getParentSharedPer(context).getString("FOLIO", "");
    }

    public static void setCompose(Context context, String COMPOSE) {
        SharedPreferences mSharedPreferences = getParentSharedPer(context);
        mSharedPreferences.edit().putString("COMPOSE", COMPOSE).commit();
    }

    public static String getCompose(Context context) {
        return getParentSharedPer(context).getString("COMPOSE", "");
    }

    public static void setInterActionFolio(Context context, String folio) {
        SharedPreferences mSharedPreferences = getParentSharedPer(context);
        mSharedPreferences.edit().putString("INTERACTIONFOLIO", folio).commit();


    }

    public static String getInterActionFolio(Context context) {
        return getParentSharedPer(context).getString("INTERACTIONFOLIO", "");
    }

    public static void setInterActionCompose(Context context, String COMPOSE) {
        SharedPreferences mSharedPreferences = getParentSharedPer(context);
        mSharedPreferences.edit().putString("INTERACTIONCOMPOSE", COMPOSE).commit();
    }

    public static String getInterActionCompose(Context context) {
        return getParentSharedPer(context).getString("INTERACTIONCOMPOSE", "");
    }


    public static void setInterCompanyFolio(Context context, String folio) {
        SharedPreferences mSharedPreferences = getParentSharedPer(context);
        // Keys are case-sensitive, and these inter-company keys use mixed case unlike the
        // upper-case ones above, so a setter and its getter must use exactly the same spelling.
        mSharedPreferences.edit().putString("InterCompanyFolio", folio).commit();
    }

    public static String getInterCompanyFolio(Context context) {
        return getParentSharedPer(context).getString("InterCompanyFolio", "");
    }


    public static void setInterCompanyCompose(Context context, String COMPOSE) {
        SharedPreferences mSharedPreferences = getParentSharedPer(context);
        mSharedPreferences.edit().putString("InterCompanyCompose", COMPOSE).commit();
    }

    public static String getInterCompanyCompose(Context context) {
        return getParentSharedPer(context).getString("InterCompanyCompose", "");
    }



//SETTING ASSETS

    public static void setAssets(Context context, String Asset) {
        SharedPreferences mSharedPreferences = getParentSharedPer(context);
        // Passing null to putString removes the key, after which getAssets returns "".
        mSharedPreferences.edit().putString("Assets", Asset).commit();
    }

    public static String getAssets(Context context) {
        return getParentSharedPer(context).getString("Assets", "");
    }


// SETTING ITEMS

    public static void setItems(Context context, String Items) {
        SharedPreferences mSharedPreferences = getParentSharedPer(context);
        // Items follow the same rules: one string per key, with "" returned when the key is
        // absent.
        mSharedPreferences.edit().putString("Items", Items).commit();
    }

    public static String getItems(Context context) {
        return getParentSharedPer(context).getString("Items", "");
    }



}
