package app.login.keyboard;

import com.jalsara.mbdh.bean.InfoEntity;

import b.t.b.s.TypeToken;

/**
 * Despite the name, the carried type is InfoEntity, not a list.
 */
public final class InfoEntityListToken extends TypeToken<InfoEntity> {
}
