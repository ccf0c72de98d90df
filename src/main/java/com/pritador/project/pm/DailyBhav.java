package com.pritador.project.pm;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.client.ViewModelHelper;
import app.network.ApiService;
import app.ui.BhavAdapter;
import app.ui.BhavResponseCallback;
import app.ui.BhavResponseCallback2;
import app.ui.CryptoHelper;
import app.ui.DailyBhavCallback;
import app.ui.LoadingDialogHelper;

import com.pritador.game.seven.R;
import com.pritador.project.pm.pojo.BhavResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The daily bhav (game rates): the games list first, then the king bazar or starline list when its
 * tab is tapped. Each reply replaces the list, or shows the empty text when it has no rows.
 */
public class DailyBhav extends BaseActivity {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public BhavAdapter adapter;
    public TextView emptyText;
    public LoadingDialogHelper loadingDialog;
    public ApiService apiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_bhav);
        getSupportActionBar().hide();

        recyclerView = findViewById(R.id.recyclerView);
        emptyText = findViewById(R.id.tvEmpty);
        loadingDialog = new LoadingDialogHelper(this);
        apiService = ViewModelHelper.getClient(this).create(ApiService.class);

        // The first load calls the tab handler directly; this method never uses the view argument.
        gamesBhav(null);
    }

    public void gamesBhav(View view) {
        try {
            loadingDialog.dialog.show();
            CryptoHelper cryptoHelper = new CryptoHelper(this);
            JSONObject jsonObject = new JSONObject();
            // The request carries only the app name, with no user id and no auth header.
            jsonObject.put("appname", getString(R.string.app_name));
            apiService.gamesBhav(CryptoHelper.encode(cryptoHelper.encrypt(jsonObject.toString())).trim()).enqueue(new DailyBhavCallback(this, cryptoHelper));
        } catch (Exception e) {
            loadingDialog.dismiss();
        }
    }

    public void kingBazarBhav(View view) {
        loadingDialog.dialog.show();
        // Unlike gamesBhav, the king bazar and starline requests are sent without an encrypted
        // body or auth header.
        apiService.kingBazarBhav().enqueue(new BhavResponseCallback(this));
    }

    public void starlineBhav(View view) {
        loadingDialog.dialog.show();
        apiService.starlineBhav().enqueue(new BhavResponseCallback2(this));
    }

    /** The games bhav reply: rows when Code is "200", the empty text when there are none, else the server message. */
    public static void handleBhavResponse(DailyBhav activity, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optString("Code").equals("200")) {
                JSONArray data = jsonObject.getJSONArray("data");
                // A fresh list is built for each reply.
                ArrayList<BhavResponse> bhavList = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    BhavResponse bhavResponse = new BhavResponse();
                    bhavResponse.setBhav(item.optString("game_name"));
                    bhavResponse.setGame(item.optString("game"));
                    bhavList.add(bhavResponse);
                }
                // The layout manager and adapter are replaced on each reply, so the previous tab's
                // rows are dropped rather than merged.
                activity.layoutManager = new LinearLayoutManager(activity);
                activity.recyclerView.setLayoutManager(activity.layoutManager);
                activity.adapter = new BhavAdapter(activity, bhavList);
                activity.recyclerView.setAdapter(activity.adapter);
                // The empty text depends only on a "200" reply. An error reply leaves the previous
                // list and its visibility as they were.
                activity.emptyText.setVisibility(bhavList.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                Toast.makeText(activity, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
