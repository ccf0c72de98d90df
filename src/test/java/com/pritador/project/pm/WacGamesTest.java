package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.SessionLogoutEvent;
import app.util.AppUtils;

/**
 * The casino lobbies. The home tab (HomeFragment, not built yet) opens them through its casino tiles
 * (GameItemClickListener) and banners (BannerPagerAdapter); these tests send the Intents those send.
 */
public class WacGamesTest extends AppTestSupport {

    /** Signs in with 1500 in the main wallet and 250 in the bonus wallet. */
    private String signInWithWallet() throws Exception {
        String dpId = signIn();
        // The headers are expected to show 1500 + 250 = 1750.
        backend.setWallet(dpId, 1500, 250);
        return dpId;
    }

    /** What a casino tile of the home tab sends (GameItemClickListener, any tile but the SSG one). */
    private Intent casinoTile(String menu, String submenu, int gameId, int gameType) {
        return new Intent(app, ActivityWacGameProviderList.class).putExtra("menu", menu)
                .putExtra("provider_type", submenu).putExtra("gameId", gameId).putExtra("gameType", gameType);
    }

    private static void waitForRows(RecyclerView list, int rows) throws InterruptedException {
        // Both the adapter count and the laid-out children must reach the number of rows, so that
        // findViewHolderForAdapterPosition finds a holder.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows);
    }

    private static void tapRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling runs the click's posted work, so the Intent it starts is recorded.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void casinoTileListsProvidersThenTheirGamesThenStartsAGame() throws Exception {
        signInWithWallet();
        // Both providers use the tile's gameId 5 and gameType 2, so both are listed.
        backend.addCasinoProvider(5, 2, "evo", "Evolution", "live");
        backend.addCasinoProvider(5, 2, "ezugi", "Ezugi", "live");
        backend.addProviderGame("evo", "501", "Lightning Roulette", "https://evo.example/roulette");
        backend.addProviderGame("evo", "502", "Crazy Time", "https://evo.example/crazy-time");

        ActivityWacGameProviderList providers = open(ActivityWacGameProviderList.class, casinoTile("Live Casino", "casino", 5, 2));
        waitForRows(providers.recyclerView, 2);
        // The wallet is waited for separately, because its reply may arrive after the list.
        waitFor(() -> texts(providers).contains("1750"));
        String shown = texts(providers);
        // The order is header, wallet total, then the providers in the order they were added.
        assertTrue(shown, shown.startsWith("Live Casino | 1750 | Evolution | Ezugi"));

        tapRow(providers.recyclerView, 0);
        Intent gamesIntent = nextScreen();
        assertEquals("Live Casino", gamesIntent.getStringExtra("menu"));
        assertEquals("evo", gamesIntent.getStringExtra("provider_id"));
        assertEquals("Evolution", gamesIntent.getStringExtra("provider_name"));
        assertEquals("live", gamesIntent.getStringExtra("system"));
        ActivityWacGameList games = open(ActivityWacGameList.class, gamesIntent);
        waitForRows(games.gameListView, 2);
        waitFor(() -> texts(games).contains("1750"));
        shown = texts(games);
        // Game names are shown upper-case, followed by the provider id.
        assertTrue(shown, shown.contains("LIGHTNING ROULETTE | evo"));
        assertTrue(shown, shown.contains("CRAZY TIME | evo"));

        tapRow(games.gameListView, 1);
        Intent gameIntent = nextScreen();
        // Row 1 is the second game added, id 502. "bazar" keeps the name in its original case.
        assertEquals("502", gameIntent.getStringExtra("id"));
        assertEquals("evo", gameIntent.getStringExtra("parent"));
        assertEquals("evo", gameIntent.getStringExtra("provider"));
        assertEquals("Crazy Time", gameIntent.getStringExtra("bazar"));
        ActivityWacGameWebView game = open(ActivityWacGameWebView.class, gameIntent);
        waitFor(() -> shadowOf(game.webView).getLastLoadedUrl() != null);
        assertTrue(shadowOf(game.webView).getLastLoadedUrl().startsWith("https://evo.example/crazy-time?"));

