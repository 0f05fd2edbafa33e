/*
 * Captures Collection<? extends OrderCouponMyListEntityItem> for Gson, keeping the element type
 * that erasure would otherwise drop.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.OrderCouponMyListEntityItem;

import java.util.Collection;

public final class OrderCouponMyListItemCollectionToken extends TypeToken<Collection<? extends OrderCouponMyListEntityItem>> {
}
