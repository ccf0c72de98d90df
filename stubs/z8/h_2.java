// Stand-in: com.google.zxing.WriterException (zxing core 3.3.0) under the minified name this code uses; the real (final) exception is its cause.
package z8;

import com.google.zxing.WriterException;

public class h_2 extends Exception {
    public h_2(WriterException cause) {
        super(cause);
    }
}
