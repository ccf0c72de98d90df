/*
 * Collects analytics events for one app and order and serializes them as a single JSON batch. The
 * constructor fixes device-level facts, root evidence and free internal storage, once through
 * AppInfo. recordEvent then snapshots per-event state from the Activity's system services and the
 * shared session values and appends it to events. toString writes the app fields plus every event
 * in record order.
 */
package analytics;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsReporter extends AppInfo {
    /**
     * recordEvent only appends, so toString includes every event added to this list.
     */
    public List<AnalyticsEvent> events = new ArrayList<>();
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss:SSS", Locale.getDefault());
    public Activity activity;

    public AnalyticsReporter(String appId, String sdkVersion, String orderId, Activity activity) throws IOException {
        // Both helpers are static because they run as super arguments before this object exists.
        super(appId, sdkVersion, orderId, checkRooted(), internalSpaceLabel());
        this.activity = activity;
    }

    private static boolean checkRooted() {
        boolean foundEvidenceOfRootStatus = false;
        String buildTags = Build.TAGS;
        // Build tags containing test-keys count as evidence on their own and skip the file and
        // process checks.
        if ((buildTags != null && buildTags.contains("test-keys")) ? true : false) {
            foundEvidenceOfRootStatus = true;
        } else {
            String[] paths =
                    {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
                            "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su",
                            "/system/sd/xbin/su", "/system/bin/failsafe/su",
                            "/data/local/su", "/su/bin/su"};
            int i = 0;
            // Stops at the first listed path that exists.
            for (String path : paths) {
                if (new File(path).exists()) {
                    i = 1;
                    break;
                }
            }
            if (i != 0) {
                foundEvidenceOfRootStatus = true;
            } else {
                Process process = null;
                try {
                    // Last check: runs which for su, and any line of output counts as found.
                    process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                    BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    if (in.readLine() != null) {
                        foundEvidenceOfRootStatus = true;
                    }
                } catch (Throwable e) {
                    // A failed lookup counts as not rooted.
                } finally {
                    if (process != null) {
                        // The child process is destroyed whether or not the lookup succeeded.
                        process.destroy();
                    }
                }
            }
        }
        return foundEvidenceOfRootStatus;
    }

    private static String internalSpaceLabel() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // The long product gives free bytes on the data partition, divided into mebibytes; for
        // example, 4096-byte blocks times 262144 free blocks is 1073741824 bytes, giving 1024.0
        // MB.
        double internalSpace = blockSize * availableBlocks / 1048576.0;
        return String.valueOf(internalSpace).concat(" MB");
    }

    public void recordEvent(tracking.EventType eventName, String callingClass, Map<String, String> extras) {
        session.SessionData extractor = session.SessionData.getInstance();
        boolean isNetworkAvailable;
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        String networkType;
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the type is NOT CONNECTED; when connected but the session has no
        // network_type value, it is NOT AVAILABLE.
        isNetworkAvailable = (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
        networkType = isNetworkAvailable ? extractor.values.get("network_type") != null ? extractor.values.get("network_type") : "NOT AVAILABLE" : "NOT CONNECTED";
        String stringDate = this.dateFormat.format(Calendar.getInstance().getTimeInMillis());
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // Free system RAM in mebibytes, labelled like the storage value; for example, 536870912
        // bytes becomes 512.0 MB.
        double availableMegs = mi.availMem / 1048576.0;
        String availableRAM = String.valueOf(availableMegs).concat(" MB");
        // Yields the session transactionId or null, and AnalyticsEvent leaves it out of the JSON
        // when it is null or empty.
        String transactionId = extractor.values.get("transactionId") != null ? extractor.values.get("transactionId") : null;
        // The extras map is stored by reference, so later changes to it show up when toString
        // runs.
        this.events.add(new AnalyticsEvent(eventName.toString(), callingClass, stringDate, availableRAM, networkType, transactionId, extras));
    }

    @Override
    public String toString() {
        JSONObject rootObject = new JSONObject();
        JSONArray eventsArray;
        try {
            rootObject.put("appId", this.appId);
            rootObject.put("orderId", this.orderId);
            rootObject.put("sdkVersion", this.sdkVersion);
            rootObject.put("isDeviceRooted", this.isDeviceRooted);
            rootObject.put("availableInternalSpace", this.availableInternalSpace);
            eventsArray = new JSONArray();
            for (AnalyticsEvent analyticsEvent : this.events) {
                // Each event is round-tripped through its JSON string so it nests as an object
                // instead of a quoted string.
                eventsArray.put(new JSONObject(analyticsEvent.toString()));
            }
            rootObject.put("events", eventsArray);
        } catch (JSONException e) {
            // A JSON error stops the build and returns the fields added so far, so the events key
            // may be missing.
            e.printStackTrace();
        }
        return rootObject.toString();
    }
}
