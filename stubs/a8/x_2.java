// Stand-in: com.google.gson.LongSerializationPolicy (com.google.code.gson:gson, the older build) under the minified name this code uses; hands on to the newer build's s8.x_2.
package a8;

public enum x_2 {
    /**
     * Gson's LongSerializationPolicy also has STRING.
     */
    DEFAULT(s8.x_2.DEFAULT);

    final s8.x_2 policy;

    x_2(s8.x_2 policy) {
        this.policy = policy;
    }
}
