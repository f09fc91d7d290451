/*
 * Single-method view contract. Because it is a fun interface, a lambda can implement show.
 */
package app.profit.provider

fun interface CyvaLiaDialogView {
    fun show()
}
