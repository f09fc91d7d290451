package hybrid.view.contract

/**
 * What the host tells a hybrid page's container: its corner radius, its scrolling, and that the
 * host came back to the foreground.
 */
interface HybridContract {
    fun setRadius(topLeftRadius: Float) {}

    fun onScrollChanged(left: Float, top: Float, oldLeft: Float, oldTop: Float) {}

    fun onHostResume() {}

    fun isHybridDialog(): Boolean = false

    fun onPageStarted() {}
}
