/*
 * Relays each integer frame value of a ValueAnimator to onUpdate and calls onFinished once the
 * played time reaches the given duration.
 */
package app.dialog.animation

import android.animation.ValueAnimator

class AnimatorUpdateListener(
    private val duration: Long,
    private val onUpdate: (Int) -> Unit,
    private val onFinished: () -> Unit
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        onUpdate.invoke(animation.animatedValue as Int)
        if (animation.currentPlayTime >= duration) {
            onFinished.invoke()
        }
    }
}
