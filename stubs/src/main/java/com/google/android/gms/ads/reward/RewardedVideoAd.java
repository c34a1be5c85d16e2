// Stand-in for the ad service's rewarded video ad: no ad is fetched. A load answers on the main thread, filled
// unless the setting ads.rewarded.fill is false; showing plays through and rewards at once.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private static final int ERROR_CODE_NO_FILL = 3;
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (Boolean.parseBoolean(System.getProperty("ads.rewarded.fill", "true"))) listener.onRewardedVideoAdLoaded();
            else listener.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
        });
    }

    public void show() {
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem());
        listener.onRewardedVideoAdClosed();
    }
}
