/*
 * Option type that ApiClientBuilder casts its untyped options to for the email API.
 */
package auth.api;

public final class ClientOptions implements p4.a_2.c_2 {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
