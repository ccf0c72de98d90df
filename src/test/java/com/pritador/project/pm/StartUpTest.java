package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util.AppUtils;

public class StartUpTest extends AppTestSupport {

    private SplashScreen check() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        waitFor(() -> splash.status.length() > 0 || splash.appName.length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return splash;
    }

    @Test
    public void newUserLandsAndTheLandingLoadsItsContent() throws Exception {
        check();
        MainActivity landing = open(MainActivity.class, nextScreen());
        waitFor(() -> landing.phoneNumber.equals("910000000000"));
        assertEquals(View.VISIBLE, landing.callImage.getVisibility());

        landing.contactUs(null);
        assertEquals("Whatsapp app not installed in your phone", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        landing.contactUs(null);
        assertEquals("https://api.whatsapp.com/send?phone=+910000000000", nextScreen().getDataString());

        landing.SignIn(null);
        assertEquals(Sign_in.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void signedInUserGoesToTheDashboard() throws Exception {
        AppUtils.getPreferences(app).edit().putString("sp_emp_id", "100001").putString("sp_emp_name", "Asha")
                .putString("sp_emp_contact", "9876543210").putString("sp_emp_contact_status", "Active").apply();
        check();
        Intent next = nextScreen();
        assertEquals(ActivityDashboard.class.getName(), next.getComponent().getClassName());
        assertEquals("100001", next.getStringExtra("dp_id"));
        assertEquals("9876543210", next.getStringExtra("mobile"));
    }

    @Test
    public void oldVersionAsksForTheUpdateAndMaintenanceShowsItsImage() throws Exception {
        backend.setMinimumVersion("25.0", "http://127.0.0.1:18089/app.apk");
        SplashScreen old = check();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("UPDATE", ((TextView) update.findViewById(com.pritador.game.seven.R.id.buttonOk)).getText());
        assertNull(shadowOf(app).getNextStartedActivity());
        old.finish();

        backend.setMinimumVersion("24.1", "");
        backend.setMaintenance(true, "http://127.0.0.1:18089/maintenance.png");
        SplashScreen maintenance = check();
        assertEquals(View.GONE, maintenance.videoView.getVisibility());
        assertEquals(View.VISIBLE, maintenance.backgroundImage.getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void updateSignsOutDownloadsAndInstalls() throws Exception {
        String dpId = backend.addUser("Asha", "9876543210", "secret1");
        AppUtils.getPreferences(app).edit().putString("sp_emp_id", dpId).apply();
        backend.setMinimumVersion("25.0", "http://127.0.0.1:18089/app.apk");
        check();
        ShadowDialog.getLatestDialog().findViewById(com.pritador.game.seven.R.id.buttonOk).performClick();
        Intent install = nextScreen();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(AppUtils.getPreferences(app).getAll().isEmpty());
    }

    @Test
    public void startUpGoesOnWhenTheGeocoderFailsOrFindsNoCountry() throws Exception {
        IndiaGeocoder.address.setCountryName(null);
        check();
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        IndiaGeocoder.address = null;
        check();
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void aFailedDownloadOrAnUnreachableServerIsTold() throws Exception {
        backend.setMinimumVersion("25.0", "http://127.0.0.1:18091/app.apk");
        check();
        ShadowDialog.getLatestDialog().findViewById(com.pritador.game.seven.R.id.buttonOk).performClick();
        waitFor(() -> "Error try again...".equals(ShadowToast.getTextOfLatestToast()));
        backend.stop();
        Robolectric.buildActivity(SplashScreen.class).setup();
        waitFor(() -> "Something went wrong. Please check your internet connection.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aClonedAppsTamperedPathGoesNoFurther() throws Exception {
        DeviceDataDir.user = 999;
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertTrue(splash.getFilesDir().getPath().contains("/data/user/999/"));
        assertTrue(splash.isFinishing());
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("", splash.status);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mockLocationClosesTheApp() throws Exception {
        LocationManager locationManager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location mock = new Location(LocationManager.NETWORK_PROVIDER);
        mock.setLatitude(19.076);
        mock.setLongitude(72.8777);
        mock.setMock(true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, mock);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals("Mock location is enabled in your device. Please turn it off to use this app.",
                ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        ((androidx.appcompat.app.AlertDialog) exit).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startUpEncodingRoundTrips() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).get();
        String json = "{\"version\":\"24.1\",\"app\":\"playmatka\",\"geocity\":\"Mumbai\"}";
        String encoded = splash.encode(json);
        assertTrue(!encoded.contains("version"));
        assertEquals(json, SplashScreen.decode(encoded));
    }
}
