// Stand-in: com.bumptech.glide.GlideBuilder (glide 3.8.0) under the minified name this code uses; a parameter type only.
package r2;

public final class h_2 {
}
