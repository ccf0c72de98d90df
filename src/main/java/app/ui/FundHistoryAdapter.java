/*
 * RecyclerView adapter that binds each HistoryFunds entry to a fund_history_data row. Credited and
 * debited are parsed as numbers and formatted through AppUtils.formatAmount, and the other fields
 * are shown as the raw strings.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.HistoryFunds;

import java.util.ArrayList;

import app.common.StringUtils;
import app.util.AppUtils;

public class FundHistoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<HistoryFunds> items;

    public FundHistoryAdapter(Context context, ArrayList<HistoryFunds> items) {
        this.context = context;
        this.items = items;
        // The adapter keeps the caller's list reference, and later changes to that list appear
        // only after a notify call.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.fund_history_data, viewGroup, false);
        return new FundHistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FundHistoryViewHolder viewHolder = (FundHistoryViewHolder) holder;
        viewHolder.particularView.setText(items.get(position).getParticular());

        // Double.parseDouble throws when credited is not numeric or is null, and that exception
        // escapes onBindViewHolder.
        String credited = String.valueOf(AppUtils.formatAmount(Double.parseDouble(items.get(position).getCredited())));
        viewHolder.creditedView.setText(credited);
        viewHolder.dateView.setText(items.get(position).getDate());
        // Prints the raw debited value to standard output on every bind, before it is parsed
        // below.
        System.out.println(StringUtils.newBuilder("debited").append(items.get(position).getDebited()).toString());

        String debited = String.valueOf(AppUtils.formatAmount(Double.parseDouble(items.get(position).getDebited())));
        viewHolder.debitedView.setText(debited);
        viewHolder.timeView.setText(items.get(position).getTime());
        viewHolder.commissionView.setText(items.get(position).getCommission());
        viewHolder.marketView.setText(items.get(position).getMarket());

    }

    /**
     * Looks up the seven row views once at creation, so binding only sets their text.
     */
    public class FundHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView commissionView, dateView, marketView, particularView, creditedView, debitedView, timeView;

        public FundHistoryViewHolder(View view) {
            super(view);
            dateView = view.findViewById(R.id.date_tv);
            particularView = view.findViewById(R.id.particular_tv);
            creditedView = view.findViewById(R.id.credited_tv);
            debitedView = view.findViewById(R.id.debited_tv);
            timeView = view.findViewById(R.id.time_tv);
            commissionView = view.findViewById(R.id.commission_tv);
            marketView = view.findViewById(R.id.market_tv);
        }
    }
}
