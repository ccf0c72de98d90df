/*
 * Singleton option type for the profile API, shared through INSTANCE, with no fields.
 */
package auth.api;

import java.util.Arrays;

public final class NoOptions implements p4.a_2.c_2 {
    public static final NoOptions INSTANCE = new NoOptions();

    @Override
    public final int hashCode() {
        // The hash is taken over a fixed array of false and null values and uses no state, so
        // every NoOptions instance hashes the same.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(false), Boolean.valueOf(false), null, Boolean.valueOf(false), Boolean.valueOf(false), null, null, null, null});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any object that is not a NoOptions compares unequal before the remaining checks run.
        if (!(obj instanceof NoOptions)) {
            return false;
        }
        return m4.a_2.y(null, null) && m4.a_2.y(null, null) && m4.a_2.y(null, null) && m4.a_2.y(null, null) && m4.a_2.y(null, null);
    }
}
