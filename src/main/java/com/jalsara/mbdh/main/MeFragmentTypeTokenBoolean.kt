package com.jalsara.mbdh.main

import b.t.b.s.a

/**
 * Type token carrying Boolean as its generic argument, for code that needs the type at runtime.
 */
class MeFragmentTypeTokenBoolean : a<Boolean>()
