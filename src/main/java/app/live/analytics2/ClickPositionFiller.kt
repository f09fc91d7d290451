/*
 * Adds the log's click position to the event parameters after the base filler's entries, skipping
 * an absent position.
 */
package app.live.analytics2

import live.search.params.EndPageLog

class ClickPositionFiller : BaseFiller<EndPageLog>() {
    override fun fill(map: MutableMap<String, String>, log: EndPageLog?) {
        super.fill(map, log)
        log?.clickUserPosition?.let {
            map["click_user_position"] = it
        }
    }
}
