package app.history;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pritador.project.pm.ui.dashboard.HistoryFragmentDynamic;

/**
 * Span sizes for the two-column history grid: with an odd number of tiles the last one fills both
 * columns.
 */
public class TabSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final HistoryFragmentDynamic fragment;

    public TabSpanSizeLookup(HistoryFragmentDynamic fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        int size = fragment.tabList.size();
        return (size % 2 == 1 && position == size - 1) ? 2 : 1;
    }
}
