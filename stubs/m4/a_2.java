// Stand-in: the play-services-basement helpers Preconditions and Objects, merged under the minified name this code uses; hands on to the real classes.
package m4;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

public final class a_2 {
    private a_2() {
    }

    // Preconditions.checkNotEmpty
    public static String j(String string, Object errorMessage) {
        return Preconditions.checkNotEmpty(string, errorMessage);
    }

    // Preconditions.checkNotNull
    public static <T> T m(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    // Objects.equal
    public static boolean y(Object a, Object b) {
        return Objects.equal(a, b);
    }
}
