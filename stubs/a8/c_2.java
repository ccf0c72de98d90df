// Stand-in: com.google.gson.FieldNamingPolicy (com.google.code.gson:gson, the older build) under the minified name this code uses; hands on to the newer build's s8.c_2.
package a8;

public enum c_2 {
    /**
     * Gson's FieldNamingPolicy has more constants than IDENTITY.
     */
    IDENTITY(s8.c_2.IDENTITY);

    final s8.c_2 policy;

    c_2(s8.c_2 policy) {
        this.policy = policy;
    }
}
