// Stand-in: com.google.android.gms.location.LocationServices (play-services-location) under the minified name this code uses; hands on to the real class.
package i5;

import com.google.android.gms.location.LocationServices;

public final class b_2 {
    // LocationServices.API
    public static final p4.a_2<p4.a_2.c_2.c_3> a = new p4.a_2<>(LocationServices.API);

    private b_2() {
    }
}
