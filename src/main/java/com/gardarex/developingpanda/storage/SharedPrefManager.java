/*
 * One process-wide instance reads and writes the same preferences file that RegisterActivity and
 * AppInstallUtils use. saveUser stores three user fields, isLoggedIn tests for the stored refer
 * code, and getUser rebuilds a User from them.
 */
package com.gardarex.developingpanda.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardarex.developingpanda.R;
import com.gardarex.developingpanda.models.User;

/**
 * Keeps the user that createuser answered with, in the sharedpref_name preferences.
 */
public class SharedPrefManager {

    private static SharedPrefManager instance;
    private final SharedPreferences sharedPreferences;

    private SharedPrefManager(Context context) {
        sharedPreferences = context.getSharedPreferences(context.getString(R.string.sharedpref_name), Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefManager getInstance(Context context) {
        if (instance == null)
            instance = new SharedPrefManager(context.getApplicationContext());
        return instance;
    }

    public void saveUser(User user) {
        // apply updates memory at once and disk later; putting a null refer code removes the key,
        // which leaves isLoggedIn false.
        sharedPreferences.edit()
                .putString("Username", user.getUsername())
                .putString("Email", user.getEmail())
                .putString("ReferCode", user.getReferCode())
                .apply();
    }

    public boolean isLoggedIn() {
        return sharedPreferences.contains("ReferCode");
    }

    public User getUser() {
        // Absent keys come back as empty strings, so the returned fields are not null even before
        // saveUser.
        return new User(sharedPreferences.getString("Username", ""),
                sharedPreferences.getString("Email", ""),
                sharedPreferences.getString("ReferCode", ""));
    }
}
