package com.pritador.project.pm;
import android.location.Address;
import android.location.Geocoder;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
@Implements(Geocoder.class)
public class IndiaGeocoder {
    static Address address;
    @Implementation
    protected static boolean isPresent() { return true; }
    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) throws IOException {
        if (address == null) throw new IOException("Service not Available");
        return Collections.singletonList(address);
    }
}
