// Stand-in: com.bumptech.glide.load.engine.DiskCacheStrategy (glide 3.8.0) under the minified name this code uses; r2.e_2 hands the same-named real constant on.
package x2;

public enum b_2 {
    NONE
}
