/*
 * Single-method callback that receives a Boolean flag on each change.
 */
package app.live.interact.dialog

interface PkStateListener {
    fun onPkStateChanged(pk: Boolean)
}
