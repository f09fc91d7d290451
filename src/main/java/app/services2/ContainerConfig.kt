/*
 * Describes a hybrid view that renders templates, updates their data and finds child views. Its
 * default callHandler forwards each handler call to sendJsEvent.
 */
package app.services2

import android.view.View
import app.hybrid.HybridView

interface ContainerConfig : HybridView {
    fun renderTemplate(url: String, params: Map<String, Any?>?)

    fun updateData(data: Map<String, Any?>)

    fun updateData(data: Map<String, Any?>, reset: Boolean, key: String?)

    fun loadUrlWithData(url: String, data: Map<String, Any>?)

    fun getLynxView(): View

    fun findView(name: String): View?

    override fun callHandler(event: String, msg: Map<String, *>?) {
        sendJsEvent(event, msg)
    }
}
