// Stand-in: com.google.zxing.BarcodeFormat (zxing core 3.3.0) under the minified name this code uses; z8.e_2 hands the same-named real constant on.
package z8;

public enum a_2 {
    QR_CODE
}
