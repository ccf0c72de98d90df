// Stand-in: com.squareup.picasso.Picasso (picasso 2.8) under the minified name this code uses; hands on to the real class.
package z9;

import com.squareup.picasso.Picasso;

public final class t_2 {
    private final Picasso picasso;

    private t_2(Picasso picasso) {
        this.picasso = picasso;
    }

    // get()
    public static t_2 d() {
        return new t_2(Picasso.get());
    }

    // load(String)
    public x_2 e(String path) {
        return new x_2(picasso.load(path));
    }
}
