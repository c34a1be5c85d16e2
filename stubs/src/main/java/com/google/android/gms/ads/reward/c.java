// Stand-in for the ad service's rewarded video ad: no ad is fetched. A load answers on the main thread, filled
// unless the setting ads.rewarded.fill is false; showing plays through and rewards at once.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.c_2;

public class c {

    private static final int ERROR_CODE_NO_FILL = 3;
    private d listener;

    public void a(d listener) {
        this.listener = listener;
    }

    /** Loads an ad. */
    public void a(String adUnitId, c_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (Boolean.parseBoolean(System.getProperty("ads.rewarded.fill", "true"))) listener.j();
            else listener.c(ERROR_CODE_NO_FILL);
        });
    }

    /** Shows the loaded ad. */
    public void a() {
        listener.k();
        listener.l();
        listener.o();
        listener.a(new b_2());
        listener.m();
    }
}
