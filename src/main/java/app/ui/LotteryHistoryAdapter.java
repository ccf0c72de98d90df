/*
 * RecyclerView adapter for lottery history rows. Each row's date, time, amount, transaction id and
 * reason come from the matching LotteryHistoryModel. The status text is one string fixed at
 * construction and shown on every row.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.LotteryHistoryModel;

import java.util.ArrayList;

public class LotteryHistoryAdapter extends RecyclerView.Adapter<LotteryHistoryAdapter.HistoryViewHolder> {

    public final Context context;
    /**
     * Every row shows this value, whatever its item holds.
     */
    public final String status;
    /**
     * The list is kept as passed, not copied, so the count and rows follow it; callers that change
     * it need to notify the adapter.
     */
    public final ArrayList<LotteryHistoryModel> items;

    public LotteryHistoryAdapter(Context context, ArrayList<LotteryHistoryModel> items, String status) {
        this.context = context;
        this.status = status;
        this.items = items;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself.
        View v = LayoutInflater.from(context).inflate(R.layout.lottery_history_adapter_layout,parent,false);
        return new HistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder future, final int position) {
        // Row views are reused, so every field is set on each bind to overwrite the previous row's
        // text.
        future.dateView.setText(items.get(position).getDate());
        future.timeView.setText(items.get(position).getTime());
        future.amountView.setText(items.get(position).getAmount());
        future.transactionIdView.setText(items.get(position).getTransactionId());
        future.statusView.setText(status);
        future.reasonView.setText(items.get(position).getReason());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the six row text views, looked up once per inflated row instead of on each bind.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder{
        public TextView dateView;
        public TextView timeView;
        public TextView amountView;
        public TextView reasonView;
        public TextView transactionIdView;
        public TextView statusView;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.tvBetDate);
            timeView = itemView.findViewById(R.id.tvBetTime);
            amountView = itemView.findViewById(R.id.tvAmount);
            statusView = itemView.findViewById(R.id.tvStatus);
            reasonView = itemView.findViewById(R.id.tvReason);
            transactionIdView = itemView.findViewById(R.id.tvTransactionId);
        }
    }
}
