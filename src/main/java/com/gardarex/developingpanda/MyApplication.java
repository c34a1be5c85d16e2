package com.gardarex.developingpanda;

import android.support.e.b_2;

public class MyApplication extends b_2 {
    @Override
    public void onCreate() {

        super.onCreate();


    }

}
