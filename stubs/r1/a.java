// Stand-in: android.content.SharedPreferences (the older build's preferences) under the minified name this code uses; the newer build's u1.a_2.
package r1;

public interface a extends u1.a_2 {
    interface a_2 extends u1.a_2.a_3 {
    }
}
