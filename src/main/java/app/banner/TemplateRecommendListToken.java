/*
 * Captures TemplateRecommendList as a Gson TypeToken so JSON can be parsed into it.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.TemplateRecommendList;

public final class TemplateRecommendListToken extends TypeToken<TemplateRecommendList> {
}
