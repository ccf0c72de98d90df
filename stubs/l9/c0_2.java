// Stand-in: okhttp3.MediaType (com.squareup.okhttp3:okhttp, the older build) under the minified name this code uses; hands on to the real class.
package l9;

import okhttp3.MediaType;

public final class c0_2 {
    final MediaType mediaType;

    private c0_2(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /** MediaType.get(String) */
    public static c0_2 b(String mediaType) {
        return new c0_2(MediaType.get(mediaType));
    }
}
