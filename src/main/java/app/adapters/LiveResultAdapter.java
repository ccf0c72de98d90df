/*
 * Lists LiveResult entries by name in rows that alternate white and gray backgrounds. Tapping a
 * row opens that entry's site through WebViewClickListener. The listener starts the activity with
 * this adapter's context, so the context passed in must be able to start activities.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.game.seven.R;

import java.util.ArrayList;

import app.data.LiveResult;

public class LiveResultAdapter extends RecyclerView.Adapter{
    
    public Context context;
    public ArrayList<LiveResult> items;

    public LiveResultAdapter(Context context, ArrayList<LiveResult> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public LiveResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.item_live_result, parent, false);
        return new LiveResultViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LiveResultViewHolder mainHolder = (LiveResultViewHolder) holder;
        final LiveResult item = items.get(position);
        mainHolder.nameTv.setText(item.name);
        // The listener is replaced on each bind, so a tap opens the site_url of the item bound
        // now.
        mainHolder.itemView.setOnClickListener(new WebViewClickListener(this, item));
        // Striping follows the position: rows 0, 2 and 4 are white, and rows 1, 3 and 5 are
        // gray100. Both branches set a color, so a reused row never keeps the other stripe.
        if(position % 2 == 0)
            mainHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        else
            mainHolder.mainLayout.setBackgroundColor(context.getResources().getColor(R.color.gray100));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class LiveResultViewHolder extends RecyclerView.ViewHolder {

        public TextView nameTv;
        public LinearLayout mainLayout;

        public LiveResultViewHolder(View itemView) {
            super(itemView);

            nameTv = (TextView) itemView.findViewById(R.id.lblName);
            mainLayout = itemView.findViewById(R.id.layoutMain);
        }
    }
}
