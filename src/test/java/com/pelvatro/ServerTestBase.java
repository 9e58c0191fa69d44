/*
 * Gives each test a freshly started JobApiServer and a poll that lets main-looper callbacks run
 * until a condition holds. It also provides a reader for the message dialog's text and a way to
 * send requests to an address where nothing answers.
 */
package com.pelvatro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import jobapi.JobApiServer;

import org.junit.Before;

/**
 * Starts a fresh job API stand-in for each test and waits on replies that come on the main looper.
 */
public abstract class ServerTestBase {
    protected JobApiServer api;

    @Before
    public void startApi() throws IOException {
        api = JobApiServer.start();
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about five seconds. Each round sleeps so background work can
        // finish, then runs whatever that work posted to the main looper.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never held within the rounds.
        assertTrue(done.getAsBoolean());
    }

    /**
     * The text of the newest ToastHelper message, or null.
     */
    protected static String message(FragmentActivity activity) {
        // The dialog is a fragment tagged "message" whose root view is a TextView; no fragment, or
        // no view yet, gives null.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("message");
        return dialog == null || dialog.getView() == null ? null : ((TextView) dialog.getView()).getText().toString();
    }

    /**
     * Points the app at a port where nothing answers, so that requests fail.
     */
    protected static void breakApi() {
        // The setting lasts only until the next test's startApi sets the property again.
        System.setProperty("job.api.url", "http://127.0.0.1:1/job_api/");
    }
}
