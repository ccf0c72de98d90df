/*
 * Handles the reply to the request that fills DailyBhav's list. Either outcome first dismisses the
 * activity's loading dialog, and a failure shows the shared network-error message. A successful
 * reply is decrypted with CryptoHelper and parsed as JSON; when its Code is "200", each entry of
 * data becomes a BhavResponse row shown through a new BhavAdapter in the activity's RecyclerView,
 * while other codes show the server's message as a toast.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.pritador.project.pm.DailyBhav;
import com.pritador.project.pm.pojo.BhavResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import net.ApiCall;
import net.ApiCallback;
import net.ApiResponse;
import app.util.AppUtils;

public class BhavResponseCallback2 implements ApiCallback<String> {
    public final DailyBhav activity;

    public BhavResponseCallback2(DailyBhav activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(ApiCall<String> call, Throwable error) {
        activity.loadingDialog.dismiss();
        AppUtils.showNetworkError(activity);
    }

    @Override
    public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
        try {
            // Dismissing inside the try hides the dialog before any parsing step can throw.
            activity.loadingDialog.dismiss();

            // An unsuccessful status or a null body leaves the screen unchanged and shows no
            // message.
            if (response.isSuccessful() && response.body != null) {
                CryptoHelper decoder = new CryptoHelper(activity);
                String decoded = new String(decoder.decrypt(response.body)).trim();
                JSONObject json = new JSONObject(decoded);
                ArrayList<BhavResponse> bhavList = new ArrayList<>();

                // optString gives "" for a missing Code, so such replies fall through to the toast
                // branch.
                if (json.optString("Code").equals("200")) {
                    JSONArray data = json.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        BhavResponse bhavResponse = new BhavResponse();
                        JSONObject item = data.getJSONObject(i);
                        // game_name goes to setBhav and game goes to setGame; a missing key
                        // becomes an empty string.
                        bhavResponse.setBhav(item.optString("game_name"));
                        bhavResponse.setGame(item.optString("game"));
                        bhavList.add(bhavResponse);
                    }

                    // Each load builds a fresh layout manager and adapter, replacing any earlier
                    // ones; orientation 1 is vertical.
                    if (bhavList.size() > 0) {
                        activity.layoutManager = new LinearLayoutManager(activity);
                        activity.layoutManager.setOrientation(1);
                        activity.recyclerView.setLayoutManager(activity.layoutManager);
                        activity.adapter = new BhavAdapter(activity, bhavList);
                        activity.adapter.notifyDataSetChanged();
                        activity.recyclerView.setAdapter(activity.adapter);
                        activity.emptyText.setVisibility(View.GONE);
                    } else {
                        activity.emptyText.setVisibility(View.VISIBLE);
                    }
                } else {
                    Context context = activity;
                    String message = json.optString("message");
                    // Prefixing "" turns a missing message into an empty toast text rather than a
                    // failure.
                    Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {
            // Decrypt, JSON or view errors are only logged; the dialog has already been dismissed.
            ex.printStackTrace();
        }
    }
}
