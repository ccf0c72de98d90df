// Stand-in: com.google.gson.FieldNamingPolicy (com.google.code.gson:gson) under the minified name this code uses; hands on to the real enum.
package s8;

import com.google.gson.FieldNamingPolicy;

public enum c_2 {
    /**
     * Gson's enum has more policies.
     */
    IDENTITY(FieldNamingPolicy.IDENTITY);

    final FieldNamingPolicy policy;

    c_2(FieldNamingPolicy policy) {
        this.policy = policy;
    }
}
