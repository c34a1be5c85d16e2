/*
 * Robolectric checks of the notification, Royal Pass and spin screens and of the Api client, each
 * run after a fresh registration with toasts cleared. The Royal Pass tests go through a helper
 * that clicks the reward button. When another dialog comes first, the helper dismisses it to reach
 * the character id dialog.
 */
package com.gardarex.developingpanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gardarex.developingpanda.activities.JoinRoyalPassActivity;
import com.gardarex.developingpanda.activities.NotificationActivity;
import com.gardarex.developingpanda.activities.SpinTheWheelActivity;
import com.gardarex.developingpanda.api.Api;
import com.gardarex.developingpanda.databinders.network.ApiClient;
import com.gardarex.developingpanda.storage.SharedPrefManager;
import com.gardarex.developingpanda.utils.AppInstallUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    @Before
    public void setUp() throws Exception {
        Phone.start();
        Phone.register("");
        // Clearing toasts here lets Phone.toast report only what this test raised.
        ShadowToast.reset();
    }

    @Test
    public void notificationsAreListedWithTheBanner() {
        NotificationActivity activity = Robolectric.setupActivity(NotificationActivity.class);
        View first = Phone.rows(activity.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("Welcome", Phone.text(first, R.id.title));
        // Date and time are joined into one line, each with its label.
        assertEquals("Date: 2026-12-01 Time: 10:00", Phone.text(first, R.id.date));
        assertEquals("Ad", ((TextView) ((ViewGroup) activity.findViewById(R.id.bannerAdView)).getChildAt(0)).getText());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    private View characterIdDialog(JoinRoyalPassActivity activity) {
        activity.findViewById(R.id.btn).performClick();
        // Any dialog may come first; only one holding editTextFreeFire is the character id dialog.
        Phone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog.findViewById(R.id.editTextFreeFire) == null) {
            dialog.dismiss(); // the fallback ad: the dialog opens once it is hidden
            Phone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        }
        // The decor view is returned so callers can find the dialog's fields and buttons by id.
        return ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
    }

    @Test
    public void rewardOpensTheRoyalPassRequest() throws Exception {
        JoinRoyalPassActivity activity = Robolectric.setupActivity(JoinRoyalPassActivity.class);
        View dialog = characterIdDialog(activity);
        ((EditText) dialog.findViewById(R.id.editTextFreeFire)).setText("PLAYER7");
        dialog.findViewById(R.id.submitBtn).performClick();
        // After a success the button opens the dialog again. The second round, with the server
        // broken, must show the error and leave progress2 INVISIBLE, not GONE.
        Phone.waitFor(() -> "Royal Pass Request Sent Successfully".equals(Phone.toast()));

        View again = characterIdDialog(activity);
        ((EditText) again.findViewById(R.id.editTextFreeFire)).setText("PLAYER7");
        Phone.breakServer(500);
        again.findViewById(R.id.submitBtn).performClick();
        Phone.waitFor(() -> "Some Error Occurred".equals(Phone.toast()));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progress2).getVisibility());
    }

    @Test
    public void shortCharacterIdIsRefused() {
        View dialog = characterIdDialog(Robolectric.setupActivity(JoinRoyalPassActivity.class));
        EditText characterId = dialog.findViewById(R.id.editTextFreeFire);
        // A single character is refused with an error set on the field.
        characterId.setText("P");
        dialog.findViewById(R.id.submitBtn).performClick();
        assertEquals("Please Enter Valid Character ID", characterId.getError());
    }

    @Test
    public void unfilledRewardedAdFallsBackToTheOtherAd() {
        // The property is set before the activity is built; the helper then meets the fallback
        // dialog, and the submit button must still be shown.
        System.setProperty("ads.rewarded.fill", "false");
        View dialog = characterIdDialog(Robolectric.setupActivity(JoinRoyalPassActivity.class));
        assertEquals("onRewardedVideoAdFailedToLoad", Phone.toast());
        assertTrue(dialog.findViewById(R.id.submitBtn).isShown());
    }

    @Test
    public void spinAddsItsPoints() throws Exception {
        SpinTheWheelActivity activity = Robolectric.setupActivity(SpinTheWheelActivity.class);
        activity.findViewById(R.id.btn).performClick();
        Phone.waitFor(() -> "Points Added Successfully".equals(Phone.toast()));
        // Non-digits are stripped, so "You Won 7 UC" becomes "7".
        String won = Phone.text(activity.getWindow().getDecorView(), R.id.result).replaceAll("\\D", "");
        int balance = ApiClient.getInstance().getApi().displayBalance(AppInstallUtils.getDeviceId(activity))
                .execute().body().getMessage().get(0).getCurrentBalance();
        // The fresh user starts with no points, so the whole current balance is the win.
        assertEquals(Integer.parseInt(won), balance);
    }

    @Test
    public void apiClientIsAuthorisedForEveryEndpoint() throws Exception {
        Api api = ApiClient.getInstance().getApi();
        String deviceId = AppInstallUtils.getDeviceId(RuntimeEnvironment.getApplication());
        // userLogin by device id must return the refer code that registration saved, and
        // sendContactDetails must return its fixed reply.
        assertEquals(SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).getUser().getReferCode(),
                api.userLogin(deviceId).execute().body().getUser().getReferCode());
        assertEquals("We Will Contact You Soon", api.sendContactDetails("9876543210", "Help", "No UC").execute().body().getMessage());
    }
}
