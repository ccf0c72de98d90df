// Stand-in: com.google.android.gms.common.internal.ClientSettings (play-services-base) under the minified name this code uses; a parameter type only.
package r4;

public final class d_2 {
}
