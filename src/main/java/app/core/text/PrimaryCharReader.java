package app.core.text;

/**
 * Gives the char at an index of some text (Helpers.charAtIndex).
 */
public interface PrimaryCharReader {
    /**
     * A separate type from SecondaryCharReader, though both have the same shape.
     */
    char charAt(int index);
}
