/*
 * Handles the encrypted reply to a DailyBhav request. It closes the activity's loading dialog,
 * decrypts the body with a new CryptoHelper and parses the result as JSON. When Code is "200",
 * each element of the data array becomes a BhavResponse, and a BhavAdapter over those rows is
 * installed on the activity's RecyclerView. It writes straight into the activity's public
 * layoutManager, adapter, recyclerView and emptyText fields. A network failure closes the dialog
 * and shows the shared network error.
 */
package app.ui;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pritador.project.pm.DailyBhav;
import com.pritador.project.pm.pojo.BhavResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BhavResponseCallback implements Callback<String> {
    public final DailyBhav activity;

    public BhavResponseCallback(DailyBhav activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> apiResponse) {
        // The dialog is closed before anything else, so it closes on every response, including
        // unsuccessful ones and ones whose parsing throws.
        activity.loadingDialog.dismiss();
        try {
            // An unsuccessful response or a null body is ignored without feedback once the dialog
            // has closed.
            if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                CryptoHelper cryptoHelper = new CryptoHelper(this.activity);
                // The decrypted text is trimmed before parsing. A decryption or JSON error drops
                // to the catch below, which only prints a stack trace and leaves the list as it
                // was.
                JSONObject jSONObject = new JSONObject(new String(cryptoHelper.decrypt(apiResponse.body())).trim());

                ArrayList<BhavResponse> bhavResponseArrayList = new ArrayList<>();

                // Code is compared as text, and optString converts a numeric 200 in the JSON to
                // "200", so either form matches.
                if (jSONObject.optString("Code").equals("200")) {
                    JSONArray jSONArray2 = jSONObject.getJSONArray("data");
                    for (int i = 0; i < jSONArray2.length(); i++) {
                        BhavResponse bhavResponse = new BhavResponse();

                        JSONObject object = jSONArray2.getJSONObject(i);
                        // Because optString is used, a missing game_name or game key gives an
                        // empty string instead of an error.
                        String bhav = object.optString("game_name");
                        bhavResponse.setBhav(bhav);
                        bhavResponse.setGame(object.optString("game"));
                        bhavResponseArrayList.add(bhavResponse);
                    }

                    // The empty-state text's visibility is set one way when at least one row was
                    // parsed and the other way when the data array was empty.
                    if (bhavResponseArrayList.size() > 0) {
                        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(this.activity);
                        this.activity.layoutManager = linearLayoutManager5;
                        this.activity.layoutManager.setOrientation(1);
                        this.activity.recyclerView.setLayoutManager(this.activity.layoutManager);
                        DailyBhav dailyBheag = this.activity;
                        dailyBheag.adapter = new BhavAdapter(dailyBheag, bhavResponseArrayList);
                        this.activity.adapter.notifyDataSetChanged();
                        this.activity.recyclerView.setAdapter(this.activity.adapter);
                        this.activity.emptyText.setVisibility(8);
                    } else {
                        this.activity.emptyText.setVisibility(0);
                    }
                } else {


                    // A reply with any other Code shows the server's message field as a short
                    // toast; a missing message gives an empty toast.
                    Toast.makeText(this.activity, "" + jSONObject.optString("message"), 0).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable th) {
        this.activity.loadingDialog.dismiss();
        AppUtils.showNetworkError(this.activity);
    }
}
