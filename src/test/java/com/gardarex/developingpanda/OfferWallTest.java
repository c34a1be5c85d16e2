/*
 * Robolectric checks of the offer wall's first row, the calculator offer, on a freshly registered
 * home screen. They cover its listing, the install button's store intent, and how verify behaves
 * for an installed app, a missing app and a broken server. Installation is faked by adding the
 * package to Robolectric's package manager.
 */
package com.gardarex.developingpanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gardarex.developingpanda.activities.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {

    HomeActivity home;
    View calculator;

    @Before
    public void setUp() throws Exception {
        Phone.start();
        home = Phone.register("");
        // The row is taken once, so every test acts on the view the list first showed.
        calculator = Phone.rows(home.findViewById(R.id.recyclerView)).getChildAt(0);
    }

    @Test
    public void listsTheOffers() {
        assertEquals("Calculator", Phone.text(calculator, R.id.appName));
        assertEquals("You Earn 5 UC", Phone.text(calculator, R.id.points));
        ImageView icon = calculator.findViewById(R.id.appIcon);
        // The icon is waited for until it is a bitmap of the expected width.
        Phone.waitFor(() -> icon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 48);
        assertEquals(View.GONE, home.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void installOpensTheOffer() {
        calculator.findViewById(R.id.btnInstall).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.calculator", intent.getDataString());
        assertEquals("App Installation is Mandatory", Phone.toast());
    }

    private void installCalculator() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.calculator";
        // Adding the package to the shadow package manager makes a getPackageInfo lookup for it
        // succeed; toasts are reset so later checks see only verify's.
        shadowOf(home.getPackageManager()).installPackage(installed);
        ShadowToast.reset();
    }

    @Test
    public void verifiedInstallEarnsItsPointsOnce() {
        installCalculator();
        calculator.findViewById(R.id.btnVerify).performClick();
        // Verifying changes the button label and disables install, and the offer's 5 UC reach the
        // balance.
        assertEquals("Installed", Phone.text(calculator, R.id.btnVerify));
        assertFalse(calculator.findViewById(R.id.btnInstall).isEnabled());
        home.findViewById(R.id.myMoney).performClick();
        Phone.waitFor(() -> Phone.text(home.findViewById(R.id.viewPager), R.id.currentbal).equals("5"));

        home.findViewById(R.id.offerWall).performClick();
        // Rows are fetched again after returning to the offer wall, and a second verify for the
        // same app must toast that the points were already added.
        ViewGroup rows = Phone.rows(home.findViewById(R.id.recyclerView));
        rows.getChildAt(0).findViewById(R.id.btnVerify).performClick();
        Phone.waitFor(() -> "Points Already Added For This App".equals(Phone.toast()));
    }

    @Test
    public void verifyWithTheServerGoneSaysSoAndCanBeTriedAgain() throws Exception {
        installCalculator();
        Phone.breakServer(0);
        calculator.findViewById(R.id.btnVerify).performClick();
        // The test only waits for some toast; what matters is that the button returns to Verify
        // and stays enabled for a retry.
        Phone.waitFor(() -> Phone.toast() != null);
        assertEquals("Verify", Phone.text(calculator, R.id.btnVerify));
        assertTrue(calculator.findViewById(R.id.btnVerify).isEnabled());
    }

    @Test
    public void offersThatCannotComeSaySo() throws Exception {
        // The server is broken before a new HomeActivity loads its offers, so the load fails, the
        // progress bar goes away and the toast carries the connection error's text.
        Phone.breakServer(0);
        ShadowToast.reset();
        View offers = Robolectric.setupActivity(HomeActivity.class).findViewById(R.id.viewPager);
        Phone.waitFor(() -> offers.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertTrue(Phone.toast(), Phone.toast().startsWith("Failed to connect"));
    }

    @Test
    public void notInstalledFails() {
        // Without installCalculator the package lookup fails, so verify fails right after the
        // click and the label stays Verify.
        calculator.findViewById(R.id.btnVerify).performClick();
        assertEquals("Your Task Got Failed", Phone.toast());
        assertEquals("Verify", Phone.text(calculator, R.id.btnVerify));
    }
}
