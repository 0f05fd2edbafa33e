/*
 * Captures LatestEntityListObject as a Gson TypeToken so JSON can be parsed into it.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.LatestEntityListObject;

public final class LatestEntityListObjectToken extends TypeToken<LatestEntityListObject> {
}
