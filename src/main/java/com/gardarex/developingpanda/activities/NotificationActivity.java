/*
 * Shows a banner ad and a list of notifications fetched from the server. onCreate adds an AdView
 * to the bannerAdView RelativeLayout and loads it, then calls getNotification. When a body
 * arrives, it sets a NotificationAdapter built from that list and the spinner. A failed request
 * hides the spinner and shows the error's message.
 */
package com.gardarex.developingpanda.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gardarex.developingpanda.R;
import com.gardarex.developingpanda.adapters.NotificationAdapter;
import com.gardarex.developingpanda.databinders.network.ApiClient;
import com.gardarex.developingpanda.models.notification.NotificationResponse;
import com.gardarex.developingpanda.models.notification.Notificationlist;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationActivity extends AppCompatActivity {

    RecyclerView notificationList;
    List<Notificationlist> notifications;
    SpinKitView spinner;
    AdView adView;
    AdRequest adRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        // The cast needs bannerAdView to be a RelativeLayout; the AdView gets its size and unit id
        // before it is added and loaded.
        View view = findViewById(R.id.bannerAdView);
        adView = new AdView(this);

        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.banner_ad));
        RelativeLayout relativeLayout = (RelativeLayout) view;
        relativeLayout.addView(adView);

        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The spinner and list are looked up before the request is enqueued, because both
        // callbacks use them.
        spinner = findViewById(R.id.progress);
        notificationList = findViewById(R.id.recyclerView);
        notificationList.setLayoutManager(new LinearLayoutManager(this));


          ApiClient.getInstance().getApi().getNotification()
                .enqueue(new Callback<NotificationResponse>() {
                    @Override
                    public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                        // A response without a body, such as an error status, leaves the list
                        // empty and shows no message.
                        if(response.body()!=null)
                        {
                            notifications = response.body().getNotificationlist();

                                    // The spinner is handed to the adapter, and this activity
                                    // hides it itself only in onFailure.
                                    notificationList.setAdapter(new NotificationAdapter(NotificationActivity.this,notifications,spinner));
                        }
                    }

                    @Override
                    public void onFailure(Call<NotificationResponse> call, Throwable t) {
                        spinner.setVisibility(View.GONE);
                        Toast.makeText(NotificationActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
