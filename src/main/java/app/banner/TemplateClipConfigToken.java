/*
 * Captures TemplateClipConfig as a Gson TypeToken so JSON can be parsed into it.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.TemplateClipConfig;

public final class TemplateClipConfigToken extends TypeToken<TemplateClipConfig> {
}
