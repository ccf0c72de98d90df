package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.pritador.game.seven.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Screens that nothing in the app opens: each is started as the host would, with the extras it reads. */
public class UnroutedScreensTest extends AppTestSupport {

    @Test
    public void withdrawalShowsTheUsersWallet() throws Exception {
        String dpId = signIn();
        // The two wallets add up: 1200 + 300 shows as "1500".
        backend.setWallet(dpId, 1200, 300);
        ActivityWithdrawal screen = Robolectric.buildActivity(ActivityWithdrawal.class,
                new Intent(app, ActivityWithdrawal.class)).setup().get();
        // The wait also covers the loading dialog closing, not just the total appearing.
        waitFor(() -> "1500".equals(screen.walletText.getText().toString()) && !screen.loadingDialog.dialog.isShowing());
    }

    @Test
    public void theGuestIntroEndsInSignUp() throws Exception {
        GuestLog screen = Robolectric.buildActivity(GuestLog.class, new Intent(app, GuestLog.class)).setup().get();
        // There are four dots for four pages. Three clicks reach the last page, where the button
        // reads "start" and skip is hidden.
        assertEquals(4, screen.dotsLayout.getChildCount());
        for (int page = 1; page < 4; page++) {
            screen.nextButton.performClick();
        }
        assertEquals("start", screen.nextButton.getText().toString());
        assertEquals(View.GONE, screen.skipText.getVisibility());
        screen.nextButton.performClick();
        assertEquals(Sign_Up.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void aYaarPayDepositPaysFromTheChosenBankAndReturnsToTheDashboard() throws Exception {
        String dpId = signIn();
        PaymentYarDeposit picker = Robolectric.buildActivity(PaymentYarDeposit.class,
                new Intent(app, PaymentYarDeposit.class).putExtra("payment_amount", "500")).setup().get();
        // With no bank chosen, only a toast shows and no screen opens.
        picker.depositButton.performClick();
        assertEquals("Please select bank type", ShadowToast.getTextOfLatestToast());

        picker.hdfcBank.setChecked(true);
        picker.depositButton.performClick();
        PaymentYarRedirectUrl page = open(PaymentYarRedirectUrl.class, nextScreen());
        // The URL carries the amount extra, YP_HDFC for the HDFC choice, and the user's dp id.
        assertEquals("https://pay.example/index.php/api/yaarpay-deposit?amount=500&depositBankCode=YP_HDFC&dp_id=" + dpId,
                shadowOf(page.webView).getLastLoadedUrl());
        returnsToTheDashboard(page.webView, "https://pay.example/index.php/api/yaar-pay-return?status=1");
    }

    @Test
    public void aRupeePaymentPageReturnsToTheDashboard() throws Exception {
        PaymentRupeeRedirectUrl page = Robolectric.buildActivity(PaymentRupeeRedirectUrl.class,
                new Intent(app, PaymentRupeeRedirectUrl.class).putExtra("url", "https://rupee.example/pay?order=7")).setup().get();
        assertEquals("https://rupee.example/pay?order=7", shadowOf(page.webView).getLastLoadedUrl());
        // A URL that is not a return URL loads in the same view.
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://rupee.example/bank");
        assertEquals("https://rupee.example/bank", shadowOf(page.webView).getLastLoadedUrl());
        returnsToTheDashboard(page.webView, "https://pay.example/index.php/api/ruppe-return?status=1");
    }

    private void returnsToTheDashboard(WebView webView, String returnUrl) throws Exception {
        // The return URL is taken over (true) and opens the dashboard. The mask checks CLEAR_TOP
        // while allowing other flags.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, returnUrl));
        Intent dashboard = nextScreen();
        assertEquals(ActivityDashboard.class.getName(), dashboard.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, dashboard.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void theChartsAndTheXmlParserOpen() {
        JodiCharts jodi = Robolectric.buildActivity(JodiCharts.class, new Intent(app, JodiCharts.class)).setup().get();
        assertEquals("https://charts.example/web/site/chartj", shadowOf(jodi.webView).getLastLoadedUrl());
        PanelCharts panel = Robolectric.buildActivity(PanelCharts.class, new Intent(app, PanelCharts.class)).setup().get();
        assertEquals("https://games.example/web/site/chartp", shadowOf(panel.webView).getLastLoadedUrl());
        ActivityXMLParser parser = Robolectric.buildActivity(ActivityXMLParser.class, new Intent(app, ActivityXMLParser.class)).setup().get();
        assertNotNull(parser.findViewById(R.id.textView1));
    }
}
