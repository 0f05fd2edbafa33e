/* Stand-in for the push SDK encoder's live statistics (what the encoder last measured). */
package live.stream.encoder.stats;

public final class EncoderStats {
    public static volatile int currentBitrate;
    public static volatile int fps;
    public static volatile int AudioBitrate;

    private EncoderStats() {
    }
}
