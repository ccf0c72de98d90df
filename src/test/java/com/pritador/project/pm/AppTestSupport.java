package com.pritador.project.pm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pritador.game.seven.R;
import com.pritador.project.pm.ui.dashboard.HistoryFragmentDynamic;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.util.AppUtils;
import backend.StandInBackend;
import backend.StandInSocketServer;
import s9.SocketManager;

/** Runs the app on a device in India (permissions granted, location on) against the stand-in backend and socket server. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = {IndiaGeocoder.class, DeviceDataDir.class})
public abstract class AppTestSupport {
    protected StandInBackend backend;
    protected StandInSocketServer socketServer;
    protected Application app;

    @Before
    public void startDeviceAndBackend() throws Exception {
        // The backend and the socket server listen on these ports for every test.
        backend = StandInBackend.start(18089);
        socketServer = StandInSocketServer.start(18090);
        app = RuntimeEnvironment.getApplication();
        // Android starts the app's content providers with the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Granted up front, so no screen stops at a permission prompt.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS",
                "android.permission.POST_NOTIFICATIONS", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO");
        // Sign-in records this device id; a test that changes it afterwards makes the app report
        // another device.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-one");
        LocationManager locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        ShadowLocationManager shadowLocation = shadowOf(locationManager);
        shadowLocation.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(19.076);
        location.setLongitude(72.8777);
        // Stamped now, so the location is not an old fix.
        location.setTime(System.currentTimeMillis());
        // The last known network location and the geocoder's answer below both place the device in
        // India.
        shadowLocation.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        Address address = new Address(Locale.US);
        address.setLocality("Mumbai");
        address.setAdminArea("Maharashtra");
        address.setCountryName("India");
        address.setPostalCode("400001");
        address.setAddressLine(0, "1 Marine Drive, Mumbai");
        IndiaGeocoder.address = address;
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        // The app's process ends with the test, and its socket with it
        if (SocketManager.instance != null) {
            SocketManager.instance.disconnect();
            SocketManager.instance = null;
        }
        socketServer.stop();
    }

    /** Runs the main looper until the condition holds, while the backend answers on its own threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 15-second deadline, checked once per round.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Retrofit delivers callbacks on the main looper, which runs here only when idled.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The pause lets the backend's threads answer before the next round.
            Thread.sleep(20);
        }
    }

    /** The next screen the app started, once it has started one. */
    protected Intent nextScreen() throws InterruptedException {
        // The lambda needs an effectively final holder; getNextStartedActivity also takes the
        // intent off the queue, so each one is seen once.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A UPI app on the device that answers this payment link. */
    protected void installUpiApp(Intent link) {
        ResolveInfo upiApp = new ResolveInfo();
        upiApp.activityInfo = new ActivityInfo();
        upiApp.activityInfo.packageName = "com.upi.app";
        upiApp.activityInfo.name = "com.upi.app.Pay";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(link, upiApp);
    }

    /** The dashboard's History tab, once its eleven tiles show. */
    protected static HistoryFragmentDynamic openHistoryTab() throws InterruptedException {
        ActivityDashboard dashboard = Robolectric.buildActivity(ActivityDashboard.class).setup().get();
        ((BottomNavigationView) dashboard.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        NavHostFragment host = (NavHostFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        HistoryFragmentDynamic[] tab = new HistoryFragmentDynamic[1];
        // The tab must be the primary fragment and show all eleven tiles before it is returned.
        waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof HistoryFragmentDynamic
                && (tab[0] = (HistoryFragmentDynamic) host.getChildFragmentManager().getPrimaryNavigationFragment())
                        .recyclerView.getChildCount() == 11);
        return tab[0];
    }

    /** Taps the tile of that name; answers the screen it starts, or null. */
    protected Intent tapTile(HistoryFragmentDynamic tab, String name) {
        // Every tile of that name is clicked; each must be laid out, since a tile off screen has
        // no holder.
        for (int i = 0; i < tab.tabList.size(); i++) {
            if (tab.tabList.get(i).tabName.equals(name)) {
                tab.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        // Null when the tap started no screen.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the screen as the intent asks, as the device would. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertNotNull(intent);
        // The assertion message is the class the intent actually names.
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(screen.getName()));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The start-up check, as at every start: stores the request keys the backend hands out, then lands. */
    protected void startUp() throws InterruptedException {
        Robolectric.buildActivity(SplashScreen.class).setup();
        // The keys are stored before the splash moves on, and encrypted calls need them.
        waitFor(() -> AppUtils.getPreferences(app).getString("sp_aes_secret_key", null) != null);
        // Advances the main looper's clock six seconds, so the splash's delayed steps run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Takes the landing screen off the queue, so the next nextScreen sees only what the test
        // starts.
        nextScreen();
    }

    /** A user signs in through the landing screen's Sign In, as after every start; answers the user's id. */
    protected String signIn() throws Exception {
        String dpId = backend.addUser("Asha", "9876543210", "secret1");
        startUp();
        Robolectric.buildActivity(MainActivity.class).setup().get().SignIn(null);
        Sign_in signIn = open(Sign_in.class, nextScreen());
        // The fields are filled only after the sign-in screen's own loading dialog has closed.
        waitFor(() -> !signIn.loader.dialog.isShowing());
        signIn.emailEt.setText("9876543210");
        signIn.passwordEt.setText("secret1");
        // The password field stands in as the tapped view.
        signIn.Login_sign_in(signIn.passwordEt);
        // Sign-in must lead to the dashboard, or the test fails here.
        assertTrue(nextScreen().getComponent().getClassName().equals(ActivityDashboard.class.getName()));
        return dpId;
    }

    /** The screen's tab of that class, once its view is made. */
    protected static <T extends Fragment> T tab(FragmentActivity history, Class<T> kind) throws InterruptedException {
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Fragment fragment : history.getSupportFragmentManager().getFragments()) {
                // Fragments without a view yet are skipped; of several matches the last one wins.
                if (kind.isInstance(fragment) && fragment.getView() != null) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return kind.cast(found[0]);
    }

    /** Every visible text on the screen, in order. */
    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Every visible text under the view, in order. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not visible is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Texts are joined with " | ", so the result ends with one.
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

}
