/*
 * Callback contract for showing, hiding and destroying an admin UI.
 */
package app.live.admin

interface AdminActionListener {
    fun onShow()
    fun onHide()
    fun onDestroy()
}
