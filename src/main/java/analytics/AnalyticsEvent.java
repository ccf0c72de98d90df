/*
 * Holds one recorded analytics event and renders it as a JSON object string; AnalyticsReporter
 * creates these in recordEvent and re-parses each string when it builds its batch.
 */
package analytics;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsEvent {
    public String eventName;
    public String callingObject;
    public CharSequence timeStamp;
    public String freeRam;
    public String transactionId;
    public Map<String, String> extras;
    public String networkType;

    public AnalyticsEvent(String eventName, String callingClass, CharSequence timeStamp, String availableMemory, String networkType, String transactionId, Map<String, String> extras) {
        this.eventName = eventName;
        this.callingObject = callingClass;
        this.timeStamp = timeStamp;
        this.freeRam = availableMemory;
        this.networkType = networkType;
        this.transactionId = transactionId;
        this.extras = extras;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventName", this.eventName);
            jsonObject.put("timeStamp", this.timeStamp);
            jsonObject.put("freeRam", this.freeRam);
            jsonObject.put("callingObject", this.callingObject);
            jsonObject.put("networkType", this.networkType);
            // The key is added only when the id is non-null and non-empty, so events outside a
            // transaction leave it out.
            if (this.transactionId != null && !TextUtils.isEmpty(this.transactionId)) {
                jsonObject.put("transactionId", this.transactionId);
            }
            if (this.extras != null) {
                // Extras go in after the fixed keys, and put replaces an existing name, so an
                // extra named eventName would override the recorded one.
                for (Map.Entry<String, String> entry : this.extras.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            // On a JSON error the object built so far is still returned.
            e.printStackTrace();
        }

        return jsonObject.toString();
    }
}
