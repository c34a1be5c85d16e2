/*
 * Application class extending MultiDexApplication, whose onCreate only calls super.
 */
package com.gardarex.developingpanda;

import android.support.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {
    @Override
    public void onCreate() {

        super.onCreate();


    }

}
