/*
 * Declares two no-argument notifications, one for showing and one for hiding.
 */
package app.ktv.groupdialog

interface LyricsCallback {
    fun onShow()

    fun onHide()
}
