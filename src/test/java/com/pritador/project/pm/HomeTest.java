package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.game.seven.R;
import com.pritador.project.pm.ui.home.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.util.AppUtils;

public class HomeTest extends AppTestSupport {
    private static final String MOBILE = "9876543210";
    private static final String OTHER_MOBILE = "9123456780";

    private String dpId;
    private ActivityDashboard dashboard;

    /** Signs in through the app and opens the dashboard it starts; answers its home tab once the wallet and bazars show. */
    private HomeFragment openHome() throws Exception {
        startUp();
        Robolectric.buildActivity(MainActivity.class).setup().get().SignIn(null);
        Sign_in signIn = open(Sign_in.class, nextScreen());
        waitFor(() -> !signIn.loader.dialog.isShowing());
        signIn.emailEt.setText(MOBILE);
        signIn.passwordEt.setText("secret1");
        signIn.Login_sign_in(signIn.passwordEt);
        dashboard = open(ActivityDashboard.class, nextScreen());
        NavHostFragment host = (NavHostFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        HomeFragment home = (HomeFragment) host.getChildFragmentManager().getFragments().get(0);
        shows(() -> home.walletText.getText().toString().equals("1600") && row(home.bazarRecyclerView, 0) != null);
        return home;
    }

    /** Waits as waitFor does, with the screen's clock running so that it lays out, animates and counts down. */
    private static void shows(BooleanSupplier condition) throws InterruptedException {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private void addUserWithWallet() {
        dpId = backend.addUser("Asha", MOBILE, "secret1");
        backend.setWallet(dpId, 1500, 100);
        backend.addBazar("Kalyan", "15:30:00", "17:30:00", "123-45-678");
        backend.addBazar("Milan Day", "13:00:00", "15:00:00", "456-78-901");
    }

    @Test
    public void homeTabShowsTheWalletBazarsBannersAndTilesFromTheBackend() throws Exception {
        addUserWithWallet();
        backend.addBanner("banners/lottery.png", "Lottery", "");
        backend.addBanner("banners/casino.png", "Casino", "");
        backend.addCasinoTile(1, "Top Games", "casino", 4, 1);
        backend.addCasinoTile(3, "SSG", "ssg", 5, 2);
        backend.setSsgLobby(true);
        HomeFragment home = openHome();
        shows(() -> row(home.casinoRecyclerView, 1) != null);
        row(home.casinoRecyclerView, 1).performClick();
        assertEquals(ActivitySsg.class.getName(), nextScreen().getComponent().getClassName());

        String seen = texts(dashboard);
        assertTrue(seen, seen.contains("Asha | Wallet | 1600 | Welcome to PM Games. Play responsibly."));
        assertTrue(seen, seen.contains("Kalyan | 123-45-678 | Betting is On | Open in "));
        assertTrue(seen, seen.contains("03:30 PM | 05:30 PM"));
        assertTrue(seen, seen.contains("Milan Day | 456-78-901"));
        assertEquals(2, home.bannerPager.getAdapter().getCount());
        assertEquals(2, home.casinoRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, home.casinoLoadingText.getVisibility());
        assertEquals(View.VISIBLE, home.instantDepositButton.getVisibility());

        // The drawer holds the two wallets and the menus the server switches on. Robolectric does not draw, so the
        // drawer's slide-in is finished by hand.
        home.drawerOpenIcon.performClick();
        home.drawerLayout.openDrawer(GravityCompat.START, false);
        shows(() -> texts(dashboard).contains("Welcome, Asha | 1500 | 100 | 0 |"));
        seen = texts(dashboard);
        assertTrue(seen, seen.contains("Call Us | Feedback | Live Chat"));
        // WhatsApp carries the support number
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        home.whatsAppText.performClick();
        assertEquals("https://api.whatsapp.com/send?phone=910000000000", nextScreen().getDataString());
    }

    @Test
    public void walletAndBonusTransfersFollowTheBalanceAndExposureRules() throws Exception {
        addUserWithWallet();
        backend.addUser("Ravi", OTHER_MOBILE, "secret2");
        backend.setExposure(dpId, 50);
        HomeFragment home = openHome();
        shows(() -> home.walletText.getText().toString().equals("1600"));
        home.walletToWalletImage.performClick();
        assertEquals(View.VISIBLE, home.referralLayout.getVisibility());

        home.mobileInput.setText(OTHER_MOBILE);
        home.amountInput.setText("2000");
        home.transferButton.performClick();
        assertEquals("Amount should be less or equal to wallet balance for transfer", ShadowToast.getTextOfLatestToast());

        home.mobileInput.setText("9000000000");
        home.amountInput.setText("500");
        confirmTransfer(home);
        shows(() -> "Mobile Number Not Registered!".equals(ShadowToast.getTextOfLatestToast()));

        home.mobileInput.setText(OTHER_MOBILE);
        confirmTransfer(home);
        shows(() -> home.walletText.getText().toString().equals("1100"));
        assertEquals("Amount Transferred Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("", home.amountInput.getText().toString());
        assertEquals(View.GONE, home.referralLayout.getVisibility());
        assertEquals(Arrays.asList("Transfer To " + OTHER_MOBILE + ":0:500"), backend.statementOf(dpId));

        // Bonus moves to the main wallet only with nothing at stake; opening the drawer loads the exposure.
        home.drawerOpenIcon.performClick();
        shows(() -> home.exposureText.getText().toString().equals("50"));
        home.walletSwitch.performClick();
        assertEquals("Exposure must be 0 to transfer bonus amount", ShadowToast.getTextOfLatestToast());
        assertFalse(home.walletSwitch.isChecked());

        backend.setExposure(dpId, 0);
        home.drawerOpenIcon.performClick();
        shows(() -> home.exposureText.getText().toString().equals("0"));
        home.walletSwitch.performClick();
        shows(() -> home.bonusWalletText.getText().toString().equals("0"));
        assertEquals("Bonus Transferred Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("1100", home.mainWalletText.getText().toString());
        assertEquals("1100", home.walletText.getText().toString());
        assertFalse(home.walletSwitch.isChecked());
    }

    @Test
    public void aBonusAccountIsWarnedOffTheBazars() throws Exception {
        addUserWithWallet();
        backend.setAccountType(dpId, 2);
        HomeFragment home = openHome();
        shows(() -> home.walletSwitch.isChecked());
        for (View game : new View[]{row(home.bazarRecyclerView, 0), home.kingBazarImage}) {
            ShadowDialog.reset();
            game.performClick();
            shows(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !home.loader.dialog.isShowing());
            assertEquals("Bonus amount not applicable for casino, matka and lottery. Please use your main account.",
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static void confirmTransfer(HomeFragment home) {
        home.transferButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void tilesAndTapsOpenWhatTheServerSwitchesOn() throws Exception {
        addUserWithWallet();
        backend.addCasinoTile(1, "Top Games", "casino", 4, 1);
        backend.addCasinoTile(3, "SSG", "ssg", 5, 2);
        backend.setHomeTiles(false, false, false);
        backend.setNativeLiveChat(false);
        HomeFragment home = openHome();
        shows(() -> home.exchangeLotteryLayout.getVisibility() == View.GONE && row(home.casinoRecyclerView, 1) != null);

        row(home.bazarRecyclerView, 0).performClick();
        Intent game = nextScreen();
        assertEquals("com.pritador.project.pm.AppWebView", game.getComponent().getClassName());
        assertEquals("Regular Bazar", game.getStringExtra("type"));
        String token = AppUtils.getPreferences(app).getString("sp_bazar_token", null);
        assertTrue(game.getStringExtra("game_url"), game.getStringExtra("game_url").contains("/1/123-45-678?token=" + token + "&id="));

        row(home.casinoRecyclerView, 0).performClick();
        Intent lobby = nextScreen();
        assertEquals("com.pritador.project.pm.ActivityWacGameProviderList", lobby.getComponent().getClassName());
        assertEquals("casino", lobby.getStringExtra("provider_type"));
        assertEquals(4, lobby.getIntExtra("gameId", 0));
        row(home.casinoRecyclerView, 1).performClick();
        assertEquals("com.pritador.project.pm.ActivityWacSsg", nextScreen().getComponent().getClassName());

        // With the app's own chat switched off, live chat opens the web chat.
        home.liveChatDrawerMenu.performClick();
        Intent chat = nextScreen();
        assertEquals(ActivityWebView.class.getName(), chat.getComponent().getClassName());
        assertEquals("live_chat", chat.getStringExtra("type"));
    }
}
