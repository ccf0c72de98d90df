package com.pritador.project.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.pritador.project.pm.ui.dashboard.HistoryFragmentDynamic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HistoryTabTest extends AppTestSupport {

    /** The dashboard's history tab. ActivityDashboard's tab graph starts at HomeFragment, which is not built yet,
     *  so a plain FragmentActivity hosts the tab as the dashboard's nav host would. */
    private static HistoryFragmentDynamic openTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HistoryFragmentDynamic tab = new HistoryFragmentDynamic();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    @Test
    public void showsTheTilesTheServerSwitchesOn() throws Exception {
        backend.setHistoryTab("Deposit History", false);
        startUp();
        HistoryFragmentDynamic tab = openTab();
        waitFor(() -> tab.recyclerView.getChildCount() == 6);
        assertEquals("Live Casino History | Game History | King Bazar History | Starline History | Withdraw History | Account Statement | ",
                texts(tab.requireActivity()));
        GridLayoutManager grid = (GridLayoutManager) tab.recyclerView.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(5));
    }

    @Test
    public void anOddLastTileFillsTheRow() throws Exception {
        startUp();
        HistoryFragmentDynamic tab = openTab();
        waitFor(() -> tab.recyclerView.getChildCount() == 7);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) tab.recyclerView.getLayoutManager()).getSpanSizeLookup();
        assertEquals(1, spans.getSpanSize(5));
        assertEquals(2, spans.getSpanSize(6));
    }

    @Test
    public void noBackendShowsTheNetworkError() throws Exception {
        startUp();
        backend.stop();
        HistoryFragmentDynamic tab = openTab();
        waitFor(() -> "Something went wrong. Please check your internet connection.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(tab.tabList.isEmpty());
    }
}
