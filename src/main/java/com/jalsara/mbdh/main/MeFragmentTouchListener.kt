/*
 * Passes each touch event from MainActivity.TouchListener to the wrapped GestureDetector and
 * returns its consumed result.
 */
package com.jalsara.mbdh.main

import android.view.GestureDetector
import android.view.MotionEvent

/** MainActivity.TouchListener impl. */
class MeFragmentTouchListener(private val detector: GestureDetector) :
    MainActivity.TouchListener {
    override fun onTouchEvent(event: MotionEvent?): Boolean = detector.onTouchEvent(event)
}
