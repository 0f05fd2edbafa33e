/*
 * Replaces text matching each registered pattern with a centered image span of the mapped drawable
 * resource. The image is either left to the span or drawn as a square of the given size. The
 * pattern map starts empty, so applyEmoticons changes nothing until entries are put into it.
 */
package app.text.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;

import app.richtext.span.CenteredImageSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiSpanner {
    static {
        Spannable.Factory.getInstance();
    }

    public static final Map<Pattern, Integer> emojiPatterns;

    static {
        emojiPatterns = new HashMap<>();
        new ArrayList<>();
    }


    /**
     * Returns true if any match was marked for a new span.
     */
    public static boolean applyEmoticons(Context context, int size, Spannable src) {
        boolean hadChanges = false;
        // HashMap iteration order is unspecified, so overlapping patterns are tried in no fixed
        // order.
        for (Map.Entry<Pattern, Integer> e : emojiPatterns.entrySet()) {
            final Matcher matcher = e.getKey().matcher(src);
            while (matcher.find()) {
                CenteredImageSpan[] spans = src.getSpans(matcher.start(), matcher.end(), CenteredImageSpan.class);
                boolean set = true;
                for (CenteredImageSpan span : spans) {
                    // Image spans wholly inside the match are removed so the new one replaces
                    // them. With a match at 5–9, a span at 6–8 is removed, but a span at 3–7 stops
                    // the match from being set. Spans removed before that break stay removed.
                    if (src.getSpanStart(span) >= matcher.start() && src.getSpanEnd(span) <= matcher.end()) {
                        src.removeSpan(span);
                    } else {
                        set = false;
                        break;
                    }
                }
                if (set) {
                    hadChanges = true;
                    // At zero or less the resource id goes straight to the span. A positive size
                    // gives square bounds, so 48 yields 0,0,48,48.
                    if (size <= 0) {
                        src.setSpan(new CenteredImageSpan(context, e.getValue()), matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        Drawable drawable = context.getResources().getDrawable(e.getValue());
                        // A null drawable sets no span, yet hadChanges is already true.
                        if (drawable != null) {
                            //按指定大小设置图片边界
                            drawable.setBounds(0, 0, size, size);
                            src.setSpan(new CenteredImageSpan(drawable),
                                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        }
        return hadChanges;
    }
}
