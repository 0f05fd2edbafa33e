/*
 * Captures UserSearchEntity as a Gson TypeToken so JSON can be parsed into it.
 */
package app.banner;

import com.google.gson.reflect.TypeToken;
import com.jalsara.mbdh.bean.UserSearchEntity;

public final class UserSearchToken extends TypeToken<UserSearchEntity> {
}
