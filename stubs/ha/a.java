// Stand-in: retrofit2.converter.gson.GsonConverterFactory (com.squareup.retrofit2:converter-gson, the older build) under the minified name this code uses; the newer build's yb.a_2.
package ha;

public final class a extends yb.a_2 {

    /** GsonConverterFactory.create(gson) */
    public a(a8.e_2 gson) {
        super(gson);
    }
}
