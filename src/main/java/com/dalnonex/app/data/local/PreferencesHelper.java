/*
 * Keeps the session in one private SharedPreferences file, with the token under one key and the
 * Gson-serialized user under another. Writes use apply(), which updates the in-memory values at
 * once and saves to disk in the background, so a read right after a put already sees the new
 * value.
 */
package com.dalnonex.app.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dalnonex.app.data.model.User;
import com.dalnonex.app.injection.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The session kept in SharedPreferences: the access token and the signed-in user (as Gson JSON).
 */
@Singleton
public class PreferencesHelper {

    public static final String PREF_FILE_NAME = "mosy_pref_file";
    private static final String PREF_KEY_ACCESS_TOKEN = "PREF_KEY_ACCESS_TOKEN";
    private static final String PREF_KEY_SIGNED_IN_USER = "PREF_KEY_SIGNED_IN_USER";

    private final SharedPreferences mPref;
    private final Gson mGson = new Gson();

    @Inject
    public PreferencesHelper(@ApplicationContext Context context) {
        mPref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public void clear() {
        // Removes every key in the file, token and user alike, so both getters then return null.
        mPref.edit().clear().apply();
    }

    public void putAccessToken(String accessToken) {
        mPref.edit().putString(PREF_KEY_ACCESS_TOKEN, accessToken).apply();
    }

    public String getAccessToken() {
        return mPref.getString(PREF_KEY_ACCESS_TOKEN, null);
    }

    public void putSignedInUser(User user) {
        mPref.edit().putString(PREF_KEY_SIGNED_IN_USER, mGson.toJson(user)).apply();
    }

    public User getSignedInUser() {
        String userJson = mPref.getString(PREF_KEY_SIGNED_IN_USER, null);
        // A missing key gives null. A user stored as null was written by Gson as the text "null",
        // which also reads back as null.
        return userJson == null ? null : mGson.fromJson(userJson, User.class);
    }
}
