/*
 * Binds a list of ExchangeHistoryModel entries to rows of a RecyclerView. Each row inflates
 * exchange_history_adapter_layout, a view holder finds its text and layout views once, and
 * onBindViewHolder copies the entry's fields into them. The filter string fixed at construction
 * decides the row shape: for "my_bid" and "loss" the status and commission parts are hidden and
 * the bid details are shown instead.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.ExchangeHistoryModel;

import java.util.ArrayList;

public class ExchangeHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Fixed at construction and compared on every bind; it must be non-null because equals is
     * called on it.
     */
    public final String filter;
    public final Context context;
    /**
     * Held by reference, not copied; getItemCount reads its size each time, so changes to the list
     * show once the adapter is notified.
     */
    public final ArrayList<ExchangeHistoryModel> items;

    public ExchangeHistoryAdapter(Context context, ArrayList<ExchangeHistoryModel> items, String filter) {
        this.context = context;
        this.filter = filter;
        this.items = items;
    }

    /**
     * Looks up every child view once per inflated row, so binds reuse the references instead of
     * searching the view tree again.
     */
    public static class ExchangeHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView betDate;
        public TextView betTime;
        public TextView marketId;
        public TextView transactionId;
        public TextView payableAmount;
        public TextView transactionType;
        public TextView commissionAmount;
        public TextView status;
        public LinearLayout statusLayout;
        public View commissionSeparator;
        public LinearLayout commissionLayout;
        public LinearLayout myBidLayout;
        public TextView run;
        public TextView marketName;
        public TextView rate;
        public TextView runnerName;
        public TextView stake;
        public TextView betType;

        /**
         * Every id must exist in exchange_history_adapter_layout; a missing one leaves its field
         * null, and the first bind that touches it fails.
         */
        public ExchangeHistoryViewHolder(View view) {
            super(view);
            this.betDate = (TextView) view.findViewById(R.id.tvBetDate);
            this.betTime = (TextView) view.findViewById(R.id.tvBetTime);
            this.marketId = (TextView) view.findViewById(R.id.tvMarketId);
            this.transactionId = (TextView) view.findViewById(R.id.tvTransactionId);
            this.payableAmount = (TextView) view.findViewById(R.id.tvPayableAmount);
            this.transactionType = (TextView) view.findViewById(R.id.tvTransactionType);
            this.commissionAmount = (TextView) view.findViewById(R.id.tvCommissionAmount);
            this.status = (TextView) view.findViewById(R.id.tvStatus);
            this.statusLayout = (LinearLayout) view.findViewById(R.id.llStatus);
            this.commissionSeparator = view.findViewById(R.id.vCommissionAmountSeparator);
            this.commissionLayout = (LinearLayout) view.findViewById(R.id.llCommissionAmount);
            this.myBidLayout = (LinearLayout) view.findViewById(R.id.llMyBid);
            this.run = (TextView) view.findViewById(R.id.tvRun);
            this.marketName = (TextView) view.findViewById(R.id.tvMarketName);
            this.rate = (TextView) view.findViewById(R.id.tvRate);
            this.runnerName = (TextView) view.findViewById(R.id.tvRunnerName);
            this.stake = (TextView) view.findViewById(R.id.tvStake);
            this.betType = (TextView) view.findViewById(R.id.tvBetType);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the row gets matching layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.exchange_history_adapter_layout, parent, false);
        return new ExchangeHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ExchangeHistoryViewHolder
        // instances.
        ExchangeHistoryViewHolder exchangeViewHolder = (ExchangeHistoryViewHolder) holder;
        // These eight fields are filled for every filter value.
        exchangeViewHolder.betDate.setText(items.get(position).getBetDate());
        exchangeViewHolder.betTime.setText(items.get(position).getBetTime());
        exchangeViewHolder.marketId.setText(items.get(position).getMarketId());
        exchangeViewHolder.transactionId.setText(items.get(position).getTransactionId());
        exchangeViewHolder.payableAmount.setText(items.get(position).getPayableAmount());
        exchangeViewHolder.transactionType.setText(items.get(position).getTransactionType());
        exchangeViewHolder.commissionAmount.setText(items.get(position).getCommissionAmount());
        exchangeViewHolder.status.setText(items.get(position).getStatus());

        // The filter never changes for this adapter, so a recycled row only ever went through this
        // same branch, and visibility set here never carries over into a row of the other shape.
        // For example, "loss" hides status and commission and fills run, market, rate, runner,
        // stake and bet type.
        if (filter.equals("my_bid") || filter.equals("loss")) {
            exchangeViewHolder.statusLayout.setVisibility(View.GONE);
            exchangeViewHolder.commissionSeparator.setVisibility(View.GONE);
            exchangeViewHolder.commissionLayout.setVisibility(View.GONE);
            exchangeViewHolder.myBidLayout.setVisibility(View.VISIBLE);
            exchangeViewHolder.run.setText(items.get(position).getRun());
            exchangeViewHolder.marketName.setText(items.get(position).getMarketName());
            exchangeViewHolder.rate.setText(items.get(position).getRate());
            exchangeViewHolder.runnerName.setText(items.get(position).getRunnerName());
            exchangeViewHolder.stake.setText(items.get(position).getStake());
            exchangeViewHolder.betType.setText(items.get(position).getBetType());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
