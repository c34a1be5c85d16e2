/*
 * Main screen after sign-in, with a toolbar and drawer toggle, a navigation drawer, a tab pager
 * and a banner ad, all wired up from onCreate. A launch carrying the extra "RegisterActivity" set
 * to "RegisterUser" first fetches the current Account Kit account and the last Google sign-in. It
 * adds the referral code and gender kept in shared preferences, posts createUser, and saves the
 * returned user through SharedPrefManager. The spinner field is shared by that request's callbacks
 * and the surrounding catch block, so it must be found before createUserAfterRegistration runs.
 * Pressing back asks for confirmation before calling finishAffinity.
 */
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
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * These view and ad fields are assigned in onCreate or in the setup methods it calls, so none
     * of them is set before onCreate runs.
     */
    TabLayout tabLayout;
    TabItem offerWallTab, inviteTab, myMoneyTab;
    ViewPager viewPager;
    TabsPagerAdapter pagerAdapter;
    DrawerLayout drawerLayout;
    Toolbar toolbar;
    ActionBarDrawerToggle drawerToggle;
    NavigationView navigationView;
    AdView adView;
    AdRequest adRequest;


    /**
     * Progress indicator that the createUser callbacks and the catch block hide; onCreate looks it
     * up before createUserAfterRegistration, so those paths see it assigned.
     */
    SpinKitView spinner;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        spinner = findViewById(R.id.progress);
        // Initialized before any AppInstallUtils helper is used, whether getDeviceId in the
        // request or shareApp and rateApp from the drawer.
        AppInstallUtils.initialize(this);
        createUserAfterRegistration();
        // Navigation is set up before the tabs, and its setupDrawer step makes the toolbar the
        // action bar that onCreateOptionsMenu later fills.
        setupNavigation();
        setupTabs();


        // The cast below needs bannerAdView to be a RelativeLayout, or it throws
        // ClassCastException; the AdView is built in code and gets its size and unit id before it
        // is added and loaded.
        View view = findViewById(R.id.bannerAdView);
        adView = new AdView(this);

        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.banner_ad));
        RelativeLayout relativeLayout = (RelativeLayout) view;
        relativeLayout.addView(adView);

        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates side_menu into the toolbar's options menu; returning true makes the menu show,
        // and onOptionsItemSelected handles its notification item.
        getMenuInflater().inflate(R.menu.side_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the notification item is handled here, and every other item goes to the superclass.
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


        // The adapter is given tabLayout's tab count, read after the TabItems are in place, so
        // with three TabItems it receives 3.
        pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);



        // Tabs and pages stay in step both ways: tapping a tab moves the pager here, and the
        // page-change listener added below moves the tab indicator when the user swipes.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));



    }

    private void setupNavigation() {

        setupDrawer();

        //set navigation menu items for the header view/////////
        navigationView = findViewById(R.id.navigation_menu);
        // Drawer taps start the matching screen or open a link, and an id that matches no case
        // does nothing.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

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
                        // FLAG_ACTIVITY_NEW_DOCUMENT exists only from Lollipop on, so the flags
                        // are added only there; with NO_HISTORY and MULTIPLE_TASK the link opens
                        // as its own document task and is not kept in history.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        }
                        startActivity(intent2);
                        break;


                }
                // Returning false leaves the tapped item unmarked as selected in the navigation
                // view.
                return false;
            }

        });

        // The header shows the user stored when onCreate runs, and a user saved later by the
        // createUser callback does not refresh these two views.
        View headerView = navigationView.getHeaderView(0);


        ((TextView) headerView.findViewById(R.id.textViewUsername)).setText(SharedPrefManager.getInstance(HomeActivity.this).getUser().getUsername());

        ((TextView) headerView.findViewById(R.id.textViewEmail)).setText(SharedPrefManager.getInstance(HomeActivity.this).getUser().getEmail());
    }

    private void setupDrawer() {

        //setup drawer///////////////////////
        drawerLayout = findViewById(R.id.drawerLayout);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Both description strings are app_name, and the toggle uses them for its open and close
        // accessibility announcements.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState runs after the toggle is registered as a drawer listener, so its indicator
        // matches the drawer's current state before the posted runnable swaps the icon.
        drawerToggle.syncState();



        // replace the toggle's default icon once the toolbar is laid out
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_burger_icon);
                toolbar.setNavigationIcon(drawable);

            }
        });


    }

    /**
     * Only launches with the extra RegisterActivity equal to "RegisterUser" send createUser. With
     * no extras, getExtras() returns null and the throw is caught here, which only hides the
     * spinner; a missing string value ends the same way. Exceptions inside the asynchronous
     * callbacks happen later and are not caught by this try.
     */
    private void createUserAfterRegistration() {

        //if the api call comes from Registration Activity
        //then only do the process else skip it
        try {
            if (getIntent().getExtras().containsKey("RegisterActivity")) {
                if (getIntent().getExtras().getString("RegisterActivity").equals("RegisterUser")) {

                    // Account Kit delivers the account asynchronously, and createUser is sent only
                    // from onSuccess, so the phone number is known before the request is built.
                    AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
                        @Override
                        public void onSuccess(Account account) {

                            // Referral code and gender are read from the sharedpref_name
                            // preferences; each defaults to an empty string when absent and is
                            // sent as is.
                            final SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.sharedpref_name), Context.MODE_PRIVATE);
                            String referral_code_entered = sharedPreferences.getString("ReferCodeEntered", "");
                            String gender_entered = sharedPreferences.getString("Gender", "");
                            String mobileno = null;
                            EditText editText = new EditText(HomeActivity.this);
                            String username = null, email = null;

                            // An account without a phone number sends an empty mobile string
                            // rather than null; otherwise the number's toString text is copied
                            // through the EditText.
                            if (account.getPhoneNumber() == null) {
                                mobileno = "";
                            } else {
                                editText.setText(account.getPhoneNumber().toString());
                                mobileno = editText.getText().toString();
                            }

                            // Username and email come only from the last Google sign-in, and with
                            // no signed-in Google account both are sent as null.
                            GoogleSignInAccount googleSignInAccount = GoogleSignIn.getLastSignedInAccount(HomeActivity.this);
                            if (googleSignInAccount != null) {
                                email = googleSignInAccount.getEmail();
                                username = googleSignInAccount.getDisplayName();
                            }

                            ApiClient.getInstance().getApi()
                                    .createUser(referral_code_entered, AppInstallUtils.getDeviceId(HomeActivity.this), username, mobileno, email,gender_entered)
                                    .enqueue(new Callback<DefaultResponse>() {
                                        @Override
                                        public void onResponse(Call<DefaultResponse> call, Response<DefaultResponse> response) {
                                            // Success means status 201 with a body. The returned
                                            // user is saved so later reads through
                                            // SharedPrefManager see it, such as the refer code
                                            // used by the referral list.
                                            if (response.code() == 201 && response.body() != null) {

                                                SharedPrefManager.getInstance(HomeActivity.this).saveUser(response.body().getUser());
                                                spinner.setVisibility(View.GONE);
                                                Toast.makeText(HomeActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();


                                            } else if (response.code() == 422) {
                                                // Retrofit gives no body for a 422: its message is in the error body
                                                DefaultResponse error = new Gson().fromJson(response.errorBody().charStream(), DefaultResponse.class);
                                                // If the error body parses to null, the spinner
                                                // stays shown and no message appears.
                                                if (error != null) {
                                                    spinner.setVisibility(View.GONE);
                                                    Toast.makeText(HomeActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();

                                                }

                                            } else {
                                                // Any other status, or a 201 without a body, gets a
                                                // generic message.
                                                spinner.setVisibility(View.GONE);
                                                Toast.makeText(HomeActivity.this, "Some Error Occurred", Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<DefaultResponse> call, Throwable t) {

                                            // Network or conversion failures show the throwable's
                                            // own message.
                                            spinner.setVisibility(View.GONE);
                                            Toast.makeText(HomeActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                                        }

                                    });
                        }

                        @Override
                        public void onError(AccountKitError error) {

                            // An Account Kit error shows a generic message without sending
                            // createUser, and this path leaves the spinner as it is.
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

        // Back never finishes the activity directly. The dialog can't be cancelled, so the user
        // must choose: OK calls finishAffinity to close this activity and the ones below it with
        // the same affinity in the task, and Cancel only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        builder.setCancelable(false);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("Do You Really Want To Exit ?\nAlso Rate Us 5 Star..");
        builder.setPositiveButton("OK!!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                finishAffinity();
            }
        })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item)
    {

        // Lets the drawer toggle take the item first and returns true when it does; otherwise the
        // item goes to the activity's options handling.
        if(drawerToggle.onOptionsItemSelected(item))
        {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
