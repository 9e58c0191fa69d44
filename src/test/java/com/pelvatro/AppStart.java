/*
 * A Robolectric test that starts JobApiServer and launches BibleReader with no intent extras. It
 * runs pending main-looper work, then prints every visible TextView's text under the activity
 * title.
 */
package com.pelvatro;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jobapi.JobApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): the job API stand-in, then the reader, launched under Robolectric; prints what the screen
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        JobApiServer.start();
        BibleReader reader = Robolectric.buildActivity(BibleReader.class).setup().get();
        // Runs the work posted to the main looper during setup before the screen is read.
        shadowOf(reader.getMainLooper()).idle();
        System.out.println("Screen of " + reader.getTitle() + ":");
        print(reader.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown also checks ancestors, so text under a hidden group is not printed.
        if (view instanceof TextView && view.isShown()) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
