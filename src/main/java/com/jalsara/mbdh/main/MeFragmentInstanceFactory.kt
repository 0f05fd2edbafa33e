package com.jalsara.mbdh.main

/** JVM-style INSTANCE factory: constructs a MeFragment. */
object MeFragmentInstanceFactory : () -> MeFragment {
    /**
     * Builds a fresh MeFragment on every call; no instance is cached or shared.
     */
    override fun invoke(): MeFragment = MeFragment()
}
