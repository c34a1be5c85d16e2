package com.gardarex.developingpanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.gardarex.developingpanda.activities.HomeActivity;
import com.gardarex.developingpanda.models.User;
import com.gardarex.developingpanda.storage.SharedPrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Before
    public void setUp() throws Exception {
        Phone.start();
    }

    @Test
    public void newUserIsCreatedAndSaved() {
        HomeActivity home = Phone.register("");
        assertEquals("User Created Successfully", Phone.toast());
        User user = SharedPrefManager.getInstance(home).getUser();
        assertEquals("Panda", user.getUsername());
        assertEquals("panda@example.com", user.getEmail());
        assertEquals(android.view.View.GONE, home.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void sameDeviceAgainShowsTheServersMessage() {
        Phone.register("");
        // Without this reset, waitFor would return at once on the earlier success toast.
        ShadowToast.reset();
        // Registers again from the same device; the backend keys users by device, so it refuses
        // with User Already Exists.
        Intent again = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("RegisterActivity", "RegisterUser");
        Robolectric.buildActivity(HomeActivity.class, again).setup();
        Phone.waitFor(() -> Phone.toast() != null);
        assertEquals("User Already Exists", Phone.toast());
    }

    @Test
    public void serverErrorOnCreatingShowsAnError() throws Exception {
        // Breaks the server before registering, so createuser itself gets the 500.
        Phone.breakServer(500);
        HomeActivity home = Phone.register("");
        assertEquals("Some Error Occurred", Phone.toast());
        assertEquals(android.view.View.GONE, home.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void noPhoneAccountShowsAnError() {
        // Phone.start sets this property again for the next test.
        System.clearProperty("signin.phone");
        HomeActivity home = Phone.register("");
        assertEquals("Some Error Occurred", Phone.toast());
        assertFalse(SharedPrefManager.getInstance(home).isLoggedIn());
    }
}
