/*
 * Opens the screen for a tapped game tile in WacGameAdapter. The item with id 3 opens ActivitySsg
 * when the adapter's enabled flag is set and ActivityWacSsg when it is not. Every other item opens
 * ActivityWacGameProviderList with its menu, submenu, game id and game type as extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.pritador.project.pm.ActivitySsg;
import com.pritador.project.pm.ActivityWacGameProviderList;
import com.pritador.project.pm.ActivityWacSsg;
import com.pritador.project.pm.pojo.WacGameItem;

public class GameItemClickListener implements View.OnClickListener {
    public final WacGameAdapter adapter;
    public final WacGameAdapter.WacGameViewHolder holder;
    public final WacGameItem item;

    public GameItemClickListener(WacGameAdapter adapter, WacGameAdapter.WacGameViewHolder holder, WacGameItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent it;

        // The extras are read from the adapter's list at the holder's current position, while the
        // id check uses the item bound when the listener was built.
        int position = holder.getAdapterPosition();
        String menu = adapter.items.get(position).getMenu();
        String subMenu = adapter.items.get(position).getSubmenu();
        int gameId = adapter.items.get(position).getGameId();
        int gameType = adapter.items.get(position).getGameType();

        if (item.getId() == 3) {
            if (adapter.enabled) {
                it = new Intent(adapter.context, ActivitySsg.class);
            } else {
                it = new Intent(adapter.context, ActivityWacSsg.class);
            }
        } else {
            it = new Intent(adapter.context, ActivityWacGameProviderList.class);
            it.putExtra("menu", menu);
            it.putExtra("provider_type", subMenu);
            it.putExtra("gameId", gameId);
            it.putExtra("gameType", gameType);
        }
        adapter.context.startActivity(it);
    }
}
