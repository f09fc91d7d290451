package app.services2

import app.hybrid.HybridView

interface ContainerConfig : HybridView {
    fun renderTemplate(url: String, params: Map<String, Any?>?)

    fun updateData(data: Map<String, Any?>)

    fun updateData(data: Map<String, Any?>, reset: Boolean, key: String?)
}
