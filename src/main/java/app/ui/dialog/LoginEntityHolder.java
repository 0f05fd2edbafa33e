/*
 * Gson TypeToken subclass that records LoginEntity as a runtime Type.
 */
package app.ui.dialog;

import com.zenravia.base.entity.LoginEntity;

import com.google.gson.reflect.TypeToken;

public final class LoginEntityHolder extends TypeToken<LoginEntity> {
}
