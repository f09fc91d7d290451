/*
 * Callbacks for being shown, hidden, given a message text, and reset.
 */
package app.recharge.ui.callback

interface RechargeKeyListener {
    fun onShow()

    fun onHide()

    fun onMessage(message: String)

    fun onReset()
}
