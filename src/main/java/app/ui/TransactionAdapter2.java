/*
 * Binds a list of BitTrasaction rows into game1_history item views. onCreateViewHolder inflates
 * the item layout and keeps its text views in a TransactionViewHolder; onBindViewHolder then picks
 * a display name and copies winning amount, time, status and date into them. The adapter keeps the
 * caller's list reference, so later changes to that list appear after the usual RecyclerView
 * change notification.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.BitTrasaction;

import java.util.ArrayList;

import app.client.ViewModelHelper;
import app.util.AppUtils;

public class TransactionAdapter2 extends RecyclerView.Adapter {
    public Context context;

    /**
     * Indexed by adapter position; getItemCount returns its size, so the list must be non-null
     * before the RecyclerView asks for a count.
     */
    public ArrayList<BitTrasaction> transactions;

    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText;

        public TextView gameNameText;

        public TextView statusText;

        public TextView timeText;

        public TextView amountText;

        /**
         * Looks up each text view once per inflated row, so binding does not repeat findViewById.
         */
        public TransactionViewHolder(View itemView) {
            super(itemView);
            this.gameNameText = (TextView) itemView.findViewById(R.id.game_name_tv_transaction);
            this.dateText = (TextView) itemView.findViewById(R.id.date_tv_transaction);
            this.statusText = (TextView) itemView.findViewById(R.id.status_tv_transaction);
            this.amountText = (TextView) itemView.findViewById(R.id.money_tv_transaction);
            this.timeText = (TextView) itemView.findViewById(R.id.time_tv_transaction);
            TextView wTransferView = (TextView) itemView.findViewById(R.id.w_transfer_tv_tran);
        }
    }

    @Override
    public int getItemCount() {
        return this.transactions.size();
    }

    public TransactionAdapter2(Context context, ArrayList<BitTrasaction> transactions) {
        this.context = context;

        this.transactions = transactions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.game1_history, viewGroup, false);
        return new TransactionViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        TransactionViewHolder viewHolder1 = (TransactionViewHolder) viewHolder;

        String name = this.transactions.get(i).getBazarName();

        // Falls back to the wallet transfer label when the bazar name is not usable
        if (!AppUtils.isNotEmpty(name) || ViewModelHelper.isInvalidText(name)) {
            String walletTransfer = this.transactions.get(i).getWalletTransfer();
            // Cases: a usable bazar name is kept; an empty or invalid one is replaced by a valid
            // wallet label or by an empty wallet label, but an invalid non-empty wallet label
            // leaves the invalid bazar name in place.
            if (!AppUtils.isNotEmpty(walletTransfer) || !ViewModelHelper.isInvalidText(walletTransfer)) {
                name = walletTransfer;
            }
        }

        // An empty name left by the block above always ends as the wallet label, even one that
        // isInvalidText rejects.
        if (!AppUtils.isNotEmpty(name)) {
            name = this.transactions.get(i).getWalletTransfer();
        }

        viewHolder1.gameNameText.setText(name);
        // Every field is set from the item at i on each bind, so recycled views never keep text
        // from another row.
        viewHolder1.amountText.setText(this.transactions.get(i).getWiningAmount());
        viewHolder1.timeText.setText(this.transactions.get(i).getTime());
        viewHolder1.statusText.setText(this.transactions.get(i).getStatus());
        viewHolder1.dateText.setText(this.transactions.get(i).getDate());
    }
}
