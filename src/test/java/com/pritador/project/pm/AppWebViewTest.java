package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.JsResult;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.ui.CryptoHelper;
import app.util.AppUtils;

/**
 * The web games and payment pages screen. HomeFragment, BazarAdapter and BannerPagerAdapter, which open it,
 * are not built yet, so each test opens it with the Intent those send.
 */
public class AppWebViewTest extends AppTestSupport {
    private String dpId;

    /** The dialog that tells the user the account is in use on another device. */
    static AlertDialog signedOutDialog() {
        // The first alert dialog shown, or null if none has been shown yet.
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).findFirst().orElse(null);
    }

    private static ShadowWebView page(AppWebView screen) {
        return shadowOf(screen.webView);
    }

    @Test
    public void bazarRowOpensItsGamePageAndThePaymentPageEndsOnTheRatingForm() throws Exception {
        dpId = signIn();
        SharedPreferences prefs = AppUtils.getPreferences(app);
        // what BazarAdapter.openBazarGame sends for a tapped bazar row (bazar 1, result 123-45-678)
        String id = CryptoHelper.encode(new CryptoHelper(app).encrypt(dpId));
        String gameUrl = "https://games.example/9a27a7e97c16a7b3ac6382d21205357f/1/123-45-678?token="
                + prefs.getString("sp_bazar_token", null) + "&id=" + id + "&app=PM";
        AppWebView screen = open(AppWebView.class, new Intent(app, AppWebView.class)
                .putExtra("type", "Regular Bazar").putExtra("game_url", gameUrl));

        assertEquals(gameUrl, page(screen).getLastLoadedUrl());
        assertTrue(screen.webView.getSettings().getJavaScriptEnabled());
        assertEquals(View.GONE, screen.goToUpiText.getVisibility());
        // The loading dialog shows until the page reports it has finished.
        assertTrue(screen.progressDialog.dialog.isShowing());
        // Robolectric's WebView loads nothing, so the test finishes the page itself.
        page(screen).getWebViewClient().onPageFinished(screen.webView, gameUrl);
        assertFalse(screen.progressDialog.dialog.isShowing());

        // the page's alert shows as a toast
        page(screen).getWebChromeClient().onJsAlert(screen.webView, gameUrl, "Bid placed", new JsResult(result -> { }));
        assertEquals("Bid placed", ShadowToast.getTextOfLatestToast());

        // the page says it is done: the server's rating form opens, and its submit leads to the dashboard
        backend.setFeedbackForm("<form><h3>Rate your deposit</h3></form>");
        ((AppWebView.JsInterface) page(screen).getJavascriptInterface("AndroidFunction")).doneClick();
        Intent rating = nextScreen();
        assertEquals("<form><h3>Rate your deposit</h3></form>", rating.getStringExtra("html_data"));
        RatingWebViewActivity form = open(RatingWebViewActivity.class, rating);
        assertEquals("<form><h3>Rate your deposit</h3></form>", shadowOf(form.webView).getLastLoadDataWithBaseURL().data);
        ((RatingWebViewActivity.WebAppInterface) shadowOf(form.webView).getJavascriptInterface("AndroidFunction")).submitReview();
        // Lets the submit's posted work run before the next screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dashboard = nextScreen();
        assertEquals(ActivityDashboard.class.getName(), dashboard.getComponent().getClassName());
        // CLEAR_TOP returns to the dashboard already on the stack instead of adding another.
        assertTrue((dashboard.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void casinoBannerLoadsTheGameTheServerLaunches() throws Exception {
        dpId = signIn();
        backend.addCasinoGame("77", "https://casino.example/teen-patti");
        // what BannerPagerAdapter sends for a "Casino_Game" banner
        AppWebView screen = open(AppWebView.class, new Intent(app, AppWebView.class)
                .putExtra("type", "Casino_Game").putExtra("id", "77").putExtra("parent", "lobby").putExtra("provider", "ezugi"));

        // The game address comes from the backend, so the test waits for the load.
        waitFor(() -> page(screen).getLastLoadedUrl() != null);
        // The launched address is the game's own one with the user id, provider and parent added
        // as a query.
        assertEquals("https://casino.example/teen-patti?user=" + dpId + "&provider=ezugi&parent=lobby", page(screen).getLastLoadedUrl());
        assertEquals(View.GONE, screen.goToUpiText.getVisibility());
    }

    @Test
    public void withoutARatingFormDoneGoesBackToTheDashboard() throws Exception {
        dpId = signIn();
        AppWebView screen = open(AppWebView.class, new Intent(app, AppWebView.class)
                .putExtra("type", "ManualDepositRpUpi").putExtra("game_url", "https://payments.example/rp-upi"));

        ((AppWebView.JsInterface) page(screen).getJavascriptInterface("AndroidFunction")).doneClick();
        Intent next = nextScreen();
        assertEquals(ActivityDashboard.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void depositPagesShowTheirExtras() throws Exception {
        dpId = signIn();
        AppWebView instant = open(AppWebView.class, new Intent(app, AppWebView.class).putExtra("type", "InstantDeposit")
                .putExtra("game_url_type", "html").putExtra("game_url", "<p>Pay 500 to the UPI id below</p>"));
        // The "html" type loads the extra as page content rather than as an address.
        assertEquals("<p>Pay 500 to the UPI id below</p>", page(instant).getLastLoadData().data);
        // The deposit page shows the link to a UPI app; the scanner page hides it and shows its
        // overlay instead.
        assertTrue(texts(instant).contains("Go to UPI app"));

        AppWebView scanner = open(AppWebView.class, new Intent(app, AppWebView.class)
                .putExtra("type", "ScannerPhonePayBusiness").putExtra("game_url", "https://payments.example/scan"));
        assertEquals("https://payments.example/scan", page(scanner).getLastLoadedUrl());
        assertEquals(View.VISIBLE, scanner.overlayView.getVisibility());
        assertFalse(texts(scanner).contains("Go to UPI app"));
    }

    @Test
    public void aReplyFromAnotherDeviceSignsOutAndAFailedCallSaysSo() throws Exception {
        dpId = signIn();
        backend.addCasinoGame("77", "https://casino.example/teen-patti");
        // Sign-in recorded device-one; the screen now reports device-two, so the reply treats the
        // account as used elsewhere.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-two");
        AppWebView screen = open(AppWebView.class, new Intent(app, AppWebView.class)
                .putExtra("type", "SSG").putExtra("id", "77").putExtra("parent", "ssg").putExtra("provider", "ssg"));
        waitFor(() -> signedOutDialog() != null);
        TextView message = signedOutDialog().findViewById(android.R.id.message);
        assertEquals("Your account is now in use on another device. Please sign in again.", message.getText().toString());
        // The game page still loads behind the sign-out dialog.
        assertEquals("https://casino.example/teen-patti?user=" + dpId + "&provider=ssg&parent=ssg", page(screen).getLastLoadedUrl());

        // With the backend stopped, the next screen's call fails at the transport.
        backend.stop();
        AppWebView offline = open(AppWebView.class, new Intent(app, AppWebView.class)
                .putExtra("type", "SSG").putExtra("id", "77").putExtra("parent", "ssg").putExtra("provider", "ssg"));
        waitFor(() -> "Something went wrong. Please check your internet connection.".equals(ShadowToast.getTextOfLatestToast()));
        // The failure closes the loading dialog as well.
        assertFalse(offline.progressDialog.dialog.isShowing());
    }
}
