package com.jalsara.mbdh.main

import b.t.b.s.a

/**
 * A second Boolean type token with the same type argument as MeFragmentTypeTokenBoolean.
 */
class MeFragmentTypeTokenBooleanAlt : a<Boolean>()
