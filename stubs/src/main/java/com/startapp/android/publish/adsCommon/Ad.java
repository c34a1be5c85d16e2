// Stand-in for the second ad service's ad.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
