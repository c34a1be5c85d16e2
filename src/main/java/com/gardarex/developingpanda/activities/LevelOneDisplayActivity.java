/*
 * Lists the stored user's level-one referrals. onCreate sends referralLevelOne with the refer code
 * read from SharedPrefManager. When a body arrives, it puts a LevelOneReferralDisplayAdapter over
 * that body's message list on the RecyclerView. A failed request shows a dialog that can't be
 * cancelled, and its OK closes the screen.
 */
package com.gardarex.developingpanda.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardarex.developingpanda.R;
import com.gardarex.developingpanda.adapters.LevelOneReferralDisplayAdapter;
import com.gardarex.developingpanda.databinders.network.ApiClient;
import com.gardarex.developingpanda.models.referralslist.Message;
import com.gardarex.developingpanda.models.referralslist.ReferralListResponse;
import com.gardarex.developingpanda.storage.SharedPrefManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LevelOneDisplayActivity extends AppCompatActivity {

    RecyclerView referralList;
    List<Message> messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_one_display);
        referralList = findViewById(R.id.recyclerView);
        // The layout manager is set before the request, so the list can draw rows as soon as the
        // adapter is attached in the callback.
        referralList.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        // The request is keyed on the refer code of the user saved after registration.
        ApiClient.getInstance().getApi()
                .referralLevelOne(SharedPrefManager.getInstance(LevelOneDisplayActivity.this).getUser().getReferCode())
                .enqueue(new Callback<ReferralListResponse>() {
                    @Override
                    public void onResponse(Call<ReferralListResponse> call, Response<ReferralListResponse> response) {
                        // A response without a body, such as an error status, leaves the list
                        // empty and shows no dialog.
                        if(response.body()!=null) {
                            messages = response.body().getMessage();
                            referralList.setAdapter(new LevelOneReferralDisplayAdapter(LevelOneDisplayActivity.this,messages));
                        }
                    }

                    @Override
                    public void onFailure(Call<ReferralListResponse> call, Throwable t) {
                        // Only failures to get any response reach here; the dialog can be closed
                        // only through OK, which finishes the activity.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(LevelOneDisplayActivity.this);
                        alertDialog.setCancelable(false);
                        alertDialog.setTitle(getString(R.string.app_name));
                        alertDialog.setMessage("No Referrals Present!");
                        alertDialog.setPositiveButton("OK!!", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create().show();
                    }
                });
    }
}