        // A session logout closes the game page.
        EventBus.getDefault().post(new SessionLogoutEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void worliTablesShowOnlyWhileTheirWindowIsOpen() throws Exception {
        signInWithWallet();
        // One window covers the whole day, and the other runs from 23:59:59 to midnight, so only
        // one Worli table is expected.
        backend.setWorliTableTiming(1, "00:00:00", "23:59:59");
        backend.setWorliTableTiming(3, "23:59:59", "00:00:00");
        backend.addCasinoTable(12, 1, 16280, "Worli Day", "worli", "https://worli.example/day");
        backend.addCasinoTable(12, 1, 15957, "Worli Night", "worli", "https://worli.example/night");
        backend.addCasinoTable(4, 1, 301, "Teen Patti", "tp", "https://tables.example/teen-patti");
        backend.addCasinoTable(4, 1, 302, "Andar Bahar", "tp", "https://tables.example/andar-bahar");

        ActivityWacGameProviderList worli = open(ActivityWacGameProviderList.class, casinoTile("Worli", "worli", 12, 1));
        waitForRows(worli.recyclerView, 1);
        String shown = texts(worli);
        assertTrue(shown, shown.contains("WORLI DAY"));
        assertFalse(shown, shown.contains("WORLI NIGHT"));

        // Other games list every table; the banner "Casino_Lobby" opens this one (BannerPagerAdapter).
        Intent banner = new Intent(app, ActivityWacGameProviderList.class).putExtra("menu", "Top Games")
                .putExtra("provider_type", "casino").putExtra("gameId", 4).putExtra("gameType", 1);
        ActivityWacGameProviderList tables = open(ActivityWacGameProviderList.class, banner);
        waitForRows(tables.recyclerView, 2);
        assertTrue(texts(tables).contains("TEEN PATTI | tp"));
        tapRow(tables.recyclerView, 1);
        Intent gameIntent = nextScreen();
        assertEquals(ActivityWacGameWebView.class.getName(), gameIntent.getComponent().getClassName());
        assertEquals("302", gameIntent.getStringExtra("id"));
        // For tables, "parent" is the gameId as text, "4". For provider games it is the provider
        // id.
        assertEquals("4", gameIntent.getStringExtra("parent"));
        assertEquals("tp", gameIntent.getStringExtra("provider"));
    }

    @Test
    public void ssgTileOpensTheLobbyPageOrItsGameList() throws Exception {
        signInWithWallet();
        backend.addSsgGame("9001", "Super Spade Poker", "ssg-poker", "https://ssg.example/poker");
        backend.addSsgGame("9002", "Spade Roulette", "ssg-roulette", "https://ssg.example/roulette");

        // The SSG tile (id 3) opens the lobby page when the home tab's SSG switch is on ...
        ActivitySsg lobby = open(ActivitySsg.class, new Intent(app, ActivitySsg.class));
        waitFor(() -> shadowOf(lobby.webView).getLastLoadedUrl() != null);
        assertTrue(shadowOf(lobby.webView).getLastLoadedUrl().startsWith("https://ssg.example/lobby?token="));

        // ... and the lobby's game list otherwise.
        ActivityWacSsg list = open(ActivityWacSsg.class, new Intent(app, ActivityWacSsg.class));
        waitForRows(list.gameList, 2);
        waitFor(() -> texts(list).contains("1750"));
        String shown = texts(list);
        // The list header reads "Live Casino - SSG", followed by the wallet total and then the
        // games in the order added.
        assertTrue(shown, shown.startsWith("Live Casino - SSG | 1750 | SUPER SPADE POKER | ssg-poker"));
        assertTrue(shown, shown.contains("SPADE ROULETTE | ssg-roulette"));
        tapRow(list.gameList, 0);
        Intent gameIntent = nextScreen();
        assertEquals("9001", gameIntent.getStringExtra("id"));
        // SSG games always carry "ssg" as parent, with the game's own provider string.
        assertEquals("ssg", gameIntent.getStringExtra("parent"));
        assertEquals("ssg-poker", gameIntent.getStringExtra("provider"));
        ActivityWacGameWebView game = open(ActivityWacGameWebView.class, gameIntent);
        waitFor(() -> shadowOf(game.webView).getLastLoadedUrl() != null);
        assertTrue(shadowOf(game.webView).getLastLoadedUrl().startsWith("https://ssg.example/poker?"));
    }

    @Test
    public void bonusAccountIsSentBackToTheDashboard() throws Exception {
        String dpId = signInWithWallet();
        // Account type 2 is the bonus account that the casino screen turns away.
        backend.setAccountType(dpId, 2);
        open(ActivitySsg.class, new Intent(app, ActivitySsg.class));
        AlertDialog[] shown = new AlertDialog[1];
        waitFor(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && d.isShowing())
                .findFirst().map(d -> shown[0] = (AlertDialog) d).isPresent());
        AlertDialog warning = shown[0];
        assertEquals("Bonus amount not applicable for casino, matka and lottery. Please use your main account.",
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(ActivityDashboard.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void expiredSessionShowsTheServerMessageInsteadOfABalance() throws Exception {
        signInWithWallet();
        // A bearer token the backend rejects leaves the wallet text empty, and the server's
        // message is shown as a toast.
        AppUtils.getPreferences(app).edit().putString("sp_bearer_token", "expired").apply();
        Intent gamesIntent = new Intent(app, ActivityWacGameList.class).putExtra("menu", "Live Casino")
                .putExtra("provider_id", "evo").putExtra("provider_name", "Evolution").putExtra("system", "live");
        ActivityWacGameList games = open(ActivityWacGameList.class, gamesIntent);
        waitFor(() -> "Unauthorized!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", games.walletAmount.getText().toString());
    }
}
