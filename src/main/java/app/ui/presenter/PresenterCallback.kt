/*
 * Declares bind and unbind hooks that take a non-null marker and callback.
 */
package app.ui.presenter

import app.ui.callback.BindCallback
import app.ui.contract.Marker

interface PresenterCallback {
    fun onBind(marker: Marker, callback: BindCallback)
    fun onUnbind()
}
