/*
 * A commerce-log filler whose mergeTo hands the params map to BaseFiller's fill.
 */
package live.log.filter

import app.live.analytics2.BaseFiller
import live.log.model.CommerceLog

class CommerceFilter : BaseFiller<CommerceLog>() {
    fun mergeTo(params: MutableMap<String, String>, roomId: Long) {
        fill(params)
    }
}
