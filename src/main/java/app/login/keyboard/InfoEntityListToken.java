/*
 * Gson type token that carries the InfoEntity type for reflective deserialization.
 */
package app.login.keyboard;

import com.jalsara.mbdh.bean.InfoEntity;

import com.google.gson.reflect.TypeToken;

public final class InfoEntityListToken extends TypeToken<InfoEntity> {
}
