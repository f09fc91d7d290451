/*
 * Registers two bridge method names, each with its own handler. Each handler holds only a weak
 * reference to the host activity, so handlers do not keep the activity alive.
 */
package app.live.hybrid3

import jsbridge.module.HybridHandler
import app.bridge.jsb.ComponentRegistry
import app.bridge.jsb.JsbHost
import app.bridge.jsb.panel.PanelHandlerBase
import java.lang.ref.WeakReference

object LiveHybridRouteProvider : ComponentRegistry() {
  public override fun getAdapters(manager: JsbHost): Map<String, HybridHandler> {
    return mapOf(
      "openHotsoon" to PanelHandlerBase(
        WeakReference(
          manager.activity
        )
      ),
      "openLive" to PanelHandlerBase(
        WeakReference(
          manager.activity
        )
      )
    )
  }
}
