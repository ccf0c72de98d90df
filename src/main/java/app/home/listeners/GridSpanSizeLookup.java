/*
 * Span-size rule for a two-column home grid that lets an odd last item fill the whole row.
 */
package app.home.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pritador.project.pm.ui.home.HomeFragment;

import java.util.ArrayList;

public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    /**
     * The live list the adapter shows is read on each call, so later additions change the result
     * without a new lookup.
     */
    public final ArrayList items;

    public GridSpanSizeLookup(HomeFragment fragment, ArrayList s) {
        this.items = s;
    }

    // With an odd item count the last item fills both columns
    @Override
    public int getSpanSize(int position) {
        // Example: 5 items gives position 4 a span of 2 and every other position 1; 4 items or an
        // empty list gives 1 everywhere.
        if (items.size() % 2 == 0) {
            return 1;
        }
        return (position == items.size() - 1) ? 2 : 1;
    }
}
