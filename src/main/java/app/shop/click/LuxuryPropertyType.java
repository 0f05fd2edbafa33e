/*
 * Gson type token that captures LuxuryProperty as the target type for deserialization.
 */
package app.shop.click;

import com.jalsara.mbdh.bean.LuxuryProperty;

public final class LuxuryPropertyType extends com.google.gson.reflect.TypeToken<LuxuryProperty> {
}
