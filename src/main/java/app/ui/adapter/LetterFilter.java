/*
 * Android input filter that keeps an edit only if its whole source text matches the pattern's
 * character class, which covers ASCII letters and the CJK ideograph block; one shared INSTANCE is
 * built in the static initializer.
 */
package app.ui.adapter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class LetterFilter implements InputFilter {

    @Override
    public final CharSequence filter(@Nullable CharSequence source, int start, int end, @Nullable Spanned dest, int dstart, int dend) {
        Pattern p = Pattern.compile("[a-zA-Z|\u4e00-\u9fa5]+");
        Intrinsics.checkNotNullExpressionValue(p, "Pattern.compile(\"[a-zA-Z|\\u4e00-\\u9fa5]+\")");
        Matcher m = p.matcher(source.toString());
        Intrinsics.checkNotNullExpressionValue(m, "p.matcher(source.toString())");
        // Returning "" discards the insertion and null keeps it as typed; a deletion has an empty
        // source, fails the + match and gets "", which leaves the deletion unchanged.
        return (!m.matches() ?  "" : null);
    }

    static {
        LetterFilter filter = new LetterFilter();
        INSTANCE = filter;
    }

    public static final LetterFilter INSTANCE;
}
