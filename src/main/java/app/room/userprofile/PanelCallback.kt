/*
 * Callback pair for a panel being shown and hidden.
 */
package app.room.userprofile

interface PanelCallback {
    fun onShow()
    fun onHide()
}
