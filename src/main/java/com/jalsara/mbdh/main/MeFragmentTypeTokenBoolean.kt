/*
 * A Gson TypeToken subclass that carries the Boolean type for deserialization.
 */
package com.jalsara.mbdh.main

import com.google.gson.reflect.TypeToken

class MeFragmentTypeTokenBoolean : TypeToken<Boolean>()
