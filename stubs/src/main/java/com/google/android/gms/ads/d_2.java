// Stand-in for the ad service's banner size.
package com.google.android.gms.ads;

public class d_2 {

    /** The standard banner, 320 x 50 dp. */
    public static final d_2 a = new d_2(320, 50);

    final int width, height;

    d_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
