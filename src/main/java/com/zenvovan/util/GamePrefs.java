/*
 * Wraps the app's default SharedPreferences in a lazily created singleton, with typed getters and
 * setters for the diamond count, the highest unlocked door and a rated flag. Each setter writes
 * one key through apply, which saves to disk in the background, while later reads see the new
 * value at once.
 */
package com.zenvovan.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.GsonBuilder;

public class GamePrefs {

    private static GamePrefs instance;
    private SharedPreferences prefs;

    /**
     * Constructing this also calls SignatureVerifier.getInstance, so the signature hash is
     * computed the first time the preferences object is created.
     */
    public GamePrefs(Context context) {
        GsonBuilder builder = new GsonBuilder();
        builder.setLenient();
        builder.create();

        prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().apply();
        SignatureVerifier.getInstance(context);
    }

    /**
     * Not synchronized; once the instance exists, the context argument of later calls is ignored.
     */
    public static GamePrefs getInstance(Context context) {
        if (instance == null)
            instance = new GamePrefs(context);

        return instance;
    }

    private void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * With no stored value a fresh install reports 1000 diamonds, and the door getter below
     * defaults to 1.
     */
    public int getDiamondCount() {
        return getInt("DIAMOND_COUNT", 1000);
    }

    public int getHighestUnlockedDoor() {
        return getInt("HIGHEST_UNLOCKED_DOOR", 1);
    }

    public boolean isUserRated() {
        return getBoolean("IS_USER_RATED", false);
    }

    public void setDiamondCount(int count) {
        putInt("DIAMOND_COUNT", count);
    }

    public void setHighestUnlockedDoor(int door) {
        putInt("HIGHEST_UNLOCKED_DOOR", door);
    }

    public void setUserRated() {
        putBoolean("IS_USER_RATED", Boolean.TRUE);
    }

}
