package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.pritador.project.pm.paymero.LiveResultActivity;

public class LiveResultTest extends AppTestSupport {

    @Test
    public void listsTheResultSitesAndOpensTheChosenOne() throws Exception {
        // The sites are listed in the order they are added, so child 1 is Milan Results.
        backend.addResultSite("Kalyan Results", "https://results.example/kalyan");
        backend.addResultSite("Milan Results", "https://results.example/milan");
        startUp();

        // HomeFragment's live result text and ProfileFragment's row send a plain Intent
        LiveResultActivity results = open(LiveResultActivity.class, new Intent(app, LiveResultActivity.class));
        waitFor(() -> results.resultList.getChildCount() == 2);
        assertTrue(texts(results), texts(results).contains("Kalyan Results | Milan Results | "));

        results.resultList.getChildAt(1).performClick();
        Intent next = nextScreen();
        assertEquals(ActivityWebView.class.getName(), next.getComponent().getClassName());
        // The chosen site's address travels in the extra named "type".
        assertEquals("https://results.example/milan", next.getStringExtra("type"));
        ActivityWebView page = open(ActivityWebView.class, next);
        assertEquals("https://results.example/milan", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void noBackendShowsTheNetworkError() throws Exception {
        startUp();
        // The backend stops after startUp, so only the screen's own list request fails.
        backend.stop();
        LiveResultActivity results = open(LiveResultActivity.class, new Intent(app, LiveResultActivity.class));
        waitFor(() -> "Something went wrong. Please check your internet connection.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, results.resultList.getChildCount());
    }
}
