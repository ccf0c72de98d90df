package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The highest winners. ProfileFragment, which opens it, is not built yet: the tests send its plain Intent. */
public class HighestWinnersTest extends AppTestSupport {

    @Test
    public void listsTheWinnersHighestFirst() throws Exception {
        // Added out of order, so the expected order can only come from sorting by amount, highest
        // first.
        backend.addWinner("Ravi", 12500);
        backend.addWinner("Meena", 48000);
        backend.addWinner("Arjun", 30100);
        startUp();

        ActivityHighestWinners screen = open(ActivityHighestWinners.class, new Intent(app, ActivityHighestWinners.class));
        waitFor(() -> screen.winnersList.getChildCount() == 3);
        // Checked as the tail of the screen's texts, since other texts on the screen come before
        // the rows.
        assertTrue(texts(screen), texts(screen).endsWith("Meena | 48000 | Arjun | 30100 | Ravi | 12500 | "));
    }

    @Test
    public void noBackendShowsTheNetworkError() throws Exception {
        startUp();
        // Stopped after startUp, so start-up succeeds and only this screen's own request fails.
        backend.stop();
        ActivityHighestWinners screen = open(ActivityHighestWinners.class, new Intent(app, ActivityHighestWinners.class));
        waitFor(() -> "Something went wrong. Please check your internet connection.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, screen.winnersList.getChildCount());
    }
}
