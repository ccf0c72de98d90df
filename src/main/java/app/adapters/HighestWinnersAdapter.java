/*
 * Binds a list of Winner entries to rows that show a name and an amount, inflating
 * item_highest_winners_list for each row. The list reference is kept as given and read by position
 * on each bind and count, so both follow its current contents.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.game.seven.R;

import java.util.List;

import app.models.Winner;

public class HighestWinnersAdapter extends RecyclerView.Adapter{
    public Context context;
    public List<Winner> items;

    public HighestWinnersAdapter(Context context, List<Winner> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.item_highest_winners_list, parent, false);
        return new HighestWinnerViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HighestWinnerViewHolder mainHolder = (HighestWinnerViewHolder) holder;
        final Winner item = items.get(position);

        mainHolder.nameTv.setText(item.name);
        // amount is shown as stored, with no call to AppUtils.formatAmount.
        mainHolder.amountTv.setText(item.amount);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Static nested class, so holders carry no adapter reference. They look up the two text views
     * once for each inflated row.
     */
    public static class HighestWinnerViewHolder extends RecyclerView.ViewHolder {

        public TextView nameTv;
        public TextView amountTv;

        public HighestWinnerViewHolder(View itemView) {
            super(itemView);

            nameTv = (TextView) itemView.findViewById(R.id.tvName);
            amountTv = itemView.findViewById(R.id.tvAmount);
        }
    }
}
