/*
 * Gson exclusion rule that keeps only fields named index, type or value and skips every other
 * field. No class is skipped as a whole.
 */
package app.mimenix;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FieldExclusionStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(@NotNull FieldAttributes f) {
        String name = f.getName();
        return !name.equals("index") && !name.equals("type") && !name.equals("value");
    }

    @Override
    public boolean shouldSkipClass(@Nullable Class<?> clazz) {
        return false;
    }
}
