/*
 * Gson type token for a collection of RootNode or its subtypes, for deserialization.
 */
package app.shop.click;

import com.jalsara.mbdh.shopwindow.entity.node.section.RootNode;

import java.util.Collection;

public final class RootNodeCollectionType extends com.google.gson.reflect.TypeToken<Collection<? extends RootNode>> {
}
