package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritador.game.seven.R;
import com.pritador.project.pm.ActivityCrazyMatkaHistory;
import com.pritador.project.pm.ActivityDepositWithdrawal;
import com.pritador.project.pm.ActivityExchangeHistory;
import com.pritador.project.pm.ActivityGameHistory;
import com.pritador.project.pm.ActivityInstantWarliHistory;
import com.pritador.project.pm.ActivityKingGameReports;
import com.pritador.project.pm.ActivityLotteryHistory;
import com.pritador.project.pm.ActivityStarLineReports;
import com.pritador.project.pm.ReportsFragment;
import com.pritador.project.pm.WalletsReport;
import com.pritador.project.pm.WithdrawMoney;

import java.util.List;

import app.models.TabItem;
import z9.t_2;

/**
 * The history tab's tiles, each with its name and its image; a tap opens the history screen of the
 * tile's kind, as DashboardFragment's rows do.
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
        Class<?> screen = screenFor(item.tabName);
        tabHolder.itemView.setOnClickListener(view -> {
            if (screen != null) {
                activity.startActivity(new Intent(activity, screen));
            }
        });
    }

    /** The screen a tile of this name opens, as DashboardFragment's history rows do. */
    public static Class<?> screenFor(String tabName) {
        switch (tabName) {
            case "Live Casino History": return ActivityGameHistory.class;
            case "Game History": return ReportsFragment.class;
            case "King Bazar History": return ActivityKingGameReports.class;
            case "Starline History": return ActivityStarLineReports.class;
            case "Deposit History": return ActivityDepositWithdrawal.class;
            case "Withdraw History": return WithdrawMoney.class;
            case "Account Statement": return WalletsReport.class;
            case "Exchange History": return ActivityExchangeHistory.class;
            case "Lottery History": return ActivityLotteryHistory.class;
            case "Crazy Matka History": return ActivityCrazyMatkaHistory.class;
            case "Instant Worli History": return ActivityInstantWarliHistory.class;
            default: return null;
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
