/*
 * Walks the app's launch path under Robolectric and prints the visible text of each screen it
 * reaches. Starting at WelcomeActivity, it waits for the next started intent and builds that
 * activity. If the new screen is GuideActivity, it clicks the guide button and follows on; any
 * other screen ends the walk. The last screen is then idled for about two seconds and printed
 * again.
 */
package com.fenvonix.app.youhui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvonix.app.youhui.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: the API server stand-in, then the launcher WelcomeActivity through the version check
 * (and the guide on a first run) to MainActivity; prints what each screen shows.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("API server stand-in: " + TestApi.ADDRESS);
        // setup() drives the activity through create, start and resume, so its startup requests
        // are sent here.
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Blocks until WelcomeActivity starts another activity, which may only happen after its
        // asynchronous answers arrive.
        Intent next = follow(screen);
        while (next != null) {
            // The next screen's class comes from the intent's component name, and the intent is
            // passed on so its extras reach the new activity.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            print(screen);
            // Only the guide leads to a further screen; for any other screen next becomes null and
            // the loop stops.
            if (next.getComponent().getClassName().endsWith("GuideActivity")) {
                View go = screen.findViewById(R.id.btn_guide);
                go.performClick();
                next = shadowOf(screen).getNextStartedActivity();
            } else {
                next = null;
            }
        }
        // the home tab's answers arrive on OkHttp's threads
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        print(screen);
    }

    private static Intent follow(Activity screen) throws InterruptedException {
        // One-element array so the lambda can store the intent it found and return it afterwards.
        Intent[] next = new Intent[1];
        TestApi.await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View v) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            // Depth-first, in child order, so text prints in the order of the view tree.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
