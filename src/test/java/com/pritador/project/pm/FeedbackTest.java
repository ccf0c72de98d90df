package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The feedback screen. HomeFragment's Feedback items, which open it, are not built yet; they send a plain Intent,
 * which the tests send too.
 */
public class FeedbackTest extends AppTestSupport {

    @Test
    public void feedbackShowsTheUserAndSendsTheMessage() throws Exception {
        String dpId = signIn();
        ActivityFeedback screen = open(ActivityFeedback.class, new Intent(app, ActivityFeedback.class));
        // Waits for the user's details to load before reading them.
        waitFor(() -> screen.mobileText.getText().length() > 0);
        assertTrue(texts(screen), texts(screen).contains("Asha | 9876543210 | Send | Feedback |"));

        screen.messageInput.setText("Withdrawals are quick, thank you");
        // The send handler is called with a null view, as the button's click calls it.
        screen.sendFeedback(null);
        // A sent message closes the screen.
        waitFor(screen::isFinishing);
        assertEquals("Sent Successfully ...", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Withdrawals are quick, thank you"), backend.feedbackFrom(dpId));
    }

    @Test
    public void anEmptyMessageStaysAndAFailedCallSaysSo() throws Exception {
        String dpId = signIn();
        ActivityFeedback screen = open(ActivityFeedback.class, new Intent(app, ActivityFeedback.class));
        waitFor(() -> screen.mobileText.getText().length() > 0);
        // An empty message sets an error on the field and keeps the screen open.
        screen.sendFeedback(null);
        assertEquals("Please write your feedback", screen.messageInput.getError().toString());
        assertFalse(screen.isFinishing());

        // With the backend stopped, the send shows the failure toast, closes its dialog, keeps the
        // screen open and stores nothing.
        backend.stop();
        screen.messageInput.setText("Hello");
        screen.sendFeedback(null);
        waitFor(() -> "Something went wrong. Please check your internet connection.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.loadingHelper.dialog.isShowing());
        assertFalse(screen.isFinishing());
        assertTrue(backend.feedbackFrom(dpId).isEmpty());
    }
}
