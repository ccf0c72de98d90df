// Stand-in: com.google.android.gms.location.SettingsClient (play-services-location) under the minified name this code uses; hands on to the real class.
package i5;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Tasks;

import p5.i_2;

public class g_2 {
    private final SettingsClient client;

    // `new g_2(...)` stands for the @hide constructors; LocationServices hands out the client.
    public g_2(Activity activity) {
        this.client = LocationServices.getSettingsClient(activity);
    }

    public g_2(Context context) {
        this.client = LocationServices.getSettingsClient(context);
    }

    // checkLocationSettings; a failure (ApiException) reaches the returned task unchanged.
    public i_2<d_2> c(c_2 request) {
        return new i_2<>(client.checkLocationSettings(request.request)
                .onSuccessTask(response -> Tasks.forResult(new d_2(response))));
    }
}
