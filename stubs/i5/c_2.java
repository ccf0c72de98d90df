// Stand-in: com.google.android.gms.location.LocationSettingsRequest (play-services-location) under the minified name this code uses; hands on to the real class.
package i5;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;

import java.util.List;

public class c_2 {
    final LocationSettingsRequest request;

    // The code calls the non-public (requests, alwaysShow, needBle) constructor; the public Builder makes the same request.
    public c_2(List<LocationRequest> requests, boolean alwaysShow, boolean needBle) {
        this.request = new LocationSettingsRequest.Builder()
                .addAllLocationRequests(requests)
                .setAlwaysShow(alwaysShow)
                .setNeedBle(needBle)
                .build();
    }
}
