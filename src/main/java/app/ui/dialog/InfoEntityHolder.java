/*
 * Gson TypeToken subclass that records InfoEntity as a runtime Type.
 */
package app.ui.dialog;

import com.jalsara.mbdh.bean.InfoEntity;

import com.google.gson.reflect.TypeToken;

public final class InfoEntityHolder extends TypeToken<InfoEntity> {
}
