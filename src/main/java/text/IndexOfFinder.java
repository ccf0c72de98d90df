/*
 * Kotlin function object that, given text and a start index, finds the next occurrence of any of a
 * fixed set of chars, with optional case folding.
 */
package text;

public final class IndexOfFinder
        extends kotlin.jvm.internal.Lambda<kotlin.Pair<? extends Integer, ? extends Integer>>
        implements kotlin.jvm.functions.Function2<CharSequence, Integer, kotlin.Pair<? extends Integer, ? extends Integer>> {

    public final boolean ignoreCase;
    public final char[] chars;

    public IndexOfFinder(char[] chars, boolean ignoreCase) {
        super(2);
        this.chars = chars;
        this.ignoreCase = ignoreCase;
    }

    // Finds the next of the given chars from the start index; yields its index and a length of 1.
    @Override
    public kotlin.Pair<Integer, Integer> invoke(CharSequence $receiver, Integer startIndex) {
        int index = startIndex;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$this$$receiver");
        index = kotlin.text.StringsKt.indexOfAny($receiver, chars, index, ignoreCase);
        // A negative index means none of the chars occur from startIndex on, and that is reported
        // as null.
        if (index < 0) {
            return null;
        }
        Integer integer = index;
        // The length is 1 because each match is a single char; for example, searching for a comma
        // in a,b from 0 yields (1, 1).
        Integer integer1 = 1;
        return new kotlin.Pair(integer, integer1);
    }
}
