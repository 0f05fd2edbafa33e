/*
 * A second Gson TypeToken for Boolean, a separate class with the same type argument.
 */
package com.jalsara.mbdh.main

import com.google.gson.reflect.TypeToken

class MeFragmentTypeTokenBooleanAlt : TypeToken<Boolean>()
