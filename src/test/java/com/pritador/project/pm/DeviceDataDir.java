package com.pritador.project.pm;

import java.io.File;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLoadedApk;
import org.robolectric.util.TempDirectory;

/**
 * The app's data folder as a phone names it, data/user/0/<package>, one for each test. Robolectric's own lies under a
 * folder named with a random number, which may hold the "999" that SplashScreen takes for a cloned (user 999), tampered
 * app; so this one is named with letters only.
 */
@Implements(className = "android.app.LoadedApk")
public class DeviceDataDir extends ShadowLoadedApk {
    /** The device user the app runs as; a test may set 999, as an app cloner does. */
    static int user;
    /**
     * Each test gets a new temp directory, so a change here marks the start of a new test.
     */
    private static TempDirectory test;
    private static File testFolder;
    @RealObject
    private android.app.LoadedApk real;

    @Implementation
    protected File getDataDirFile() {
        // Once per test, the user goes back to 0 and a new folder is picked.
        if (test != RuntimeEnvironment.getTempDirectory()) {
            test = RuntimeEnvironment.getTempDirectory();
            user = 0;
            // The pid and clock go in as letters, so the path holds no digits of its own.
            String name = "robolectric-device-" + letters(ProcessHandle.current().pid()) + "-" + letters(System.nanoTime());
            testFolder = new File(System.getProperty("java.io.tmpdir"), name);
        }
        // For example, user 0 gives data/user/0/<package>, and user 999 gives
        // data/user/999/<package> under the same test folder.
        File dataDir = new File(testFolder, "data/user/" + user + "/" + real.getPackageName());
        // This runs on every call, since the user may change between calls.
        dataDir.mkdirs();
        return dataDir;
    }

    private static String letters(long number) {
        StringBuilder text = new StringBuilder();
        for (char digit : String.valueOf(number).toCharArray()) {
            // Each digit becomes a letter, 0 as a up to 9 as j; for example, 1203 becomes "bcad".
            text.append((char) ('a' + digit - '0'));
        }
        return text.toString();
    }
}
