package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.game.seven.R;
import com.pritador.project.pm.DailyBhav;
import com.pritador.project.pm.pojo.BhavResponse;

import java.util.ArrayList;

/**
 * The rows of the daily bhav list: each game's name (bhav) and its rate (game).
 */
public class BhavAdapter extends RecyclerView.Adapter<BhavAdapter.BhavViewHolder> {
    public final DailyBhav activity;
    /**
     * This is the list passed in, not a copy, so the activity's later changes appear only after it
     * calls a notify method.
     */
    public final ArrayList<BhavResponse> items;

    public BhavAdapter(DailyBhav activity, ArrayList<BhavResponse> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public BhavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        return new BhavViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_daily_bhav, parent, false));
    }

    @Override
    public void onBindViewHolder(BhavViewHolder holder, int position) {
        BhavResponse item = items.get(position);
        // The name view shows getBhav and the rate view shows getGame.
        holder.nameTv.setText(item.getBhav());
        holder.rateTv.setText(item.getGame());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Both text views are looked up once per holder, so binding does no view lookups.
     */
    public static class BhavViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameTv;
        public final TextView rateTv;

        public BhavViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tvGameName);
            rateTv = itemView.findViewById(R.id.tvBhav);
        }
    }
}
