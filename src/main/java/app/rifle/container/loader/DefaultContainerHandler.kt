/*
 * A container handler with no behaviour: reload and onEvent do nothing, and containerId is always
 * empty.
 */
package app.rifle.container.loader

import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler

class DefaultContainerHandler : IRifleContainerHandler {
    override fun reload() {}
    override val containerId: String
        get() = ""

    override fun onEvent(name: String, params: Any?) {}
}
