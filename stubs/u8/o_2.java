// Stand-in: com.google.gson.internal.Excluder (com.google.code.gson:gson) under the minified name this code uses; stands for Excluder.DEFAULT, which GsonBuilder starts from.
package u8;

public class o_2 {
    /** Excluder.DEFAULT */
    public static final o_2 l = new o_2();

    protected o_2() {
    }
}
