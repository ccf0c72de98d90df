// Stand-in: com.google.gson.Gson (com.google.code.gson:gson, the older build) under the minified name this code uses; the newer build's s8.e_2.
package a8;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import com.google.gson.InstanceCreator;
import com.google.gson.TypeAdapterFactory;

public final class e_2 extends s8.e_2 {

    /** Gson's 12-argument constructor, as s8.e_2 builds it. */
    public e_2(c8.o_2 excluder, c_2 fieldNamingPolicy, Map<Type, InstanceCreator<?>> instanceCreators,
            boolean serializeNulls, boolean complexMapKeySerialization, boolean generateNonExecutableGson,
            boolean htmlSafe, boolean prettyPrinting, boolean lenient, boolean serializeSpecialFloatingPointValues,
            x_2 longSerializationPolicy, List<TypeAdapterFactory> factories) {
        super(excluder, fieldNamingPolicy.policy, instanceCreators, serializeNulls, complexMapKeySerialization,
                generateNonExecutableGson, htmlSafe, prettyPrinting, lenient, serializeSpecialFloatingPointValues,
                longSerializationPolicy.policy, factories);
    }
}
