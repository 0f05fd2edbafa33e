/*
 * A Gson type token that captures TemporaryCredentialEntity for typed JSON parsing.
 */
package com.jalsara.mbdh.release

import com.google.gson.reflect.TypeToken
import com.jalsara.mbdh.bean.TemporaryCredentialEntity

class TemporaryCredentialTypeToken : TypeToken<TemporaryCredentialEntity>()
