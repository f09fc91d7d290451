/*
 * Bridges a horizontal switch animation to the controller: its start reports onHide for the item,
 * and its end calls dispatchAnim to show it and schedule the next item.
 */
package rank.entrance.switcher

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.rank.anim.AnimData

class DataChangeListener(
    internal val manager: SwitchAnimController,
    internal val data: AnimData
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        SwitchAnimController.dispatchAnim(manager, data, false)
    }

    override fun onAnimationStart(animation: Animator?) {
        manager.animListener.onHide(data)
    }

}
