// Stand-in: com.google.android.gms.signin.internal.SignInClientImpl (play-services-base) under the minified name this code uses; a type argument only.
package n5;

public interface a_2 extends p4.a_2.e_2 {
}
