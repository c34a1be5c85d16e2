/*
 * Robolectric checks of the home screen for a user registered in setUp. They cover the burger
 * toggling the navigation drawer, tabs and pager following each other, drawer items and the
 * notification menu item starting the expected intents, and back asking before leaving. Every test
 * gets a fresh HomeActivity.
 */
package com.gardarex.developingpanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toolbar;

import com.gardarex.developingpanda.activities.HomeActivity;
import com.gardarex.developingpanda.activities.JoinRoyalPassActivity;
import com.gardarex.developingpanda.activities.NotificationActivity;
import com.gardarex.developingpanda.activities.SpinTheWheelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Registration runs before the activity is built, so HomeActivity starts with a saved
        // user.
        Phone.start();
        Phone.register("");
        home = Robolectric.setupActivity(HomeActivity.class);
    }

    @Test
    public void burgerOpensAndClosesTheDrawerWithTheUser() {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        View drawer = home.findViewById(R.id.navigation_menu);
        // The burger has no id, so it is found as an ImageButton among the toolbar's children; if
        // several exist the last one is used.
        ImageButton burger = null;
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) burger = (ImageButton) toolbar.getChildAt(i);
        assertNotNull(burger.getDrawable());
        burger.performClick();
        // One click shows the drawer with the user's email, and the next hides it with GONE rather
        // than INVISIBLE.
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals("panda@example.com", Phone.text(drawer, R.id.textViewEmail));
        burger.performClick();
        assertEquals(View.GONE, drawer.getVisibility());
    }

    @Test
    public void tabsAndPagerFollowEachOther() {
        // No refercode view is found before the invite tab is clicked, so finding one afterward
        // shows the tab moved the pager.
        assertNull(home.findViewById(R.id.refercode));
        home.findViewById(R.id.invite).performClick();
        assertNotNull(home.findViewById(R.id.refercode));
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertNotNull(home.findViewById(R.id.currentbal));
        // Moving the pager to page 2 must also select the myMoney tab, shown fully opaque, while
        // the invite tab is dimmed.
        assertEquals(1f, home.findViewById(R.id.myMoney).getAlpha(), 0);
        assertTrue(home.findViewById(R.id.invite).getAlpha() < 1f);
    }

    @Test
    public void drawerItemsDoTheirJobs() {
        ViewGroup drawer = home.findViewById(R.id.navigation_menu);
        String[] expected = {SpinTheWheelActivity.class.getName(), JoinRoyalPassActivity.class.getName(),
                home.getString(R.string.join_discord_server_link), "Earn UC", "details?id=com.gardarex.developingpanda",
                home.getString(R.string.privacy_policy)};
        for (int i = 0; i < expected.length; i++) {
            // Child 0 is skipped, so expected[i] pairs with child i + 1.
            drawer.getChildAt(i + 1).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            // An explicit intent is matched by class name, a view intent by its data, and one with
            // neither, such as an ACTION_SEND share, by its EXTRA_TEXT.
            String seen = intent.getComponent() != null ? intent.getComponent().getClassName()
                    : intent.getData() != null ? intent.getDataString() : intent.getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(((TextView) drawer.getChildAt(i + 1)).getText() + ": " + seen, seen.contains(expected[i]));
        }
    }

    @Test
    public void notificationItemOpensNotifications() {
        // The test waits for the menu item first, since the toolbar's menu may not yet be filled
        // when setup returns.
        Phone.waitFor(() -> ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.notification) != null);
        shadowOf(home).clickMenuItem(R.id.notification);
        assertEquals(NotificationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeExit() {
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button must close the dialog and leave the activity running; the positive
        // one, after a second back press, must finish it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Phone.waitFor(() -> !dialog.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.waitFor(home::isFinishing);
    }
}
