/*
 * Contract for a panel that callers show, dismiss, reset, resize by height and watch through
 * PanelListener.
 */
package app.live.sdk.core.broadcast.model2.panel

interface PlayerPanel {
    fun isShowing(): Boolean

    fun addListener(listener: PanelListener)

    fun removeListener(listener: PanelListener)

    fun reset()

    /**
     * 隐藏
     */
    fun dismiss()

    fun setHeight(height: Int)

    /**
     * 显示
     */
    fun show()
}
