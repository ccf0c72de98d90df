package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.game.seven.R;

import java.util.List;

import app.models.TabItem;
import z9.t_2;

/**
 * The history tab's tiles, each with its name and its image.
 */
public class TabAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List<TabItem> items;

    public TabAdapter(Activity activity, List<TabItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_history_tab, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TabViewHolder tabHolder = (TabViewHolder) holder;
        TabItem item = items.get(position);
        tabHolder.nameTv.setText(item.tabName);
        if (item.image != null && !item.image.isEmpty()) {
            t_2.d().e(item.image).b(tabHolder.imageView, null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView nameTv;

        public TabViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.tab_image);
            nameTv = itemView.findViewById(R.id.tab_name);
        }
    }
}
