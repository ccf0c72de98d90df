// Stand-in: com.google.zxing.MultiFormatWriter (zxing core 3.3.0) under the minified name this code uses; hands on to the real class.
package z8;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

import java.util.Map;

import c9.b_2;

public final class e_2 {
    private final MultiFormatWriter writer = new MultiFormatWriter();

    // encode(contents, format, width, height, hints)
    public b_2 a(String contents, a_2 format, int width, int height, Map<EncodeHintType, ?> hints) throws h_2 {
        try {
            return new b_2(writer.encode(contents, BarcodeFormat.valueOf(format.name()), width, height, hints));
        } catch (WriterException e) {
            throw new h_2(e);
        }
    }
}
