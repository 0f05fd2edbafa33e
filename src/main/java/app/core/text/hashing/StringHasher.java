package app.core.text.hashing;

/**
 * Hashes a text to an int (Helpers.computeHashOf).
 */
public interface StringHasher {
    /**
     * Any int may come back; the type puts no bound on it.
     */
    int hash(String text);
}
