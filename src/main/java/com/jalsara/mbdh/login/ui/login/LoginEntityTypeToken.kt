/*
 * Gives Gson the LoginEntity type for parsing login responses.
 */
package com.jalsara.mbdh.login.ui.login

import com.google.gson.reflect.TypeToken

import com.zenravia.base.entity.LoginEntity

class LoginEntityTypeToken : TypeToken<LoginEntity>()
