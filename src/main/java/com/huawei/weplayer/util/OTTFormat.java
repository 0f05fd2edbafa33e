package com.huawei.weplayer.util;

/**
 * Number parsing of the player's url parts (such as a sprite's start time in its file name).
 */
public final class OTTFormat {
    private OTTFormat() {
    }

    /** The number the text holds; 0 when it holds none. */
    public static int convertInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            // trim lets " 12 " parse. Text such as "1.5", "12abc" or a number outside int range
            // gives 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
