/*
 * Opens ActivityWacGameWebView for the ProviderItem captured when its row was bound. The item's
 * id, game_type, provider and name go into the intent under the keys id, parent, provider and
 * bazar. The activity is started with the adapter's context.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.pritador.project.pm.ActivityWacGameWebView;

import app.models.ProviderItem;

public class WacGameClickListener implements View.OnClickListener {

    public final ProviderItem bazar;
    public final BazarListAdapter adapter;

    public WacGameClickListener(BazarListAdapter adapter, ProviderItem bazar) {
        this.adapter = adapter;
        this.bazar = bazar;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ActivityWacGameWebView.class);
        intent.putExtra("id", bazar.id);
        intent.putExtra("parent", bazar.game_type);
        intent.putExtra("provider", bazar.provider);
        intent.putExtra("bazar", bazar.name);
        adapter.context.startActivity(intent);
    }
}
