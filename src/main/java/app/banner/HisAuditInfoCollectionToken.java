/*
 * Captures Collection<? extends HisAuditInfoEntity> for Gson so array elements keep their type.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.HisAuditInfoEntity;

import java.util.Collection;

public final class HisAuditInfoCollectionToken extends TypeToken<Collection<? extends HisAuditInfoEntity>> {
}
