// Stand-in: retrofit2.converter.scalars.ScalarsConverterFactory (com.squareup.retrofit2:converter-scalars, the older build) under the minified name this code uses; the newer build's zb.k_2.
package ia;

public final class k_2 extends zb.k_2 {
}
