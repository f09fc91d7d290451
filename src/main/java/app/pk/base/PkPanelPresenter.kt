/*
 * Presenter base for the PK panel that requires subclasses to show messages and update the link
 * state between two values.
 */
package app.pk.base

abstract class PkPanelPresenter(fragment: PkPanelFragment) : BasePresenter2<PkPanelFragment>(fragment) {

    abstract fun showMessage(msg: String)

    abstract fun updateLinkState(from: Int, to: Int, enable: Boolean, reason: String)
}
