/*
 * Exposes the regex source strings of Android's built-in phone and email Patterns.
 */
package app.article.autolink;

import android.util.Patterns;

public class LinkPatterns {
     public static final String phonePattern = Patterns.PHONE.pattern();
     public static final String emailPattern = Patterns.EMAIL_ADDRESS.pattern();
}
