/*
 * Opens ActivityWacGameList for a ProviderItem tapped in a GameGridAdapter. It passes the
 * adapter's menu value and the item's game type, name, provider name and system as extras, then
 * starts the activity with the adapter's context.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.pritador.project.pm.ActivityWacGameList;

import app.models.ProviderItem;

public class WacGameListClickListener implements View.OnClickListener {

    public final ProviderItem bazar;
    public final GameGridAdapter adapter;

    public WacGameListClickListener(GameGridAdapter adapter, ProviderItem bazar) {
        this.adapter = adapter;
        this.bazar = bazar;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ActivityWacGameList.class);
        intent.putExtra("menu", adapter.menu);
        intent.putExtra("game_type", bazar.game_type);
        // The extra under the key provider_id holds the item's name field.
        intent.putExtra("provider_id", bazar.name);
        intent.putExtra("provider_name", bazar.provider_name);
        intent.putExtra("system", bazar.system);
        adapter.context.startActivity(intent);
    }
}
