/*
 * Shows PendingBet entries in the star-line result layout. The fields and the today/yesterday bid
 * label match the result transaction rows, but the bazar and game cells show bazar_id and game_id
 * as given. The label compares play_date with the device's current date formatted as yyyy-MM-dd.
 * Binding reads only the list item at the position.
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

import app.helpers.DateHelper;
import app.models.PendingBet;
import app.util.AppUtils;

public class StarLineResultAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<PendingBet> items;

    public StarLineResultAdapter(Context context, ArrayList<PendingBet> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public StarLineResultAdapter.StarLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.layout_for_star_line_result, parent, false);
        StarLineViewHolder rcv = new StarLineViewHolder(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        StarLineViewHolder mainHolder = (StarLineViewHolder) holder;
        mainHolder.bazarNameTv.setText(items.get(position).bazar_id);
        mainHolder.gameTv.setText(items.get(position).game_id);
        mainHolder.winningTv.setText(items.get(position).payment_id);
        // amount must parse as a double, or the bind throws. For example, "250" becomes 250.0
        // before it is passed to AppUtils.formatAmount.
        String amount = String.valueOf(AppUtils.formatAmount(Double.parseDouble(items.get(position).amount)));
        // Keeps only the text before the first space, so "10:30 AM" gives "10:30". This local
        // feeds only the output line below, and time must be non-null.
        String time = items.get(position).time.split(" ")[0];
        System.out.println("date" + time);
        // DateHelper.getDates is called here just to print its result to standard output.
        System.out.println("dates"+  DateHelper.getDates());
        Calendar c = Calendar.getInstance();
        // nextDay is read before c is moved forward, so it stays the current moment in the
        // device's default time zone.
        Date nextDay = c.getTime();
        c.add(Calendar.DAY_OF_YEAR, 1);
        Date nextDay1 = c.getTime();
        SimpleDateFormat FormatIndian = new SimpleDateFormat("yyyy-MM-dd");
        c.add(Calendar.DAY_OF_YEAR,2);
        Date nextDay2 = c.getTime();
        String startDateDay = FormatIndian.format(nextDay);
        // This uses contains, not equals, so a play_date with extra text around a matching date
        // still counts as today. play_date must be non-null.
        if(items.get(position).play_date.contains(startDateDay)){
			mainHolder.popupTv.setText("Today's Bid");
		} else {
			// Any other play_date gets this label, whatever day it holds.
			mainHolder.popupTv.setText("Yesterday's Bid");
		}
        mainHolder.popupTv.setTextColor(Color.WHITE);

        mainHolder.moneyTv.setText(amount);
        mainHolder.gameNameTv.setText(items.get(position).gtitle);
        mainHolder.dateTv.setText(items.get(position).play_date);
        mainHolder.statusTv.setText(items.get(position).result);
        mainHolder.transferTv.setText(items.get(position).payment_id);
        mainHolder.commissionTv.setText(items.get(position).payment_date);
        // timeTv gets the full time text, not the split part used for output above.
        mainHolder.timeTv.setText(items.get(position).time);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the eleven text views of layout_for_star_line_result once for each inflated row.
     */
    public class StarLineViewHolder extends RecyclerView.ViewHolder {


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

        public StarLineViewHolder(View itemView) {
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
