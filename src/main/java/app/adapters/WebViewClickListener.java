/*
 * Starts ActivityWebView for a tapped LiveResult, using the context held by its LiveResultAdapter.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.pritador.project.pm.ActivityWebView;

import app.data.LiveResult;

public class WebViewClickListener implements View.OnClickListener {

    public final LiveResult item;
    public final LiveResultAdapter adapter;

    public WebViewClickListener(LiveResultAdapter adapter, LiveResult item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ActivityWebView.class);
        // The site_url value travels under the key type, so the receiving activity must read it by
        // that key.
        intent.putExtra("type", item.site_url);
        adapter.context.startActivity(intent);
    }
}
