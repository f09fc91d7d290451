/*
 * Handler returned by PreRenderHandler.show; reload and onEvent do nothing.
 */
package app.rifle.container.loader

import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler

class DefaultContainerHandler : IRifleContainerHandler {
    override fun reload() {}
    override fun getContainerId(): String = ""

    override fun onEvent(name: String, params: Any?) {}
}
