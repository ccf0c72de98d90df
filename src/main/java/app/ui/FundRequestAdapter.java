/*
 * RecyclerView adapter that shows one row per FundRequest, inflated from fund_request_data.
 * onCreateViewHolder inflates a row and caches its text views in FundRequestViewHolder.
 * onBindViewHolder copies the item's fields into those views, colours the type green for deposits
 * and red for anything else, and shows only the time part of the item's time string. The list is
 * held by reference, so the adapter always reads whatever the caller's list contains.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.FundRequest;

import java.util.ArrayList;

import app.util.AppUtils;

public class FundRequestAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<FundRequest> items;

    public FundRequestAdapter(Context context, ArrayList<FundRequest> items) {
        this.context = context;
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.fund_request_data, viewGroup, false);
        return new FundRequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FundRequestViewHolder holder = (FundRequestViewHolder) viewHolder;
        // Every field is read from the same list position i, so each row shows exactly one
        // request.
        holder.dateText.setText(items.get(i).getDate());
        // The amount comes in as a string and is parsed as a double before formatting. A
        // non-numeric amount throws NumberFormatException here, and a null amount throws
        // NullPointerException.
        String amount = String.valueOf(AppUtils.formatAmount(
                Double.parseDouble(items.get(i).getAmount())));
        holder.amountText.setText(amount);
        holder.statusText.setText(items.get(i).getStatus());
        holder.attachmentText.setText(items.get(i).getAttachment());
        holder.idText.setText(items.get(i).getId());
        holder.adminAllotText.setText(items.get(i).getAdminAllot());
        holder.noteText.setText(items.get(i).getNote());
        holder.paymentText.setText(items.get(i).getGet_way());
        // The comparison ignores case, so "Deposit" also gets green; every other type value gets
        // red.
        if (items.get(i).getType().equalsIgnoreCase("deposit")) {
            holder.typeText.setTextColor(Color.parseColor("#25AA31"));

        } else {
            holder.typeText.setTextColor(Color.parseColor("#e52d2b"));
        }
        holder.typeText.setText(items.get(i).getType());
        // A single space means there is no time. Otherwise the value is split on spaces and the
        // second part is shown; a value without a space shows that no time is available.
        if (!items.get(i).getTime().equals(" ")) {
            String[] parts = items.get(i).getTime().split(" ");
            String part1 = parts[0];
            // For example, a value "d t" shows "t". When there is more than one space, only the
            // second word is shown.
            String part2 = parts.length > 1 ? parts[1] : "NO Time Available";
            holder.timeText.setText(part2);

        } else {
            holder.timeText.setText("NO Time Available");
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up each row's views once, so binding only has to set text and colour.
     */
    public class FundRequestViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText, adminAllotText, attachmentText, amountText, statusText, idText, typeText, timeText,
                paymentText, noteText;

        public FundRequestViewHolder(View v) {
            super(v);
            dateText = (TextView) v.findViewById(R.id.date_tv_found_tv);
            amountText = (TextView) v.findViewById(R.id.amount_tv_found_tv);
            statusText = (TextView) v.findViewById(R.id.status_tv_found_tv);
            attachmentText = (TextView) v.findViewById(R.id.attachment_tv_found_tv);
            adminAllotText = (TextView) v.findViewById(R.id.admin_allot_tv_found_tv);
            idText = (TextView) v.findViewById(R.id.id_tv_found_tv);
            typeText = (TextView) v.findViewById(R.id.type_fund_request);
            timeText = (TextView) v.findViewById(R.id.dtime_tv_found_tv);
            paymentText = (TextView) v.findViewById(R.id.payment_tv_found_tv);
            noteText = v.findViewById(R.id.description_tv_found_tv);

        }
    }
}
