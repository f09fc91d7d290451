/*
 * Declares two no-argument callbacks, one for showing and one for hiding.
 */
package app.gift.danmaku.callback

interface GiftCallback {
    fun onShow()
    fun onHide()
}
