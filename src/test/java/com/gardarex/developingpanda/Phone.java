/*
 * Shared setup and helpers for the Robolectric tests. start brings up a Backend server once and
 * reuses it until breakServer swaps in a fixed-status server. Each call to start also clears the
 * SharedPrefManager singleton and resets the sign-in system properties, so tests call it before
 * anything else. pointAt and forget send the app to the current server by rewriting api.base.url
 * and nulling ApiClient's static instance. The UI helpers build on waitFor, which pumps the main
 * looper until a condition holds; register goes from the launcher to HomeActivity and waits for
 * its toast.
 */
package com.gardarex.developingpanda;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gardarex.developingpanda.activities.HomeActivity;
import com.gardarex.developingpanda.activities.RegisterActivity;
import com.gardarex.developingpanda.databinders.network.ApiClient;
import com.gardarex.developingpanda.storage.SharedPrefManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The phone for the tests: the backend stand-in on a loopback port, ApiClient pointed at it, accounts signed in.
 * Run alone (mvn test -Dtest=Phone), it starts the app and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

    private static HttpServer backend;
    /**
     * True while backend is the fixed-status server from breakServer, so the next start stops it
     * and starts a real Backend again.
     */
    private static boolean broken;

    public static void start() throws Exception {
        if (backend == null || broken) {
            if (backend != null) backend.stop(0);
            // Takes the port from the backend.port property, else 0, which lets the system pick a
            // free port; pointAt reads back the port actually used.
            backend = Backend.start(Integer.getInteger("backend.port", 0), "stubs/backend-data.json");
            broken = false;
            pointAt(backend);
        }
        // each test is a new install: forget the preferences of the last one
        forget(SharedPrefManager.class);
        System.setProperty("signin.phone", "9876543210");
        System.setProperty("signin.google.email", "panda@example.com");
        System.setProperty("signin.google.name", "Panda");
        System.clearProperty("ads.rewarded.fill");
    }

    /** From here on the server answers every request with this HTTP status, or, with 0, is gone. */
    public static void breakServer(int status) throws Exception {
        backend.stop(0);
        backend = null;
        // With status 0 no server follows and api.base.url still names the old port, so calls fail
        // to connect until start runs again.
        if (status > 0) {
            backend = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            backend.createContext("/", exchange -> {
                exchange.sendResponseHeaders(status, -1);
                exchange.close();
            });
            backend.start();
            broken = true;
            pointAt(backend);
        }
    }

    private static void pointAt(HttpServer server) throws Exception {
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/app/public/");
        forget(ApiClient.class); // it reads the base URL once
    }

    private static void forget(Class<?> singleton) throws Exception {
        // Works on any class with a static field named instance; set(null, null) writes null to
        // that static field, and a class without it throws NoSuchFieldException.
        Field instance = singleton.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    public static void waitFor(BooleanSupplier done) {
        // Runs at most 500 rounds of main-looper tasks, each followed by a 10 ms sleep, so about
        // five seconds, which lets work on other threads post back; the final assert fails the
        // test if the condition is still false.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A new user registers on the launcher; HomeActivity as the launcher starts it, once createuser answered. */
    public static HomeActivity register(String uplineReferCode) {
        RegisterActivity launcher = Robolectric.setupActivity(RegisterActivity.class);
        ((EditText) launcher.findViewById(R.id.editTextReferCode)).setText(uplineReferCode);
        launcher.findViewById(R.id.register).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Any toast ends the wait, even one shown earlier in the test, so callers that wait again
        // reset ShadowToast first.
        waitFor(() -> toast() != null);
        return home;
    }

    /** The rows that a RecyclerView shows, once there are some. */
    public static ViewGroup rows(View recyclerView) {
        // Relies on the stub RecyclerView, whose only child is the LinearLayout holding the rows.
        ViewGroup rows = (ViewGroup) ((RecyclerView) recyclerView).getChildAt(0);
        waitFor(() -> rows.getChildCount() > 0);
        return rows;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void launch() throws Exception {
        start();
        RegisterActivity launcher = Robolectric.setupActivity(RegisterActivity.class);
        System.out.println("Backend stand-in at " + System.getProperty("api.base.url") + "\nFirst screen:");
        print(launcher.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // EditText and other TextView subclasses print their text, or their hint in brackets
            // when the text is empty; a missing hint prints as [null].
            System.out.println("  " + view.getClass().getSimpleName() + ": " + (textView.getText().length() > 0 ? textView.getText() : "[" + textView.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
