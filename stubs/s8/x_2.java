// Stand-in: com.google.gson.LongSerializationPolicy (com.google.code.gson:gson) under the minified name this code uses; hands on to the real enum.
package s8;

import com.google.gson.LongSerializationPolicy;

public enum x_2 {
    /**
     * Gson's also has STRING.
     */
    DEFAULT(LongSerializationPolicy.DEFAULT);

    final LongSerializationPolicy policy;

    x_2(LongSerializationPolicy policy) {
        this.policy = policy;
    }
}
