// Stand-in: retrofit2.Retrofit (com.squareup.retrofit2:retrofit, the older build) under the minified name this code uses; its builder is the newer build's xb.o_2.b_2.
package ga;

public final class o_2 {

    private o_2() {
    }

    // Stand-in: retrofit2.Retrofit.Builder, the same members as xb.o_2.b_2.
    public static final class b extends xb.o_2.b_2 {
    }
}
