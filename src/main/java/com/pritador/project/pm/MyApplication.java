/*
 * Application subclass that works as a process-wide singleton and as an activity lifecycle
 * listener. onCreate opens a socket for a stored employee id, saves the application context for
 * getInstance, and registers itself. After that, each activity start and stop updates a running
 * count, the current activity and a background flag. It also holds a shared MediaPlayer that
 * screens stop through releaseMediaPlayer, and sets a fixed window flag on each activity as it is
 * created.
 */
package com.pritador.project.pm;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;

import java.lang.ref.WeakReference;

import s9.SocketManager;

import app.util.AppUtils;

    /**
     * Application singleton that provides global app context and activity tracking.
     */
    public class   MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

        // Weak reference to the application context
        public static WeakReference<Context> appContext;
        // Track how many activities are started
        public int startedActivityCount;
        // MediaPlayer instance for sound handling
        public MediaPlayer mediaPlayer;
        // Flag to check if app is in background
        public boolean isAppInBackground = true;
        // Current active activity reference
        public Activity currentActivity = null;

        public MyApplication() {
            new Handler();
        }

        /**
         * Casts the context saved in onCreate back to MyApplication; before onCreate the static
         * field is null and this call throws.
         */
        public static MyApplication getInstance() {
            return (MyApplication) MyApplication.appContext.get();
        }

        /**
         * Connects the socket only when a non-empty employee id is stored in preferences;
         * otherwise nothing connects.
         */
        private void initializeSocket() {
            final String empId =
                    AppUtils.getPreferences(this).getString("sp_emp_id", null);

            if (AppUtils.isNotEmpty(empId)) {
                SocketManager.connect(empId);
            }
        }

        /**
         * Stops, resets and releases the player, then clears the field so repeated calls do
         * nothing.
         */
        public void releaseMediaPlayer() {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        public void stopVibration() {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.cancel();
            } else {
                vibrator.cancel();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Bit 8192 is passed as both value and mask, so only that bit changes and the window's
            // other flags stay as they were.
            activity.getWindow().setFlags(8192, 8192);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        /**
         * Start and stop move the same counter. For example, two starts and one stop leave 1 and
         * the flag stays false; it turns true only when the count returns to 0.
         */
        @Override
        public void onActivityStarted(Activity activity) {
            currentActivity = activity;
            int i = startedActivityCount + 1;
            startedActivityCount = i;
            if (i != 0) {
                isAppInBackground = false;
            } else {
                isAppInBackground = true;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            int i = startedActivityCount - 1;
            startedActivityCount = i;
            isAppInBackground = i == 0;
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {


        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        /**
         * initializeSocket runs before appContext is set, so it uses this rather than getInstance;
         * registration comes last, and only lifecycle events after it are tracked.
         */
        @Override
        public void onCreate() {
            super.onCreate();
            initializeSocket();
            // Save a weak reference to the application context
            appContext = new WeakReference<Context>(getApplicationContext());

            // Register this class as a lifecycle callback listener
            registerActivityLifecycleCallbacks(this);
        }

    }
