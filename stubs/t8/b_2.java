// Stand-in: com.google.gson.annotations.SerializedName (com.google.code.gson:gson) under the minified name this code uses; the Gson stand-ins (s8.e_2, a8.e_2) name a field by it.
package t8;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface b_2 {
    /**
     * Gson's annotation also has alternate().
     */
    String value();
}
