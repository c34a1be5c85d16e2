/*
 * Screen where the user submits a character ID through the joinRoyalPass request after an ad has
 * been shown. Tapping the button shows the spinner and loads a rewarded video, which is shown once
 * it loads, and the reward callback opens the character ID dialog. If the rewarded video fails to
 * load, a StartApp ad is shown instead, and the dialog opens when that ad is hidden. Submitting
 * sends the device id, the entered ID and the stored username, and the request's callbacks hide
 * the spinner.
 */
package com.gardarex.developingpanda.activities;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.gardarex.developingpanda.R;
import com.gardarex.developingpanda.utils.AppInstallUtils;
import com.gardarex.developingpanda.databinders.network.ApiClient;
import com.gardarex.developingpanda.models.DefaultResponse;
import com.gardarex.developingpanda.storage.SharedPrefManager;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinRoyalPassActivity extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Rewarded-ad instance with this activity as its listener, so the callbacks below drive the
     * flow from loading through to the dialog.
     */
    private RewardedVideoAd rewardedVideoAd;
    SpinKitView spinner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_royal_pass);
        spinner = findViewById(R.id.progress2);
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The spinner turns on here and only the joinRoyalPass callbacks hide it, so it
                // stays visible while the ad plays.
                spinner.setVisibility(View.VISIBLE);
                rewardedVideoAd.loadAd(getString(R.string.rewarded_Ad_Unit), new AdRequest.Builder().build());
            }
        });
    }

    private void showCharacterIdDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.enter_character_id_dialog, null);
        alertDialogBuilder.setView(view);
        EditText editText = view.findViewById(R.id.editTextFreeFire);
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // The submit listener is attached after show and keeps a reference to this dialog so it
        // can dismiss it after sending.
        view.findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // IDs shorter than two characters get an inline error and the dialog stays open;
                // for example, "7" is rejected and "77" is sent.
                if (editText.getText().toString().length() < 2) {
                    editText.setError("Please Enter Valid Character ID");

                } else {
                    // The device id comes from AppInstallUtils, and the username from the user
                    // stored by SharedPrefManager.
                    ApiClient.getInstance().getApi()
                            .joinRoyalPass(AppInstallUtils.getDeviceId(JoinRoyalPassActivity.this), editText.getText().toString(), SharedPrefManager.getInstance(JoinRoyalPassActivity.this).getUser().getUsername())
                            .enqueue(new Callback<DefaultResponse>() {
                                @Override
                                public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                                    // Retrofit gives a body only for successful statuses, so the
                                    // server's message appears only on success, and every other
                                    // status shows the generic text.
                                    if (response.body() != null) {
                                        spinner.setVisibility(View.INVISIBLE);
                                        Toast.makeText(JoinRoyalPassActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        spinner.setVisibility(View.INVISIBLE);
                                        Toast.makeText(JoinRoyalPassActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<DefaultResponse> call, Throwable t) {
                                    // A network failure hides the spinner and shows no message.
                                    spinner.setVisibility(View.INVISIBLE);

                                }
                            });
                    // The dialog closes as soon as the request is enqueued, without waiting for
                    // the result, which arrives later as a toast.
                    alertDialog.dismiss();
                }

            }
        });

    }


    @Override
    public void onRewardedVideoAdLoaded() {
        Toast.makeText(this, "onRewardedVideoAdLoaded", Toast.LENGTH_SHORT).show();
        // The ad is shown as soon as it loads, so one button tap both loads and shows it.
        rewardedVideoAd.show();

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewarded(RewardItem reward) {

        // On the rewarded path the dialog opens only here, once the reward is granted.
        showCharacterIdDialog();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

        // fall back to a StartApp ad and open the dialog once it is closed
        Toast.makeText(this, "onRewardedVideoAdFailedToLoad", Toast.LENGTH_SHORT).show();
        StartAppAd startAppAd = new StartAppAd(this);
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adHidden(Ad ad) {
                // On this fallback path the dialog opens when the StartApp ad is hidden, with no
                // reward check.
                showCharacterIdDialog();
            }

            @Override
            public void adNotDisplayed(Ad ad) {

            }

            @Override
            public void adClicked(Ad ad) {

            }
        });
    }
}
