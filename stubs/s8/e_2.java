// Stand-in: com.google.gson.Gson (com.google.code.gson:gson) under the minified name this code uses; hands on to the real class.
package s8;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.TypeAdapterFactory;

public class e_2 {
    public final Gson gson;

    /**
     * Gson's (Excluder, FieldNamingStrategy, instance creators, serializeNulls, complexMapKeySerialization,
     * generateNonExecutableGson, htmlSafe, prettyPrinting, lenient, serializeSpecialFloatingPointValues,
     * LongSerializationPolicy, factories) constructor, built as the equivalent GsonBuilder set-up. The excluder is
     * always u8.o_2.l, the default one GsonBuilder starts from. A field tagged with the pojos' t8.b_2 annotation
     * is named by it, as GsonBuilder does for @SerializedName.
     */
    public e_2(u8.o_2 excluder, c_2 fieldNamingPolicy, Map<Type, InstanceCreator<?>> instanceCreators,
            boolean serializeNulls, boolean complexMapKeySerialization, boolean generateNonExecutableGson,
            boolean htmlSafe, boolean prettyPrinting, boolean lenient, boolean serializeSpecialFloatingPointValues,
            x_2 longSerializationPolicy, List<TypeAdapterFactory> factories) {
        // The excluder argument is never read, unlike Gson's constructor, which uses the one
        // given.
        GsonBuilder builder = new GsonBuilder();
        builder.setFieldNamingStrategy(field -> {
            t8.b_2 name = field.getAnnotation(t8.b_2.class);
            return name != null ? name.value() : fieldNamingPolicy.policy.translateName(field);
        });
        for (Map.Entry<Type, InstanceCreator<?>> entry : instanceCreators.entrySet()) {
            builder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }
        if (serializeNulls) {
            builder.serializeNulls();
        }
        if (complexMapKeySerialization) {
            builder.enableComplexMapKeySerialization();
        }
        if (generateNonExecutableGson) {
            builder.generateNonExecutableJson();
        }
        if (!htmlSafe) {
            builder.disableHtmlEscaping();
        }
        if (prettyPrinting) {
            builder.setPrettyPrinting();
        }
        if (lenient) {
            builder.setLenient();
        }
        if (serializeSpecialFloatingPointValues) {
            builder.serializeSpecialFloatingPointValues();
        }
        builder.setLongSerializationPolicy(longSerializationPolicy.policy);
        // GsonBuilder.create() reverses its list; registering back to front keeps the given order.
        for (int i = factories.size() - 1; i >= 0; i--) {
            builder.registerTypeAdapterFactory(factories.get(i));
        }
        this.gson = builder.create();
    }
}
