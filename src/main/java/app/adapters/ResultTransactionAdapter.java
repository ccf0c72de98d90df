/*
 * Shows BetResult entries as result rows with bazar and game titles, a formatted amount, time,
 * play date, result text and payment fields. Each row also gets a bid label, today's or
 * yesterday's, found by comparing play_date with the current device date formatted as yyyy-MM-dd.
 * Binding reads only the list item at the position, and the adapter keeps no other per-row state.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.game.seven.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.models.BetResult;
import app.util.AppUtils;

public class ResultTransactionAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<BetResult> items;

    public ResultTransactionAdapter(Context context, ArrayList<BetResult> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.king_result_item, parent, false);
        ResultViewHolder rcv = new ResultViewHolder(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ResultViewHolder mainHolder = (ResultViewHolder) holder;
        mainHolder.bazarNameTv.setText(items.get(position).bazar_title);
        mainHolder.gameTv.setText(items.get(position).game_title);
        // payment_id fills two cells, winningTv here and transferTv further down.
        mainHolder.winningTv.setText(items.get(position).payment_id);
        // amount must parse as a double, or the bind throws. For example, "1500" becomes 1500.0
        // and is then passed to AppUtils.formatAmount.
        String amount = String.valueOf(AppUtils.formatAmount(Double.parseDouble(items.get(position).amount)));
        String time = items.get(position).time;
        mainHolder.timeTv.setText(time);
        Calendar c = Calendar.getInstance();
        // nextDay is taken before c is moved forward, so the add calls that follow do not change
        // it. It holds the current moment in the device's default time zone.
        Date nextDay = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date nextDay1 = c.getTime();
        // The default locale and time zone apply. The pattern gives a four-digit year, a two-digit
        // month and a two-digit day, joined by hyphens.
        SimpleDateFormat FormatIndian = new SimpleDateFormat("yyyy-MM-dd");
        c.add(Calendar.DAY_OF_YEAR,2);
        Date nextDay2 = c.getTime();
        String startDateDay = FormatIndian.format(nextDay);
        // This uses contains, not equals, so a play_date with a time or other text after the date
        // still counts as today when the date part matches. play_date must be non-null.
        if(items.get(position).play_date.contains(startDateDay)){
			mainHolder.popupTv.setText("Today's Bid");
		} else {
			// Every other play_date gets this label, whatever day it holds.
			mainHolder.popupTv.setText("Yesterday's Bid");
		}
        // White text is set on every bind, whichever label was chosen.
        mainHolder.popupTv.setTextColor(Color.WHITE);
        mainHolder.moneyTv.setText(amount);
        mainHolder.gameNameTv.setText(items.get(position).gtitle);
        mainHolder.dateTv.setText(items.get(position).play_date);
        mainHolder.statusTv.setText(items.get(position).result);
        mainHolder.transferTv.setText(items.get(position).payment_id);
        mainHolder.commissionTv.setText(items.get(position).payment_date);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the eleven text views of king_result_item once for each inflated row.
     */
    public class ResultViewHolder extends RecyclerView.ViewHolder {


        public TextView gameNameTv;
        public TextView gameTv;
        public TextView dateTv;
        public TextView statusTv;
        public TextView bazarNameTv;
        public TextView moneyTv;
        public TextView popupTv;
        public TextView winningTv;
        public TextView timeTv;
        public TextView transferTv;
        public TextView commissionTv;

        public ResultViewHolder(View itemView) {
            super(itemView);

            gameNameTv = (TextView) itemView.findViewById(R.id.game_name_tv_transaction);
            gameTv = (TextView) itemView.findViewById(R.id.game_tv_transaction);
            dateTv = (TextView) itemView.findViewById(R.id.date_tv_transaction);
            statusTv = (TextView) itemView.findViewById(R.id.status_tv_transaction);
            bazarNameTv = (TextView) itemView.findViewById(R.id.bazar_name_tv_trasaction);
            moneyTv = (TextView) itemView.findViewById(R.id.money_tv_transaction);
            popupTv = (TextView) itemView.findViewById(R.id.pop_uptexts);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv_transaction);
            popupTv = (TextView) itemView.findViewById(R.id.pop_uptexts);
            winningTv = (TextView) itemView.findViewById(R.id.winning_tv_transaction);
            transferTv = (TextView) itemView.findViewById(R.id.w_transfer_tv_tran);
            commissionTv = (TextView) itemView.findViewById(R.id.commission_tv_transaction);
        }
    }
}
