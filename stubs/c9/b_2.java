// Stand-in: com.google.zxing.common.BitMatrix (zxing core 3.3.0) under the minified name this code uses; hands on to the real class.
package c9;

import com.google.zxing.common.BitMatrix;

public final class b_2 {
    private final BitMatrix matrix;

    // width and height
    public final int j;
    public final int k;

    public b_2(BitMatrix matrix) {
        this.matrix = matrix;
        this.j = matrix.getWidth();
        this.k = matrix.getHeight();
    }

    // get(x, y)
    public boolean b(int x, int y) {
        return matrix.get(x, y);
    }
}
