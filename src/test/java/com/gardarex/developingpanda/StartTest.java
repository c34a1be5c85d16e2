/*
 * Checks a second launch: with a user saved by Phone.register, RegisterActivity finishes at once
 * and starts HomeActivity, which shows three tabs and the saved username.
 */
package com.gardarex.developingpanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.gardarex.developingpanda.activities.HomeActivity;
import com.gardarex.developingpanda.activities.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Phone.start();
    }

    @Test
    public void savedUserGoesStraightToHomeWithItsTabs() {
        // Saves a user in preferences; Phone.start in setUp has cleared any earlier one.
        Phone.register("");
        RegisterActivity launcher = Robolectric.setupActivity(RegisterActivity.class);
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The stub TabLayout counts each TabItem of the layout as a tab.
        assertEquals(3, ((TabLayout) home.findViewById(R.id.tabLayout)).getTabCount());
        assertEquals("Panda", Phone.text(home.getWindow().getDecorView(), R.id.textViewUsername));
    }
}
