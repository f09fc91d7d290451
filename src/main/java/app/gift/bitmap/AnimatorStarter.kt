/*
 * Runnable that creates, stores and starts the combo view's fade-out animator, then tells the
 * panel listener.
 */
package app.gift.bitmap

internal class AnimatorStarter(
    private val host: ComboAnimationListener
) : Runnable {

    override fun run() {
        val combo = host.view
        val animator = combo.animatorFactory.fadeOut(combo, host)
        combo.comboAnimator = animator
        combo.comboAnimator?.start()
        combo.giftPanelListener?.onShow()
    }
}
