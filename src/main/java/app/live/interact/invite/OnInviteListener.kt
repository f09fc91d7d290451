/*
 * One-method callback; onConfirm takes no arguments and returns nothing.
 */
package app.live.interact.invite

/**
 * 确认时的回调
 */
interface OnInviteListener {
    fun onConfirm()
}
