package app.gift.bitmap

class AnimatorStarter(
    private val host: GiftComboView.ComboAnimationListener
) : Runnable {

    /**
     * The animator is stored on the owner before starting, and the panel listener is told only
     * after the start.
     */
    override fun run() {
        val combo = host.owner
        val animator = combo.animatorFactory.createAnimator(combo, host)
        combo.comboAnimator = animator
        combo.comboAnimator?.start()
        combo.giftPanelListener?.onShow()
    }
}
