package app.richtext.listener;

/**
 * Declares no methods; UrlSpan casts it to RichTextView.UrlClickCallback before calling it.
 */
public interface UrlClickListener {

}
