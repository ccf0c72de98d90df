// Stand-in: com.google.android.gms.location.FusedLocationProviderClient (play-services-location) under the minified name this code uses; hands on to the real class.
package i5;

import android.app.Activity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

public class a_2 {
    private final FusedLocationProviderClient client;

    // The code's `new a_2(activity)` stands for the @hide constructor; the public way to get the client.
    public a_2(Activity activity) {
        this.client = LocationServices.getFusedLocationProviderClient(activity);
    }
}
