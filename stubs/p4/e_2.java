// Stand-in: com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener (play-services-base) under the minified name this code uses; a parameter type only.
package p4;

public interface e_2 {
}
