// Stand-in for recycler-view-divider's Kotlin entry point (not served).
package com.fondesa.recyclerviewdivider

import android.content.Context

fun Context.dividerBuilder(): DividerBuilder = DividerBuilder(this)
