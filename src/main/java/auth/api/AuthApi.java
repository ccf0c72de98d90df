/*
 * Static holder for two client keys and two client builders: one pair for the profile API with
 * NoOptions and one pair for the email API with ClientOptions. All four are created once, in the
 * static initializer.
 */
package auth.api;

public final class AuthApi {
    public static final p4.a_2.f_2<n5.a_2> PROFILE_CLIENT_KEY;

    public static final p4.a_2.f_2<n5.a_2> EMAIL_CLIENT_KEY;
    public static final p4.a_2.a_3<n5.a_2, NoOptions> PROFILE_CLIENT_BUILDER;
    public static final p4.a_2.a_3<n5.a_2, ClientOptions> EMAIL_CLIENT_BUILDER;

    static {
        // All four fields are assigned before the checks below run, so those checks see the
        // constructed objects and not nulls.
        PROFILE_CLIENT_KEY = new p4.a_2.f_2<>();
        EMAIL_CLIENT_KEY = new p4.a_2.f_2<>();
        PROFILE_CLIENT_BUILDER = new ProfileClientBuilder();
        EMAIL_CLIENT_BUILDER = new ApiClientBuilder();
        // Argument checks for the profile and email scopes and their builders and keys
        m4.a_2.j("profile", "scopeUri must not be null or empty");
        m4.a_2.j("email", "scopeUri must not be null or empty");
        m4.a_2.m(PROFILE_CLIENT_BUILDER, "Cannot construct an Api with a null ClientBuilder");
        m4.a_2.m(PROFILE_CLIENT_KEY, "Cannot construct an Api with a null ClientKey");
        m4.a_2.m(EMAIL_CLIENT_BUILDER, "Cannot construct an Api with a null ClientBuilder");
        m4.a_2.m(EMAIL_CLIENT_KEY, "Cannot construct an Api with a null ClientKey");
    }
}
