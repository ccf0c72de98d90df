/*
 * Marker interface extending p4.a_2.e_2 and adding no members of its own.
 */
package auth.api;

public interface AuthClient extends p4.a_2.e_2 {
}
