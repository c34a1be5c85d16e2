// Stand-in for the second ad service's interstitial: no ad is fetched, a plain placeholder dialog is shown;
// closing it hides the ad.
package com.startapp.android.publish.adsCommon;

import android.app.AlertDialog;
import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd {

    private final Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public void showAd(AdDisplayListener listener) {
        Ad ad = new Ad();
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage("Ad").setPositiveButton("Close", null).create();
        dialog.setOnDismissListener(d -> listener.adHidden(ad));
        dialog.show();
        listener.adDisplayed(ad);
    }
}
