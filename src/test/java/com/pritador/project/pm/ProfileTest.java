package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pritador.game.seven.R;
import com.pritador.project.pm.paymero.LiveResultActivity;
import com.pritador.project.pm.ui.notifications.ProfileFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.util.AppUtils;

public class ProfileTest extends AppTestSupport {

    /** The dashboard's profile tab. ActivityDashboard's tab graph starts at HomeFragment, which is not built yet,
     *  so a plain FragmentActivity hosts the tab as the dashboard's nav host would. */
    private static ProfileFragment openTab() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProfileFragment tab = new ProfileFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The tab fetches its data on open, so this waits for the progress dialog to close before
        // any asserts or clicks.
        waitFor(() -> !tab.progressDialog.dialog.isShowing());
        return tab;
    }

    /** Clicks the view and answers the screen it opened. */
    private Intent click(ProfileFragment tab, int id) throws InterruptedException {
        // Each click must start exactly one screen, because nextScreen answers only the latest one
        // started.
        tab.requireView().findViewById(id).performClick();
        return nextScreen();
    }

    @Test
    public void showsTheUserAndItsRowsOpenTheirScreens() throws Exception {
        String dpId = signIn();
        ProfileFragment tab = openTab();
        String shown = texts(tab.requireActivity());
        // The referral code shown is the user's dp id.
        assertTrue(shown, shown.startsWith("Hi, Asha | 9876543210 | Referral Code : " + dpId + " | "));
        // The tab's text ends with the app version line.
        assertTrue(shown, shown.endsWith("App Version 24.1 | "));
        assertEquals(View.VISIBLE, tab.tutorialsIcon.getVisibility());

        assertEquals(ActivityBankDetails.class.getName(), click(tab, R.id.bank_l_l).getComponent().getClassName());
        // The row with this id opens the wallets report, whatever its name says.
        assertEquals(WalletsReport.class.getName(), click(tab, R.id.privacy_policy_l_l).getComponent().getClassName());
        assertEquals(HowToPlay.class.getName(), click(tab, R.id.how_tv_more).getComponent().getClassName());
        assertEquals(LiveResultActivity.class.getName(), click(tab, R.id.llCheckLiveResult).getComponent().getClassName());
        assertEquals(ActivityHighestWinners.class.getName(), click(tab, R.id.llHighestWinners).getComponent().getClassName());
        assertEquals(DailyBhav.class.getName(), click(tab, R.id.bhav_more).getComponent().getClassName());
        assertEquals(ActivityTutorials.class.getName(), click(tab, R.id.llTutorials).getComponent().getClassName());
        // The chart opens the generic web view, told which page to show by the "chart" type extra.
        Intent chart = click(tab, R.id.about_panel);
        assertEquals(ActivityWebView.class.getName(), chart.getComponent().getClassName());
        assertEquals("chart", chart.getStringExtra("type"));
    }

    @Test
    public void shareOpensTheChooserWithTheDownloadLink() throws Exception {
        String dpId = signIn();
        ProfileFragment tab = openTab();
        Intent chooser = click(tab, R.id.share_linear);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share link:", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(app.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        String message = send.getStringExtra(Intent.EXTRA_TEXT);
        // The share text ends with the download link and then the user's referral code, each on
        // its own line.
        assertTrue(message, message.endsWith("\nLink : http://127.0.0.1:18089/app.apk\nReferral Code : " + dpId));
    }

    @Test
    public void switchUserSignsOutOnTheServerAndStartsAgain() throws Exception {
        signIn();
        // The key is read before switching user, so it can be compared after sign-out.
        String key = AppUtils.getPreferences(app).getString("sp_aes_secret_key", null);
        ProfileFragment tab = openTab();
        Intent next = click(tab, R.id.switch_user_tv);
        assertEquals(SplashScreen.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK drops the signed-in screens, so Back cannot return to them.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("Logout Successfully", ShadowToast.getTextOfLatestToast());
        assertNull(AppUtils.getPreferences(app).getString("sp_emp_id", null));
        assertNull(AppUtils.getPreferences(app).getString("sp_bearer_token", null));
        assertEquals(key, AppUtils.getPreferences(app).getString("sp_aes_secret_key", null));
    }

    @Test
    public void theServerCanHideTheTutorialsIcon() throws Exception {
        // This is set before signing in and opening the tab, so the flag is part of the data the
        // tab loads.
        backend.setTutorialsIcon(false);
        signIn();
        ProfileFragment tab = openTab();
        assertEquals(View.GONE, tab.tutorialsIcon.getVisibility());
        assertEquals(View.GONE, tab.tutorialsSeparator.getVisibility());
    }

    @Test
    public void withoutTheServerSwitchUserKeepsTheSession() throws Exception {
        String dpId = signIn();
        ProfileFragment tab = openTab();
        // The server stops only after the tab has loaded. Only the sign-out request fails, and the
        // stored session and screen stay as they were.
        backend.stop();
        tab.requireView().findViewById(R.id.switch_user_tv).performClick();
        waitFor(() -> "Something went wrong. Please check your internet connection.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(dpId, AppUtils.getPreferences(app).getString("sp_emp_id", null));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
