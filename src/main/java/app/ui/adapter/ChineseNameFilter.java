/*
 * Input filter that keeps an edit only when all of the inserted text matches one pattern; a single
 * shared INSTANCE is used for every field that takes it.
 */
package app.ui.adapter;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rejects input that is not made of Latin letters or CJK characters.
 */
public final class ChineseNameFilter implements InputFilter {
    public static final ChineseNameFilter INSTANCE = new ChineseNameFilter();

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        Pattern compile = Pattern.compile("[a-zA-Z|一-龥]+");
        Intrinsics.checkExpressionValueIsNotNull(compile, "Pattern.compile(\"[a-zA-Z|\\u4e00-\\u9fa5]+\")");
        Matcher matcher = compile.matcher(charSequence.toString());
        Intrinsics.checkExpressionValueIsNotNull(matcher, "p.matcher(source.toString())");
        // matches() needs the whole source to fit, so pasting "ab1" drops all three characters; an
        // empty source, as on deletion, returns "" and the deletion still happens.
        if (matcher.matches()) {
            return null;
        }
        return "";
    }
}
