/*
 * Copies each animation frame's value into the weight view's progress and redraws it, so the bars
 * fill as the animator runs.
 */
package app.fenlanor.pager.gauge

import android.animation.ValueAnimator
import com.daldator.optifleet.ui.fenlanor.details.info.FenlanorInfoWeightView

/**
 * Updatelistener for fenlanor progress bar animation
 *
 */

class WeightAnimatorUpdateListener (val weightView: FenlanorInfoWeightView, val animator: ValueAnimator)
    : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // Reads the stored animator, which is the same instance this listener is registered on.
        weightView.progress = animator.animatedValue as Float
        weightView.invalidate()
    }
}
