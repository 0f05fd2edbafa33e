package app.core.handler;

/**
 * Receives a coded message with three text parts (Helpers.forwardToHandler).
 */
public interface MessageHandler {
    /**
     * Gets the code together with all three text parts in a single call.
     */
    void handle(int code, String first, String second, String third);
}
