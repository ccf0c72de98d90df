/*
 * Binds a list of game items to image cards in a RecyclerView. Each card loads its image from a
 * fixed base path plus the item's image url, with wac_game_default as the placeholder. Each card
 * also gets a GameItemClickListener that holds the adapter, the holder and the item. The enabled
 * flag is only stored here.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.WacGameItem;

import java.util.ArrayList;

public class WacGameAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * The list passed in is kept as-is, not copied, so later changes to it appear only after the
     * adapter is notified.
     */
    public final ArrayList<WacGameItem> items;
    public boolean enabled;
    public WacGameAdapter(Context context, ArrayList<WacGameItem> items, boolean enabled) {
        this.context = context;
        this.items = items;
        this.enabled = enabled;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.wac_game_card, parent, false);
        return new WacGameViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        // The cast holds because onCreateViewHolder creates only WacGameViewHolder instances.
        WacGameViewHolder holder=(WacGameViewHolder) h;
        WacGameItem item = items.get(position);
        // The item's image url is appended to the base path with no separator added, so it must be
        // a path relative to that base.
        z9.x_2 request = z9.t_2.d().e("https://games.example/mainmenu_images/" + item.getImageurl());
        request.c(R.drawable.wac_game_default);
        request.b(holder.image, null);
        if (item.getId() == 1) {
        } else {
            item.getId();
        }
        holder.itemView.setOnClickListener(new GameItemClickListener(this, holder, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class WacGameViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public WacGameViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivWacGame);
        }
    }
}
