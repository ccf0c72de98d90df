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

/**
 * The providers of a casino menu as grid tiles; a tile opens that provider's game list.
 */
public class GameGridAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<ProviderItem> items;
    public String menu;

    public GameGridAdapter(List<ProviderItem> items, Context context, String menu) {
        this.items = items;
        this.context = context;
        this.menu = menu;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_game_grid, parent, false);
        return new GameGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameGridViewHolder gridHolder = (GameGridViewHolder) holder;
        ProviderItem item = items.get(position);
        gridHolder.nameTv.setText(item.provider_name);

        if (item.imageUrl != null && !item.imageUrl.isEmpty()) {
            x_2 request = t_2.d().e(item.imageUrl);
            request.c(R.drawable.ic_casino);
            request.b(gridHolder.imageView, null);
        } else gridHolder.imageView.setImageDrawable(context.getDrawable(R.drawable.ic_casino));

        gridHolder.itemView.setOnClickListener(new WacGameListClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class GameGridViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView nameTv;

        public GameGridViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.game_image);
            nameTv = itemView.findViewById(R.id.text_provider_name);
        }
    }
}
