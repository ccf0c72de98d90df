/*
 * RecyclerView adapter that shows one BitTrasaction per row, inflating R.layout.transaction_data
 * and filling twelve TextViews from the item's getters. onCreateViewHolder looks up the views once
 * per inflated row, and onBindViewHolder refills them for position i whenever a row is reused. The
 * row banner reads "Today's Bid" or "Yesterday's Bid" depending on whether the date part of
 * getTime matches DateUtils.today().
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

import app.common.StringUtils;
import app.util.AppUtils;

import java.util.ArrayList;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {
    public Context context;
    /**
     * Held by reference, not copied, so each bind reads whatever the caller's list holds at that
     * moment. It must not be null, since getItemCount calls size().
     */
    public java.util.ArrayList<BitTrasaction> items;

    /**
     * Caches each row's TextViews so findViewById runs once per inflated row rather than on every
     * bind.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        public TextView bazarNameTv;
        public TextView commissionTv;
        public TextView dateTv;
        public TextView gameNameTv;
        public TextView gameTv;
        public TextView gameTypeTv;
        public TextView moneyTv;
        public TextView popupText;
        public TextView statusTv;
        public TextView timeTv;
        public TextView walletTransferTv;
        public TextView winningTv;

        public TransactionViewHolder(View view) {
            super(view);
            this.gameNameTv = (TextView) view.findViewById(R.id.game_name_tv_transaction);
            this.gameTv = (TextView) view.findViewById(R.id.game_tv_transaction);
            this.dateTv = (TextView) view.findViewById(R.id.date_tv_transaction);
            this.gameTypeTv = (TextView) view.findViewById(R.id.game_type_tv_transation);
            this.statusTv = (TextView) view.findViewById(R.id.status_tv_transaction);
            this.bazarNameTv = (TextView) view.findViewById(R.id.bazar_name_tv_trasaction);
            this.moneyTv = (TextView) view.findViewById(R.id.money_tv_transaction);
            this.popupText = (TextView) view.findViewById(R.id.pop_uptexts);
            this.timeTv = (TextView) view.findViewById(R.id.time_tv_transaction);
            this.winningTv = (TextView) view.findViewById(R.id.winning_tv_transaction);
            this.walletTransferTv = (TextView) view.findViewById(R.id.w_transfer_tv_tran);
            this.commissionTv = (TextView) view.findViewById(R.id.commission_tv_transaction);
        }
    }

    public TransactionAdapter(Context context, java.util.ArrayList<BitTrasaction> arrayList) {
        this.context = context;
        this.items = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public TransactionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing viewGroup
        // still lets the layout's params be resolved against the parent.
        return new TransactionViewHolder(LayoutInflater.from(this.context).inflate(R.layout.transaction_data, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(TransactionViewHolder transactionViewHolder, int i) {
        transactionViewHolder.bazarNameTv.setText(this.items.get(i).getBazarName());
        transactionViewHolder.gameTv.setText(this.items.get(i).getGame());
        transactionViewHolder.winningTv.setText(this.items.get(i).getWiningAmount());
        // Money must be a numeric string: Double.parseDouble throws NumberFormatException on text
        // such as "abc" and NullPointerException on null, which ends the bind. The value returned
        // by AppUtils.formatAmount is what moneyTv shows.
        String valueOf = String.valueOf(AppUtils.formatAmount(Double.parseDouble(this.items.get(i).getMoney())));
        // Time is expected as "date time" with a space, for example "2024-03-05 14:30"; without a
        // space the time part is left empty.
        String[] split = this.items.get(i).getTime().split(" ");
        String str = split[0];
        String str2 = split.length > 1 ? split[1] : "";
        // Logs the date part and today's value to standard output for every bound row.
        java.lang.System.out.println("date" + str);
        java.lang.System.out.println(StringUtils.newBuilder("dates").append(dates.DateUtils.today()).toString());
        // Plain string equality, so the banner says today only when the date part matches
        // today()'s text exactly. Every other date, older ones included, gets "Yesterday's Bid".
        if (str.equals(dates.DateUtils.today())) {
            transactionViewHolder.popupText.setText("Today's Bid");
        } else {
            transactionViewHolder.popupText.setText("Yesterday's Bid");
        }
        transactionViewHolder.popupText.setTextColor(-1);
        // The shown time comes from getDtime, not from the split of getTime above.
        transactionViewHolder.timeTv.setText(this.items.get(i).getDtime());
        transactionViewHolder.moneyTv.setText(valueOf);
        transactionViewHolder.gameTypeTv.setText(this.items.get(i).getGameType());
        transactionViewHolder.gameNameTv.setText(this.items.get(i).getGameName());
        transactionViewHolder.dateTv.setText(this.items.get(i).getDate());
        transactionViewHolder.statusTv.setText(this.items.get(i).getStatus());
        transactionViewHolder.walletTransferTv.setText(this.items.get(i).getWalletTransfer());
        transactionViewHolder.commissionTv.setText(this.items.get(i).getCommission());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }
}
