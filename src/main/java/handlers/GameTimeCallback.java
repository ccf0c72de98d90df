package handlers;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.pritador.game.seven.R;
import com.pritador.project.pm.ActivityStarLineGameSinglePatti;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The star line bazar's time slots for the chosen date: adds them after the screen's "Select Time" entry and shows
 * them in the time spinner, or shows the server's message.
 */
public class GameTimeCallback extends helpers.ReplyCallback {

    public GameTimeCallback(ActivityStarLineGameSinglePatti screen) {
        super(screen, null, reply -> showTimes(screen, reply));
    }

    private static void showTimes(ActivityStarLineGameSinglePatti screen, String reply) {
        try {
            JSONObject json = new JSONObject(reply);
            // Code is compared as text, so both "200" and 200 in the reply pass.
            if (json.optString("Code").equals("200")) {
                JSONArray slots = json.getJSONArray("data");
                for (int i = 0; i < slots.length(); i++) {
                    // Slots go after whatever timeOptions already holds, so its first entry stays
                    // "Select Time".
                    screen.timeOptions.add(slots.getJSONObject(i).getString("time"));
                }
                // A new adapter is built on each reply so the spinner shows the grown list.
                screen.spinner_adapter = new ArrayAdapter<>(screen, R.layout.support_simple_spinner_dropdown_item, screen.timeOptions);
                screen.time_spinner.setAdapter(screen.spinner_adapter);
            } else {
                Toast.makeText(screen, json.optString("message"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A malformed reply is only logged, and the spinner keeps its old entries.
            e.printStackTrace();
        }
    }
}
