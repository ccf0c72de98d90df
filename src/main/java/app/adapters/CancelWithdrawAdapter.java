/*
 * Lists CancelWithdraw entries, one row per entry, showing particulars, credited and debited
 * amounts, date, time, commission and market, plus a cancel button. The fragment passed in is kept
 * so that CancelWithdrawClickListener can reach it, along with items, when a row's button is
 * tapped. The constructor stores the list reference as given and rows read from it by position, so
 * later changes to that list need a notify call before they show.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.CancelWithdraw;
import com.pritador.project.pm.ui.CancelWithdrawFragment;

import java.util.ArrayList;

import app.util.AppUtils;

public class CancelWithdrawAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<CancelWithdraw> items;
    /**
     * Read by CancelWithdrawClickListener, which uses its progressDialog, walletApi and j().
     */
    public CancelWithdrawFragment fragment;

    public CancelWithdrawAdapter(Context context, ArrayList<CancelWithdraw> items, CancelWithdrawFragment fragment) {
        this.context = context;
        this.items = items;
        this.fragment = fragment;
        // No observer is attached yet while the constructor runs, so this call changes nothing on
        // screen. Later list changes still need their own notify call.
        notifyDataSetChanged();
    }

    @Override
    public CancelWithdrawViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.item_cancel_withdraw, parent, false);
        CancelWithdrawViewHolder rcv = new CancelWithdrawViewHolder(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CancelWithdrawViewHolder mainHolder = (CancelWithdrawViewHolder) holder;

        mainHolder.particularTv.setText(items.get(position).getParticular());
        // getCredited must be numeric text. Double.parseDouble throws on null or non-numeric text,
        // which aborts the bind. The parsed value goes through AppUtils.formatAmount and is then
        // turned into text.
        String credited = String.valueOf(AppUtils.formatAmount(Double.parseDouble(items.get(position).getCredited())));
        mainHolder.creditedTv.setText(credited);
        mainHolder.dateTv.setText(items.get(position).getDate());
        System.out.println("debited" + items.get(position).getDebited());
        String debited = String.valueOf(AppUtils.formatAmount(Double.parseDouble(items.get(position).getDebited())));
        mainHolder.debitedTv.setText(debited);
        mainHolder.timeTv.setText(items.get(position).getTime());
        mainHolder.commissionTv.setText(items.get(position).getCommission());
        mainHolder.marketTv.setText(items.get(position).getMarket());


        // The arrow depends on the raw debited text, not on the parsed number. Only the exact
        // string "0" shows the up arrow, so "0.0" or "0.00" shows the down arrow.
        if(items.get(position).getDebited().equals("0")){
            mainHolder.arrowImage.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
        }else {
            mainHolder.arrowImage.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
        }

        // The listener keeps the position from bind time and indexes items with it when tapped, so
        // the list must still hold that row then.
        mainHolder.cancelButton.setOnClickListener(new CancelWithdrawClickListener(this, position));

    }

    /**
     * This is an inner class, so each holder keeps a reference to its adapter. It finds the nine
     * views once for each inflated row.
     */
    public class CancelWithdrawViewHolder extends RecyclerView.ViewHolder {


        public TextView creditedTv;
        public TextView particularTv;
        public TextView dateTv;
        public TextView debitedTv;
        public TextView timeTv;
        public ImageView arrowImage;
        public TextView commissionTv;
        public TextView marketTv;
        public TextView cancelButton;


        public CancelWithdrawViewHolder(View itemView) {
            super(itemView);

            dateTv = (TextView) itemView.findViewById(R.id.date_tv);
            particularTv = (TextView) itemView.findViewById(R.id.particular_tv);
            creditedTv = (TextView) itemView.findViewById(R.id.credited_tv);
            debitedTv = (TextView) itemView.findViewById(R.id.debited_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            arrowImage = (ImageView) itemView.findViewById(R.id.img_arrow);
            commissionTv = itemView.findViewById(R.id.commission_tv);
            marketTv = (TextView) itemView.findViewById(R.id.market_tv);
            cancelButton = itemView.findViewById(R.id.btnCancel);


        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
