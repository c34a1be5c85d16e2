/*
 * Robolectric checks of the invite and money pages and the referrals screen for a freshly
 * registered user. setUp reads that user's refer code back from SharedPrefManager. Points are put
 * on the server through the same Api the app uses, keyed by this install's device id, and the
 * tests then drive the pages and wait until the shown values match.
 */
package com.gardarex.developingpanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gardarex.developingpanda.activities.HomeActivity;
import com.gardarex.developingpanda.activities.LevelOneDisplayActivity;
import com.gardarex.developingpanda.databinders.network.ApiClient;
import com.gardarex.developingpanda.storage.SharedPrefManager;
import com.gardarex.developingpanda.utils.AppInstallUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class InviteAndMoneyTest {

    HomeActivity home;
    String referCode;

    @Before
    public void setUp() throws Exception {
        Phone.start();
        home = Phone.register("");
        // The code comes from what registration saved, so the checks compare against the value the
        // app itself will show.
        referCode = SharedPrefManager.getInstance(home).getUser().getReferCode();
    }

    @Test
    public void inviteSharesAndCopiesTheReferCode() {
        home.findViewById(R.id.invite).performClick();
        assertEquals(referCode, Phone.text(home.findViewById(R.id.viewPager), R.id.refercode));
        home.findViewById(R.id.share).performClick();
        String shared = shadowOf(home).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // The code must appear wrapped in asterisks, together with the store page path for this
        // package.
        assertTrue(shared, shared.contains("*" + referCode + "*") && shared.contains("details?id=com.gardarex.developingpanda"));
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        for (int id : new int[]{R.id.taptocopy, R.id.refercode}) {
            // The clipboard and toasts are cleared before each click, so the second view's check
            // cannot pass on the first view's copy.
            clipboard.setText("");
            ShadowToast.reset();
            home.findViewById(id).performClick();
            assertEquals(referCode, clipboard.getPrimaryClip().getItemAt(0).getText());
            assertEquals("Refer Code Copied", Phone.toast());
        }
    }

    private View myMoneyWith(int points) throws Exception {
        // execute runs the call synchronously, so the points are on the server before the page
        // loads them.
        ApiClient.getInstance().getApi().addSpinPoints(AppInstallUtils.getDeviceId(home), String.valueOf(points)).execute();
        home.findViewById(R.id.myMoney).performClick();
        View page = home.findViewById(R.id.viewPager);
        // The wait matches because the fresh user started at zero; myMoneyWith(20) leaves current
        // and income at 20 and withdrawn at 0.
        Phone.waitFor(() -> Phone.text(page, R.id.currentbal).equals(String.valueOf(points)));
        return page;
    }

    @Test
    public void myMoneyShowsTheWallet() throws Exception {
        View page = myMoneyWith(20);
        assertEquals("20", Phone.text(page, R.id.incomebal));
        assertEquals("0", Phone.text(page, R.id.withdraw));
    }

    private View redeem(int points, String amount) throws Exception {
        View page = myMoneyWith(points);
        ((TextView) page.findViewById(R.id.editTextPaytmnum)).setText("9876543210");
        ((TextView) page.findViewById(R.id.editTextAmount)).setText(amount);
        // This only clicks; callers wait for the outcome they expect.
        page.findViewById(R.id.button).performClick();
        return page;
    }

    @Test
    public void redeemMovesPointsOrIsRefused() throws Exception {
        View page = redeem(20, "15");
        // 20 points and a request of 15 leave 15 withdrawn and 5 current.
        Phone.waitFor(() -> Phone.text(page, R.id.withdraw).equals("15"));
        assertEquals("Redeem Request Sent Successfully", Phone.toast());
        assertEquals("5", Phone.text(page, R.id.currentbal));

        // The same form is sent again, but 15 is now more than the 5 left, so it is refused and
        // the balance stays.
        page.findViewById(R.id.button).performClick();
        Phone.waitFor(() -> "Not Enough Balance Or Enter Valid Amount".equals(Phone.toast()));
        assertEquals("5", Phone.text(page, R.id.currentbal));

        Phone.breakServer(500);
        // With the server broken the request fails, and the progress bar must be hidden again.
        page.findViewById(R.id.button).performClick();
        Phone.waitFor(() -> "Some Error Occurred".equals(Phone.toast()));
        assertEquals(View.GONE, page.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void leavingWhileARedeemIsSentIsNoCrash() throws Exception {
        // A controller is built here, replacing home, so the activity can be taken through pause,
        // stop and destroy while the call is in flight.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        home = screen.get();
        redeem(20, "15");
        screen.pause().stop().destroy();
        long answered = System.currentTimeMillis() + 500; // the answer comes meanwhile, to a screen that is gone
        // The test passes if nothing throws while the late answer is delivered.
        Phone.waitFor(() -> System.currentTimeMillis() > answered);
    }

    @Test
    public void redeemRefusesBadInput() throws Exception {
        View page = myMoneyWith(0);
        TextView number = page.findViewById(R.id.editTextPaytmnum);
        TextView amount = page.findViewById(R.id.editTextAmount);
        // Five digits are refused before the amount is looked at; a ten-digit number then moves
        // the error to the empty amount field.
        number.setText("98765");
        page.findViewById(R.id.button).performClick();
        assertEquals("Enter Valid PayTM Number", number.getError());
        number.setText("9876543210");
        page.findViewById(R.id.button).performClick();
        assertEquals("Enter Points", amount.getError());
    }

    private LevelOneDisplayActivity referrals() {
        home.findViewById(R.id.invite).performClick();
        home.findViewById(R.id.referrals).performClick();
        // Robolectric only records started activities, so the referrals screen is built here from
        // the recorded intent.
        return Robolectric.buildActivity(LevelOneDisplayActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void referralsListTheUsersWhoJoinedWithTheCode() throws Exception {
        // Creates a second user, passing this user's refer code, so the list should show it as a
        // referral registered today.
        ApiClient.getInstance().getApi().createUser(referCode, "friend-device", "Friend", "", "", "Female").execute();
        View row = Phone.rows(referrals().findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("Friend", Phone.text(row, R.id.name));
        // LocalDate.toString gives yyyy-MM-dd, so this relies on the server recording the same
        // calendar day in that form.
        assertEquals(LocalDate.now().toString(), Phone.text(row, R.id.date));
    }

    @Test
    public void noReferralsSaySoAndClose() {
        LevelOneDisplayActivity activity = referrals();
        Phone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // With no referrals the screen shows a dialog instead of rows, and its positive button
        // closes the screen.
        assertEquals("No Referrals Present!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.waitFor(activity::isFinishing);
    }
}
