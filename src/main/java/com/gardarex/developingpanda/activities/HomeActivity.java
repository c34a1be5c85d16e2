package com.gardarex.developingpanda.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabItem;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.b_2;
import android.support.v7.app.e;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardarex.developingpanda.R;
import com.gardarex.developingpanda.TabsPagerAdapter;
import com.gardarex.developingpanda.utils.AppInstallUtils;
import com.gardarex.developingpanda.databinders.network.ApiClient;
import com.gardarex.developingpanda.models.DefaultResponse;
import com.gardarex.developingpanda.storage.SharedPrefManager;
import com.facebook.accountkit.c;
import com.facebook.accountkit.d;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends e implements NavigationView.a_2 {

    TabLayout tabLayout;
    TabItem offerWallTab, inviteTab, myMoneyTab;
    ViewPager viewPager;
    TabsPagerAdapter pagerAdapter;
    DrawerLayout drawerLayout;
    Toolbar toolbar;
    b_2 drawerToggle;
    NavigationView navigationView;
    e_2 adView;
    c_2 adRequest;


    SpinKitView spinner;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        spinner = findViewById(R.id.progress);
        AppInstallUtils.initialize(this);
        createUserAfterRegistration();
        setupNavigation();
        setupTabs();


        View view = findViewById(R.id.bannerAdView);
        adView = new e_2(this);

        adView.setAdSize(d_2.a);
        adView.setAdUnitId(getString(R.string.banner_ad));
        RelativeLayout relativeLayout = (RelativeLayout) view;
        relativeLayout.addView(adView);

        adRequest = new c_2.a_2().a();
        adView.a(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.side_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.notification)
        {
            startActivity(new Intent(this,NotificationActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupTabs() {



        tabLayout = findViewById(R.id.tabLayout);
        offerWallTab = findViewById(R.id.offerWall);
        inviteTab = findViewById(R.id.invite);
        myMoneyTab = findViewById(R.id.myMoney);

        viewPager = findViewById(R.id.viewPager);


        pagerAdapter = new TabsPagerAdapter(d(),
                tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);



        tabLayout.a(new TabLayout.c() {
            @Override
            public void a(TabLayout.f tab) {
                HomeActivity.this.viewPager.setCurrentItem(tab.c());
            }

            @Override
            public void b(TabLayout.f tab) {
            }

            @Override
            public void c(TabLayout.f tab) {
            }
        });

        viewPager.a(new TabLayout.g(tabLayout));



    }

    private void setupNavigation() {

        setupDrawer();

        //set navigation menu items for the header view/////////
        navigationView = findViewById(R.id.navigation_menu);
        navigationView.setNavigationItemSelectedListener(new NavigationView.a_2() {
            @Override
            public boolean a(MenuItem item) {

                switch (item.getItemId()) {

                    case R.id.nav_spin:
                        startActivity(new Intent(HomeActivity.this, SpinTheWheelActivity.class));

                        break;

                    case R.id.nav_join_royal_pass:
                        startActivity(new Intent(HomeActivity.this, JoinRoyalPassActivity.class));
                        break;

                    case R.id.nav_join_our_discord_server:
                        Uri uri = Uri.parse(getString(R.string.join_discord_server_link));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        if (Build.VERSION.SDK_INT >= 21) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        }
                        startActivity(intent);
                        break;
                    case R.id.nav_share:

                        AppInstallUtils.shareApp(HomeActivity.this);
                        break;

                    case R.id.nav_rate:
                        AppInstallUtils.rateApp(HomeActivity.this);
                        break;
                    case R.id.nav_privacy_policy:
                        Uri uri2 = Uri.parse(getString(R.string.privacy_policy));
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
                        if (Build.VERSION.SDK_INT >= 21) {
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        }
                        startActivity(intent2);
                        break;


                }
                return false;
            }

        });

        View headerView = navigationView.c(0);


        ((TextView) headerView.findViewById(R.id.textViewUsername)).setText(SharedPrefManager.getInstance(HomeActivity.this).getUser().getUsername());

        ((TextView) headerView.findViewById(R.id.textViewEmail)).setText(SharedPrefManager.getInstance(HomeActivity.this).getUser().getEmail());
    }

    private void setupDrawer() {

        //setup drawer///////////////////////
        drawerLayout = findViewById(R.id.drawerLayout);
        toolbar = findViewById(R.id.toolbar);
        a(toolbar);
        drawerToggle = new b_2(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.a(drawerToggle);
        drawerToggle.a();



        // replace the toggle's default icon once the toolbar is laid out
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = android.support.v4.a.b_2.a(getApplicationContext(), R.drawable.ic_burger_icon);
                toolbar.setNavigationIcon(drawable);

            }
        });


    }

    private void createUserAfterRegistration() {

        //if the api call comes from Registration Activity
        //then only do the process else skip it
        try {
            if (getIntent().getExtras().containsKey("RegisterActivity")) {
                if (getIntent().getExtras().getString("RegisterActivity").equals("RegisterUser")) {

                    c.a(new d<com.facebook.accountkit.b_2>() {
                        @Override
                        public void a(com.facebook.accountkit.b_2 account) {

                            final SharedPreferences sharedPreferences = HomeActivity.this.getSharedPreferences(getString(R.string.sharedpref_name), Context.MODE_PRIVATE);
                            String referral_code_entered = sharedPreferences.getString("ReferCodeEntered", "");
                            String gender_entered = sharedPreferences.getString("Gender", "");
                            String mobileno = null;
                            EditText editText = new EditText(HomeActivity.this);
                            String username = null, email = null;

                            if (account.a() == null) {
                                mobileno = "";
                            } else {
                                editText.setText(account.a().toString());
                                mobileno = editText.getText().toString();
                            }

                            GoogleSignInAccount googleSignInAccount = com.google.android.gms.auth.api.signin.a_2.a(HomeActivity.this);
                            if (googleSignInAccount != null) {
                                email = googleSignInAccount.e();
                                username = googleSignInAccount.c();
                            }

                            ApiClient.getInstance().getApi()
                                    .createUser(referral_code_entered, AppInstallUtils.getDeviceId(HomeActivity.this), username, mobileno, email,gender_entered)
                                    .enqueue(new Callback<DefaultResponse>() {
                                        @Override
                                        public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                                            if (response.code() == 201 && response.body() != null) {

                                                SharedPrefManager.getInstance(HomeActivity.this).saveUser(response.body().getUser());
                                                spinner.setVisibility(View.GONE);
                                                Toast.makeText(HomeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();


                                            } else if (response.code() == 422) {
                                                // Retrofit gives no body for a 422: its message is in the error body
                                                DefaultResponse error = new Gson().fromJson(response.errorBody().charStream(), DefaultResponse.class);
                                                if (error != null) {
                                                    spinner.setVisibility(View.GONE);
                                                    Toast.makeText(HomeActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();

                                                }

                                            } else {
                                                spinner.setVisibility(View.GONE);
                                                Toast.makeText(HomeActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<DefaultResponse> call, Throwable t) {

                                            spinner.setVisibility(View.GONE);
                                            Toast.makeText(HomeActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                                        }

                                    });
                        }

                        @Override
                        public void a(com.facebook.accountkit.e error) {

                            Toast.makeText(HomeActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();

                        }
                    });
                }
            }

        }  catch (Exception e) {
            spinner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {

        android.support.v7.app.d.a_2 builder = new android.support.v7.app.d.a_2(HomeActivity.this);
        builder.a(false);
        builder.a(HomeActivity.this.getString(R.string.app_name));
        builder.b("Do You Really Want To Exit ?\nAlso Rate Us 5 Star..");
        builder.a("OK!!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                finishAffinity();
            }
        })
                .b("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        android.support.v7.app.d alertDialog = builder.b();
        alertDialog.show();
    }

    @Override
    public boolean a(MenuItem item)
    {

        if(drawerToggle.a(item))
        {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
