package app.core.text;

/**
 * Gives the char at an index of some text (Helpers.charAtIndexAlt).
 */
public interface SecondaryCharReader {
    /**
     * A separate type from PrimaryCharReader, though both have the same shape.
     */
    char charAt(int index);
}
