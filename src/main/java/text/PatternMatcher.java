package text;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * Wrapper over a native regular expression pattern.
 */
public final class PatternMatcher implements Serializable {
    /**
     * Compiles the given regular expression into a pattern.
     *
     * @param pattern A string that specifies the pattern to be compiled.
     */
    public PatternMatcher(String pattern) {
        // The null check comes before compiling, so a null pattern fails here with the parameter
        // name and not inside Pattern.compile.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pattern, "pattern");
        // A malformed pattern throws PatternSyntaxException from here, so no instance is ever
        // built with a bad pattern.
        Pattern compile = Pattern.compile(pattern);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compile, "nativePattern");
        this.nativePattern = compile;
    }

    public final Pattern nativePattern;

    /**
     * Attempts to match the entire region against the pattern.
     *
     * @param input The character sequence to be matched.
     * @return Returns `true` if the regex matches the whole input, `false` otherwise.
     */
    public final boolean matches2(CharSequence input) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(input, "input");
        // Uses matches(), so the whole input has to match; a match on only part of the input
        // returns false.
        return nativePattern.matcher(input).matches();
    }

    @Override
    public String toString() {
        // Returns the source pattern string, so the value can be compiled again to get an equal
        // pattern.
        String pattern = nativePattern.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pattern, "nativePattern.toString()");
        return pattern;
    }
}
