/*
 * Immutable data for one PkSwitchAdapter row. A button tap passes type back to the listener.
 */
package app.live.sytato.pk.dialog

class PkSwitchItem(
    val title: String,
    val subTitle: String,
    val btnText: String,
    val type: Int
)
