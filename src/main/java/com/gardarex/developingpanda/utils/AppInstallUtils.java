/*
 * Gives this install a device id, stored once under DeviceId in the app's shared preferences,
 * which the server calls pass as the user's key. It also offers helpers to test whether a package
 * is installed and to share or open this app's store page.
 */
package com.gardarex.developingpanda.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.gardarex.developingpanda.R;

import java.util.UUID;

public class AppInstallUtils {

    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    /**
     * Fixes this install's device id: the system's ANDROID_ID, or a random one where the system has none.
     */
    public static void initialize(Context context) {
        SharedPreferences sharedPreferences = preferences(context);
        // The id is written only when absent, so later calls keep the first value even if
        // ANDROID_ID later differs.
        if (!sharedPreferences.contains("DeviceId")) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            sharedPreferences.edit().putString("DeviceId", id != null ? id : UUID.randomUUID().toString()).apply();
        }
    }

    public static String getDeviceId(Context context) {
        // initialize runs first so the id exists before it is read. apply updates the in-memory
        // preferences at once, so the read below already sees it.
        initialize(context);
        return preferences(context).getString("DeviceId", "");
    }

    // the server keys a user by the device id
    public static String getUserId(Context context) {
        return getDeviceId(context);
    }

    public static boolean isInstalled(String packageName, Context context) {
        try {
            // Flags 0 asks for no extra package details; only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The text is the share line, a newline, then the store page address ending in this app's
        // package name.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_share_text1) + "\n" + STORE_LINK + activity.getPackageName());
        activity.startActivity(intent);
    }

    public static void rateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK + activity.getPackageName())));
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getString(R.string.sharedpref_name), Context.MODE_PRIVATE);
    }
}
