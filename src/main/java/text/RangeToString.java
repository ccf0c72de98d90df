package text;

/**
 * Maps each range found in the input to the text it covers, using the bounds of the range.
 */
public final class RangeToString
        extends internal.BaseLambda
        implements functions.Function1<ranges.IntRange, String> {

    public final CharSequence input;

    public RangeToString(CharSequence charSequence) {
        super(1);
        this.input = charSequence;
    }

    @Override
    public Object invoke(Object obj) {
        ranges.IntRange itr = (ranges.IntRange) obj;
        internal.CallHelper.checkNotNullParameter(itr, "it");
        // The range is closed, so a range from 2 to 4 gives three characters.
        return Strings.substring(input, itr);
    }
}
