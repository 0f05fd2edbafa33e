/*
 * Captures List<BainAuditMyList> for Gson, keeping the element type that a plain List.class would
 * lose.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.BainAuditMyList;

import java.util.List;

public final class BainAuditMyListToken extends TypeToken<List<BainAuditMyList>> {
}
