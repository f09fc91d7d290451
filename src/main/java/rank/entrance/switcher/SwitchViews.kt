/*
 * Shared state of the two alternating rows and the vertical switch animator sets.
 */
package rank.entrance.switcher

import android.animation.AnimatorSet

class SwitchViews {

    var firstView: SwitchItem? = null
    var secondView: SwitchItem? = null
    var activeView: SwitchItem? = null

    var forwardAnim: AnimatorSet? = null
    var reverseAnim: AnimatorSet? = null

}
