// Stand-in for the ad service's reward item.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
