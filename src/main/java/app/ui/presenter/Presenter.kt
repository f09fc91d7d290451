/*
 * Defines the bind, attached-check and unbind lifecycle that presenters implement.
 */
package app.ui.presenter

import android.view.View
import app.ui.callback.BindCallback
import app.ui.contract.Marker

interface Presenter {
    fun bind(marker: Marker?, view: View, callback: BindCallback?)
    fun isAttached(): Boolean
    fun unbind()
}
