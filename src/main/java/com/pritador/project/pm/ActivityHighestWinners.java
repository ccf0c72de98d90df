package com.pritador.project.pm;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.HighestWinnersAdapter;
import app.client.ViewModelHelper;
import app.models.Winner;
import app.network.ApiService;
import app.ui.HighestWinnersCallback;
import app.ui.LoadingDialogHelper;

import com.pritador.game.seven.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the highest winners as the server ranks them: name and amount, one row each.
 */
public class ActivityHighestWinners extends BaseActivity {

    public RecyclerView winnersList;
    public ArrayList<Winner> winners;
    public HighestWinnersAdapter winnersAdapter;
    public LoadingDialogHelper loadingHelper;
    public ApiService apiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_highest_winners);
        getSupportActionBar().hide();

        winnersList = findViewById(R.id.rvHighestWinners);
        winnersList.setLayoutManager(new LinearLayoutManager(this));
        winners = new ArrayList<>();
        // The adapter holds this same list; parseWinners fills it and notifies the adapter.
        winnersAdapter = new HighestWinnersAdapter(this, winners);
        winnersList.setAdapter(winnersAdapter);

        loadingHelper = new LoadingDialogHelper(this);
        apiService = ViewModelHelper.getClient(this).create(ApiService.class);

        loadingHelper.dialog.show();
        // This request carries no body and no auth header, and it is sent again on every creation
        // of the screen.
        apiService.highestWinners().enqueue(new HighestWinnersCallback(this));
    }

    /** The highest winners reply: rows when Code is "200", else the server message. */
    public static void parseWinners(ActivityHighestWinners activity, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optString("Code").equals("200")) {
                JSONArray data = jsonObject.getJSONArray("data");
                // Cleared only on a "200" reply, so an error reply keeps the rows already shown.
                activity.winners.clear();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    Winner winner = new Winner();
                    winner.name = item.optString("name");
                    // Kept as the server's string with no number parsing, so the amount appears
                    // exactly as sent.
                    winner.amount = item.optString("amount");
                    activity.winners.add(winner);
                }
                activity.winnersAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(activity, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Parse failures are only logged; the user sees no message.
            e.printStackTrace();
        }
    }
}
