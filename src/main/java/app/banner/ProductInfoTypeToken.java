/*
 * Gson type token for ProductInfoEntity, used by parseProductInfo.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.ProductInfoEntity;

public final class ProductInfoTypeToken extends TypeToken<ProductInfoEntity> {
}
