// Stand-in: com.google.android.gms.location.LocationSettingsResponse (play-services-location) under the minified name this code uses; hands on to the real class.
package i5;

import com.google.android.gms.location.LocationSettingsResponse;

public class d_2 {
    final LocationSettingsResponse response;

    d_2(LocationSettingsResponse response) {
        this.response = response;
    }
}
