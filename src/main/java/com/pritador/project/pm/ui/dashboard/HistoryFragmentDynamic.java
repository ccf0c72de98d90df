/*
 * Fetches the list of history tabs from the server and shows the enabled ones in a two-column
 * grid. onCreateView inflates the layout, shows the loading dialog, encrypts a small JSON body
 * with CryptoHelper and enqueues appHistoryShowHide, handing TabsCallback both this fragment and
 * that same helper. The static loadTabs takes the fragment and a JSON message, refills tabList in
 * place and installs a new adapter and layout manager on recyclerView, so recyclerView must
 * already be set by onCreateView when it runs.
 */
package com.pritador.project.pm.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TabAdapter;
import app.client.ViewModelHelper;
import app.history.TabSpanSizeLookup;
import app.history.TabsCallback;
import app.models.TabItem;
import app.network.ApiService;
import app.ui.CryptoHelper;
import app.ui.LoadingDialogHelper;

import com.pritador.game.seven.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryFragmentDynamic extends Fragment {

    public RecyclerView recyclerView;
    public ApiService viewModel;
    /**
     * Shared with TabAdapter by reference; loadTabs empties and refills this same list rather than
     * replacing it.
     */
    public List<TabItem> tabList = new ArrayList<>();
    public LoadingDialogHelper progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.history_fragment_dynamic_layout, container, false);
        recyclerView = root.findViewById(R.id.rvHistory);
        viewModel = ViewModelHelper.getClient(getActivity()).create(ApiService.class);
        progressDialog = new LoadingDialogHelper(getActivity());
        try {
            progressDialog.dialog.show();
            CryptoHelper helper = new CryptoHelper(getActivity());
            // The request body is the JSON text with one appname field, encrypted to bytes,
            // encoded to text and trimmed of surrounding whitespace before it is sent.
            String body = new JSONObject().put("appname", "playmatka").toString();
            byte[] dBody = helper.encrypt(body);
            String pBody = CryptoHelper.encode(dBody).trim();
            viewModel.appHistoryShowHide(pBody)
                    .enqueue(new TabsCallback(this, helper));
        } catch (Exception e) {
            // A failure while building or encrypting the body only prints the trace; no request is
            // queued and the view is still returned.
            e.printStackTrace();
        }
        return root;
    }

    // Fills the grid with the tabs whose status is 1
    public static void loadTabs(HistoryFragmentDynamic objects, String message) {
        try {
            JSONObject object = new JSONObject(message);
            // If "data" is missing or not an array this throws before the clear, so the previous
            // tabs stay on screen.
            JSONArray jsonArray = object.getJSONArray("data");
            objects.tabList.clear();
            for (int i=0; i<jsonArray.length(); i++) {
                JSONObject jO = jsonArray.getJSONObject(i);
                TabItem item = new TabItem();
                item.id = jO.getInt("id");
                item.tabName = jO.getString("tabname");
                item.image = jO.getString("image");
                // Every field of an entry is read before the status check, so even an entry with
                // status 0 must carry an integer id, tabname and image.
                int status = jO.getInt("status");
                if (status == 1) {
                    // The list was cleared before the loop, so a second call on the same
                    // fragment shows each tab once.
                    objects.tabList.add(item);
                }
            }

            TabAdapter adapter = new TabAdapter(objects.getActivity(), objects.tabList);
            // Two spans per row; how many spans each item takes is decided by TabSpanSizeLookup,
            // which is given the fragment.
            GridLayoutManager mLayoutManager = new GridLayoutManager(objects.getActivity(), 2);
            mLayoutManager.setSpanSizeLookup(new TabSpanSizeLookup(objects));
            objects.recyclerView.setLayoutManager(mLayoutManager);
            objects.recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
