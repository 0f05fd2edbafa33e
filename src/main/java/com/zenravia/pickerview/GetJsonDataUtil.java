package com.zenravia.pickerview;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a bundled JSON file from the app's assets as text.
 */
public class GetJsonDataUtil {

    /** The file's text, or what was read before an error. */
    public String getJson(Context context, String fileName) {
        StringBuilder text = new StringBuilder();
        // try-with-resources closes the asset stream on success and on error.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            // readLine drops the line breaks, so lines are joined directly; JSON does not need
            // them.
            for (String line; (line = reader.readLine()) != null; ) {
                text.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
