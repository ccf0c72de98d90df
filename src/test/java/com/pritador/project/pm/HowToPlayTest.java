package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.util.List;

import app.util.AppUtils;

/** How to play and the tutorials. ProfileFragment, which opens both, is not built yet: the tests send its plain Intents. */
public class HowToPlayTest extends AppTestSupport {

    @Test
    public void showsThePageInTheChosenLanguageAndPlaysTheVideo() throws Exception {
        backend.setHowToPlayVideo("https://video.example/how-to-play");
        // Each section is given as body then title. The screen shows every body ending in a
        // newline.
        backend.setHowToPlay("en", List.of("Bids close ten minutes before the result.", "Instructions"),
                List.of("Pick a bazar, a game and your digits.", "How to Play"), List.of("One account per player.", "Game Policy"), "Watch our video");
        backend.setHowToPlay("hi", List.of("Parinam se das minat pahle boli band.", "Nirdesh"),
                List.of("Bazar aur ank chunen.", "Kaise Khelen"), List.of("Ek khiladi, ek khata.", "Khel Niti"), "Video dekhen");
        startUp();

        HowToPlay screen = open(HowToPlay.class, new Intent(app, HowToPlay.class));
        waitFor(() -> screen.howToPlayLabel.getText().toString().equals("How to Play"));
        assertTrue(texts(screen), texts(screen).contains("Bids close ten minutes before the result.\n | Instructions | How to Play | "
                + "Pick a bazar, a game and your digits.\n | Game Policy | One account per player.\n | Watch our video | "));

        // Position 1 is "hi". The choice is saved in preferences and the page reloads in that
        // language.
        screen.localeSpinner.setSelection(1);
        waitFor(() -> screen.howToPlayLabel.getText().toString().equals("Kaise Khelen"));
        assertEquals("hi", AppUtils.getPreferences(app).getString("sp_set_current_locale_code", null));
        assertEquals("Nirdesh", screen.instructionsText.getText().toString());

        // pressPlay toggles. The first press shows the video and loads its URL, the second hides
        // it again.
        screen.pressPlay(screen.playVideoIcon);
        assertEquals(View.VISIBLE, screen.videoView.getVisibility());
        assertEquals("https://video.example/how-to-play", shadowOf(screen.videoView).getLastLoadedUrl());
        screen.pressPlay(screen.playVideoIcon);
        assertEquals(View.GONE, screen.videoView.getVisibility());
    }

    @Test
    public void tutorialsLoadTheVideosPage() throws Exception {
        backend.setTutorialsUrl("https://tutorials.example/pm-videos");
        startUp();
        ActivityTutorials screen = open(ActivityTutorials.class, new Intent(app, ActivityTutorials.class));
        waitFor(() -> "https://tutorials.example/pm-videos".equals(shadowOf(screen.webView).getLastLoadedUrl()));
        // The tutorials page needs JavaScript enabled.
        assertTrue(screen.webView.getSettings().getJavaScriptEnabled());
    }
}
