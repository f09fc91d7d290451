/*
 * Opens BaseFiller's fill for VsAnchorLog through the public fillMap call.
 */
package live.vs.filter

import app.live.analytics2.BaseFiller
import live.vs.model.VsAnchorLog

class VsAnchorFilter : BaseFiller<VsAnchorLog>() {
    fun fillMap(map: MutableMap<String, String>) {
        fill(map)
    }
}
