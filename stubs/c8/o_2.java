// Stand-in: com.google.gson.internal.Excluder (com.google.code.gson:gson, the older build) under the minified name this code uses; the newer build's u8.o_2.
package c8;

public final class o_2 extends u8.o_2 {
    /** Excluder.DEFAULT */
    public static final o_2 l = new o_2();
}
