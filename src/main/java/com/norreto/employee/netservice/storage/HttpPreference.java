package com.norreto.employee.netservice.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.norreto.employee.netservice.DataCenter;

/**
 * Keeps the names and values of the two auth headers (the account's and the brand's) in the app's
 * preferences, so a restart stays signed in. An unset name or value reads as "".
 */
public class HttpPreference {
    private static final String FILE = "http_preference";
    private static final String AUTH_KEY = "auth_key";
    private static final String AUTH_VALUE = "auth_value";
    private static final String AUTH_BRANCH_KEY = "auth_branch_key";
    private static final String AUTH_BRANCH_VALUE = "auth_branch_value";

    private static final HttpPreference instance = new HttpPreference();

    private HttpPreference() {
    }

    public static HttpPreference getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return DataCenter.getInstance().getApplication().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        return preferences().getString(key, "");
    }

    private void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void updateAuthKey(String name) {
        put(AUTH_KEY, name);
    }

    public void updateAuthValue(String value) {
        put(AUTH_VALUE, value);
    }

    public String getAuthKey() {
        return get(AUTH_KEY);
    }

    public String getAuthValue() {
        return get(AUTH_VALUE);
    }

    public void updateAuthBranchKey(String name) {
        put(AUTH_BRANCH_KEY, name);
    }

    public void updateAuthBranchValue(String value) {
        put(AUTH_BRANCH_VALUE, value);
    }

    public String getAuthBranchKey() {
        return get(AUTH_BRANCH_KEY);
    }

    public String getAuthBranchValue() {
        return get(AUTH_BRANCH_VALUE);
    }

    /**
     * Signs out: both headers' names and values are dropped.
     */
    public void clearToken() {
        preferences().edit().clear().apply();
    }
}
