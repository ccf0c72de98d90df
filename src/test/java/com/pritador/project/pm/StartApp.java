package com.pritador.project.pm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The README's start command: starts the app from its launcher on a device in India, against the
 * stand-in backend, and prints each screen that opens with its visible texts.
 */
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // At most five screens are followed. The loop stops sooner when a screen opens no other.
        for (int step = 0; step < 5 && screen != null; step++) {
            settle();
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + texts(screen));
            Intent next = shadowOf(app).getNextStartedActivity();
            // The loop runs up to 100 rounds of 20 ms real time and 100 ms of looper time, about 2
            // s real and 10 s simulated.
            for (int wait = 0; next == null && wait < 100; wait++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(app).getNextStartedActivity();
            }
            screen = next == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
    }

    /** Lets the screen's backend calls come back. */
    private static void settle() throws InterruptedException {
        // The loop runs 25 rounds of 20 ms, about half a second, so background replies arrive
        // while the looper runs their posts.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
