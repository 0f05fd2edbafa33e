/*
 * Declares a single init method that takes a possibly null BaseApplication.
 */
package app.init;

import com.zenravia.base.abstrac.BaseApplication;

import org.jetbrains.annotations.Nullable;

public interface AppInitializer {
  void init(@Nullable BaseApplication app);
}
