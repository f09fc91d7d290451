/*
 * Keeps the horizontal-switch AnimatorSet reachable so the controller can cancel it.
 */
package rank.entrance.switcher

import android.animation.AnimatorSet

class AnimatorHolder {

    var animatorSet: AnimatorSet? = null

}
