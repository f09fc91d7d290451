/*
 * A Service2 contract for binding data to a view, with isUpdate false by default, and for handling
 * a data map by key.
 */
package app.lynx.view

import android.view.View
import app.service2.Service2

interface LynxHandler : Service2 {
    fun bindView(lynxView: View, data: Any, isUpdate: Boolean = false)
    fun handleData(data: Map<String, Any?>, key: String?): Any?
}
