/*
 * Shows a list of ProviderItem entries as rows with a name, provider text, an image and a tap that
 * opens a game screen. onCreateViewHolder inflates the same layout for every row. onBindViewHolder
 * fills the holder's text views from the item at that position and hands the item to
 * WacGameClickListener, which uses this adapter's context field to start the screen. headerView is
 * overwritten on each inflation, so it holds only the most recently created row view.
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

import java.util.List;

import app.models.ProviderItem;
import z9.t_2;
import z9.x_2;

public class BazarListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<ProviderItem> items;
    public View headerView;

    public BazarListAdapter(List<ProviderItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        headerView = LayoutInflater.from(context).inflate(R.layout.item_king_bazar_list3, parent, false);
        new BazarViewHolder(headerView);
        return new BazarViewHolder(headerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BazarViewHolder mainHolder = (BazarViewHolder) holder;
        final ProviderItem item = items.get(position);
        // name must be non-null; toUpperCase uses the default locale.
        mainHolder.bazarNameTv.setText(item.name.toUpperCase());
        mainHolder.resultTv.setText(item.provider);
        mainHolder.openTimeTv.setText(item.provider_name);
        // Status is cleared on every bind, so a reused row never keeps text from an earlier item.
        mainHolder.statusTv.setText("");

        ImageView imageView = mainHolder.itemView.findViewById(R.id.game_image);
        String imageUrl = item.image;
        // image must be non-null. An empty string sets the ic_casino drawable directly. A
        // non-empty URL goes to the request built from t_2, with ic_casino passed to its c call.
        if (!imageUrl.isEmpty()) {
            x_2 request = t_2.d().e(imageUrl);
            request.c(R.drawable.ic_casino);
            request.b(imageView, null);
        } else imageView.setImageDrawable(context.getDrawable(R.drawable.ic_casino));

        // A new listener is made on each bind, so a tap always carries the item bound to this row
        // now.
        mainHolder.itemView.setOnClickListener(new WacGameClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class BazarViewHolder extends RecyclerView.ViewHolder {

        public TextView bazarNameTv;
        public TextView resultTv;
        public TextView openTimeTv;
        public TextView statusTv;

        public BazarViewHolder(View itemView) {
            super(itemView);
            bazarNameTv = (TextView) itemView.findViewById(R.id.text_bazar_name);
            openTimeTv = (TextView) itemView.findViewById(R.id.open_time);
            resultTv = itemView.findViewById(R.id.result_tv_home);
            statusTv = itemView.findViewById(R.id.status_tv_bazar);
        }
    }
}
