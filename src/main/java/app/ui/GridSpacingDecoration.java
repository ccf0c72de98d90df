/*
 * Adds gaps between the cells of a two-column RecyclerView grid; only the spacing argument is kept
 * from the constructor.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public GridSpacingDecoration(int columns, int spacing, boolean flag, int start) {
        this.spacing = spacing;
    }

    // Splits the spacing between the two columns and adds it above every row but the first
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view) - 0;
        if (childAdapterPosition >= 0) {
            // With spacing 10, column 0 gets left 0 and right 5, column 1 gets left 5 and right 0,
            // and positions 2 and up get top 10.
            int i = childAdapterPosition % 2;
            rect.left = (this.spacing * i) / 2;
            rect.right = this.spacing - (((i + 1) * this.spacing) / 2);
            if (childAdapterPosition >= 2) {
                rect.top = this.spacing;
            }
        } else {
            // A view with no adapter position, such as one being removed, gets no offset on any
            // side.
            rect.left = 0;
            rect.top = 0;
            rect.bottom = 0;
            rect.right = 0;
        }
    }
}
