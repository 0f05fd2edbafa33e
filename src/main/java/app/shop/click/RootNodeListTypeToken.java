/*
 * Gson type token that captures Collection<? extends RootNode>, so Gson can parse a JSON array
 * into RootNode elements.
 */
package app.shop.click;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.shopwindow.entity.node.section.RootNode;

import java.util.Collection;

public final class RootNodeListTypeToken extends TypeToken<Collection<? extends RootNode>> {
}
