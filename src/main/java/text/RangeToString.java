/*
 * Kotlin function object that maps an index range to the matching substring of the text it was
 * built with.
 */
package text;

public final class RangeToString
        extends kotlin.jvm.internal.Lambda<String>
        implements kotlin.jvm.functions.Function1<kotlin.ranges.IntRange, String> {

    public final CharSequence input;

    public RangeToString(CharSequence charSequence) {
        super(1);
        this.input = charSequence;
    }

    @Override
    public String invoke(kotlin.ranges.IntRange itr) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itr, "it");
        // The range includes both ends, so 0..2 over hello yields hel.
        return kotlin.text.StringsKt.substring(input, itr);
    }
}
