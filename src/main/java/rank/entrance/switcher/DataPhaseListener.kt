/*
 * Bridges vertical row switches to the controller: phase start resets the incoming row if it is a
 * SwitchableView and reports onHide, and phase end calls dispatchAnim.
 */
package rank.entrance.switcher

import app.rank.anim.AnimData

class DataPhaseListener(
    internal val manager: SwitchAnimController,
    internal val data: AnimData
) : PhaseListener {

    override fun onPhaseStart(active: SwitchItem?) {
        if (active is SwitchableView) {
            active.reset()
        }
        manager.animListener.onHide(data)
    }

    override fun onPhaseEnd(active: SwitchItem?) {
        SwitchAnimController.dispatchAnim(manager, data, true)
    }

}
