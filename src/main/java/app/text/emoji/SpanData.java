/*
 * Holds a piece of text together with a width and height.
 */
package app.text.emoji;

public class SpanData {
    public int width;
    public int height;
    public String text;
}
