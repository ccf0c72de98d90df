package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.pritador.game.seven.R;

import org.junit.Test;

/** The daily bhav. ProfileFragment, which opens it, is not built yet: the tests send its plain Intent. */
public class DailyBhavTest extends AppTestSupport {

    @Test
    public void eachTabListsItsRates() throws Exception {
        // Each key is one of the three lists: games-bhav for the first tab, then king-bazar-bhav
        // and starline-bhav.
        backend.addBhav("games-bhav", "Single", "10 ka 95");
        backend.addBhav("games-bhav", "Jodi", "10 ka 950");
        backend.addBhav("king-bazar-bhav", "Single Digit", "10 ka 90");
        backend.addBhav("king-bazar-bhav", "Jodi Digit", "10 ka 900");
        backend.addBhav("starline-bhav", "Single Panna", "10 ka 1400");
        backend.addBhav("starline-bhav", "Double Panna", "10 ka 2800");
        startUp();

        DailyBhav screen = open(DailyBhav.class, new Intent(app, DailyBhav.class));
        waitFor(() -> screen.recyclerView.getChildCount() == 2);
        // endsWith, because the screen's titles and tabs come before the rows; the first tab opens
        // on games-bhav.
        assertTrue(texts(screen), texts(screen).endsWith("Single | 10 ka 95 | Jodi | 10 ka 950 | "));

        screen.findViewById(R.id.tvKingBazarBhav).performClick();
        waitFor(() -> texts(screen).endsWith("Single Digit | 10 ka 90 | Jodi Digit | 10 ka 900 | "));

        screen.findViewById(R.id.tvStarlineBhav).performClick();
        waitFor(() -> texts(screen).endsWith("Single Panna | 10 ka 1400 | Double Panna | 10 ka 2800 | "));
        assertEquals(View.GONE, screen.emptyText.getVisibility());
    }

    @Test
    public void aListWithNoRatesShowsTheEmptyText() throws Exception {
        backend.addBhav("games-bhav", "Single", "10 ka 95");
        startUp();
        DailyBhav screen = open(DailyBhav.class, new Intent(app, DailyBhav.class));
        waitFor(() -> screen.recyclerView.getChildCount() == 1);

        // The tab's click handler is called with a null view. Starline has no rates here.
        screen.starlineBhav(null);
        // An empty list shows the empty text instead of rows.
        waitFor(() -> screen.emptyText.getVisibility() == View.VISIBLE);
        assertTrue(texts(screen), texts(screen).contains("No bhav found"));
    }
}
