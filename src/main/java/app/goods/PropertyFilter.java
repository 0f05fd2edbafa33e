/*
 * A Gson exclusion strategy that works as an allow-list. Every field is skipped except those named
 * contact, innRoomId, name and mobile, and no whole class is ever excluded.
 */
package app.goods;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public final class PropertyFilter implements ExclusionStrategy {
  @Override
  public boolean shouldSkipField(@NotNull FieldAttributes fieldAttributes) {
    String name = fieldAttributes.getName();
    return !name.equals("contact") && !name.equals("innRoomId") && !name.equals("name") && !name.equals("mobile");
  }

  @Override
  public boolean shouldSkipClass(@Nullable Class<?> clazz) {
    return false;
  }
}
