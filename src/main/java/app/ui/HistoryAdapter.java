/*
 * Binds a list of CrazyMatkaModel records to rows of instant_warli_history_adapter_layout.
 * onCreateViewHolder inflates a row and wraps it in HistoryViewHolder, which looks up its eleven
 * TextViews once. onBindViewHolder then copies the model at the given position into those views.
 * The list is stored as passed in, so the item count follows any later change the caller makes to
 * it, though rows refresh only after a notify call.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.CrazyMatkaModel;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<CrazyMatkaModel> items;

    public HistoryAdapter(Context context2, ArrayList<CrazyMatkaModel> items2) {
        this.context = context2;
        this.items = items2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing attachToRoot as false lets RecyclerView add the row itself while the parent
        // still supplies the layout params.
        return new HistoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.instant_warli_history_adapter_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder creates only HistoryViewHolder instances.
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        CrazyMatkaModel crazyMatkaModel = this.items.get(i);
        historyViewHolder.bazarName.setText(crazyMatkaModel.getBazar_name());
        historyViewHolder.transactionId.setText(crazyMatkaModel.getTransaction_id());
        // Values wrapped in String.valueOf are passed as text; an int handed straight to setText
        // would be looked up as a string resource id.
        historyViewHolder.roundId.setText(String.valueOf(crazyMatkaModel.getRound_id()));
        historyViewHolder.date.setText(crazyMatkaModel.getDate());
        historyViewHolder.game.setText(String.valueOf(crazyMatkaModel.getGame()));
        historyViewHolder.point.setText(String.valueOf(crazyMatkaModel.getPoint()));
        historyViewHolder.status.setText(crazyMatkaModel.getStatus());
        historyViewHolder.winningPoint.setText(String.valueOf(crazyMatkaModel.getWinningPoint()));
        historyViewHolder.commission.setText(crazyMatkaModel.getCommission());
        historyViewHolder.walletTransfer.setText(String.valueOf(crazyMatkaModel.getWalletTransfer()));
        historyViewHolder.time.setText(crazyMatkaModel.getTime());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Keeps the row's views so that binding does not repeat findViewById on every scroll.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView bazarName;
        public final TextView commission;
        public final TextView date;
        public final TextView game;
        public final TextView point;
        public final TextView roundId;
        public final TextView status;
        public final TextView time;
        public final TextView transactionId;
        public final TextView walletTransfer;
        public final TextView winningPoint;

        /**
         * Each id must name a TextView in the inflated layout: a missing id leaves the field null,
         * and a view of another type makes the cast throw.
         */
        public HistoryViewHolder(View view) {
            super(view);
            this.bazarName = (TextView) view.findViewById(R.id.tvBazarName);
            this.transactionId = (TextView) view.findViewById(R.id.tvTransactionId);
            this.roundId = (TextView) view.findViewById(R.id.tvRoundId);
            this.date = (TextView) view.findViewById(R.id.tvDate);
            this.game = (TextView) view.findViewById(R.id.tvGame);
            this.point = (TextView) view.findViewById(R.id.tvPoint);
            this.status = (TextView) view.findViewById(R.id.tvStatus);
            this.winningPoint = (TextView) view.findViewById(R.id.tvWinningPoint);
            this.commission = (TextView) view.findViewById(R.id.tvCommission);
            this.walletTransfer = (TextView) view.findViewById(R.id.tvWalletTransfer);
            this.time = (TextView) view.findViewById(R.id.tvTime);
        }
    }
}
