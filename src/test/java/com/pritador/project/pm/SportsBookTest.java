package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SportsBookTest extends AppTestSupport {

    /** The exchange screen that an Intent opens, once it has loaded the page the backend linked to. */
    private String loadedPage(Intent intent) throws Exception {
        SportsBookActivity exchange = open(SportsBookActivity.class, intent);
        String[] url = new String[1];
        // The one-element array lets the lambda keep the URL it polled. The URL stays null until
        // the page has been requested.
        waitFor(() -> (url[0] = shadowOf(exchange.webView).getLastLoadedUrl()) != null);
        return url[0];
    }

    @Test
    public void selectionShowsTheOpenExchangesAndOpensTheChosenLobby() throws Exception {
        String dpId = signIn();
        backend.setExchangeTabs(true, false, true);

        // HomeFragment's sports exchange tile sends a plain Intent
        SportsBookSelectionActivity selection = open(SportsBookSelectionActivity.class,
                new Intent(app, SportsBookSelectionActivity.class));
        // The falcon tile going GONE shows that the tab reply has arrived, and the two open
        // exchanges stay visible.
        waitFor(() -> selection.falconImage.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, selection.jetfairImage.getVisibility());
        assertEquals(View.VISIBLE, selection.ourExchangeImage.getVisibility());

        selection.jetfairImage.performClick();
        Intent next = nextScreen();
        assertEquals(SportsBookActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("JETFAIR", false));
        String page = loadedPage(next);
        // Each exchange URL carries the user's dp id and the backend's exchange token for that id.
        assertEquals("https://jetfair.example/sports?user=" + dpId + "&token=" + backend.exchangeTokenFor(dpId), page);

        selection.ourExchangeImage.performClick();
        next = nextScreen();
        assertTrue(next.getBooleanExtra("OUR_EXCHANGE", false));
        page = loadedPage(next);
        assertEquals("https://exchange.example/sports?user=" + dpId + "&token=" + backend.exchangeTokenFor(dpId), page);
    }

    @Test
    public void bannerOpensFalconDirectly() throws Exception {
        String dpId = signIn();
        // BannerPagerAdapter's "Exchange-FC" banner
        Intent banner = new Intent(app, SportsBookActivity.class).putExtra("FALCON", true);
        String page = loadedPage(banner);
        assertEquals("https://falcon.example/sports?user=" + dpId + "&token=" + backend.exchangeTokenFor(dpId), page);
    }

    @Test
    public void replyForAnotherDeviceAsksToSignInAgain() throws Exception {
        signIn();
        // Changing the device id after sign-in makes the session's reply belong to another device.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-two");
        open(SportsBookActivity.class, new Intent(app, SportsBookActivity.class).putExtra("JETFAIR", true));
        // the page still loads, with the loader over it; the sign-in dialog is the one before it
        AlertDialog[] dialog = new AlertDialog[1];
        // Any showing AlertDialog that is matched is kept in the array, so its message can be read
        // after the wait.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && (dialog[0] = (AlertDialog) d).isShowing()));
        TextView message = dialog[0].findViewById(android.R.id.message);
        assertEquals("Your account is now in use on another device. Please sign in again.", message.getText().toString());
    }

    @Test
    public void noBackendShowsTheNetworkError() throws Exception {
        signIn();
        // The backend is stopped before the screen opens, so the first request fails.
        backend.stop();
        open(SportsBookSelectionActivity.class, new Intent(app, SportsBookSelectionActivity.class));
        waitFor(() -> "Something went wrong. Please check your internet connection.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
