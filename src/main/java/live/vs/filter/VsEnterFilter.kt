/*
 * Opens BaseFiller's fill for VsEnterLog through the public fillMap call.
 */
package live.vs.filter

import app.live.analytics2.BaseFiller
import live.vs.model.VsEnterLog

class VsEnterFilter : BaseFiller<VsEnterLog>() {
    fun fillMap(map: MutableMap<String, String>) {
        fill(map)
    }
}
