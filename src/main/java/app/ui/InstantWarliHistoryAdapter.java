/*
 * Shows instant warli history records in a RecyclerView, one row per model. Rows are inflated from
 * one layout, and their TextViews are looked up once in the ViewHolder. Each bind copies one
 * model's fields into those views as text. The list is kept by reference, so its size at the
 * moment of each call decides how many rows the adapter reports.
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
import com.pritador.project.pm.pojo.InstantWarliModel;

import java.util.ArrayList;

public class InstantWarliHistoryAdapter extends RecyclerView.Adapter<InstantWarliHistoryAdapter.ViewHolder> {
    public final Context context;
    /**
     * Stored without copying, so the caller's list and the adapter's list are the same object.
     */
    public final ArrayList<InstantWarliModel> models;

    public InstantWarliHistoryAdapter(Context context, ArrayList<InstantWarliModel> models) {
        this.context = context;
        this.models = models;
    }

    @NonNull
    @Override
    public InstantWarliHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only to supply layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.instant_warli_history_adapter_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InstantWarliHistoryAdapter.ViewHolder holder, int i) {
        // i is an adapter position, so it must be below models.size(), which getItemCount reports.
        InstantWarliModel model = models.get(i);
        holder.bazarNameView.setText(model.getBazar_name());
        holder.transactionIdView.setText(model.getTransaction_id());
        // Round id, game, point, winning point and wallet transfer are wrapped in String.valueOf
        // so they are set as text, since a bare int passed to setText is read as a resource id.
        holder.roundIdView.setText(String.valueOf(model.getRound_id()));
        holder.dateView.setText(model.getDate());
        holder.gameView.setText(String.valueOf(model.getGame()));
        holder.pointView.setText(String.valueOf(model.getPoint()));
        holder.statusView.setText(model.getStatus());
        holder.winningPointView.setText(String.valueOf(model.getWinningPoint()));
        holder.commissionView.setText(model.getCommission());
        holder.walletTransferView.setText(String.valueOf(model.getWalletTransfer()));
        holder.timeView.setText(model.getTime());
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Holds the eleven TextViews of one row, found once when the row is created so binding does
     * not search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView bazarNameView;
        public final TextView transactionIdView;
        public final TextView roundIdView;
        public final TextView dateView;
        public final TextView gameView;
        public final TextView pointView;
        public final TextView statusView;
        public final TextView winningPointView;
        public final TextView commissionView;
        public final TextView walletTransferView;
        public final TextView timeView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bazarNameView = itemView.findViewById(R.id.tvBazarName);
            transactionIdView = itemView.findViewById(R.id.tvTransactionId);
            roundIdView = itemView.findViewById(R.id.tvRoundId);
            dateView = itemView.findViewById(R.id.tvDate);
            gameView = itemView.findViewById(R.id.tvGame);
            pointView = itemView.findViewById(R.id.tvPoint);
            statusView = itemView.findViewById(R.id.tvStatus);
            winningPointView = itemView.findViewById(R.id.tvWinningPoint);
            commissionView = itemView.findViewById(R.id.tvCommission);
            walletTransferView = itemView.findViewById(R.id.tvWalletTransfer);
            timeView = itemView.findViewById(R.id.tvTime);
        }
    }

}
