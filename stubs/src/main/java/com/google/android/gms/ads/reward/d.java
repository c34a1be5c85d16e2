// Stand-in for the ad service's rewarded video listener.
package com.google.android.gms.ads.reward;

public interface d {

    /** Loaded. */
    void j();

    /** Opened. */
    void k();

    /** Started. */
    void l();

    /** Closed. */
    void m();

    /** Left the application. */
    void n();

    /** Completed. */
    void o();

    /** Rewarded. */
    void a(b_2 reward);

    /** Failed to load. */
    void c(int errorCode);
}
