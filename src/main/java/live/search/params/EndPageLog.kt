/*
 * Carries end-page values and copies the non-empty ones into a caller's parameter map under fixed
 * keys.
 */
package live.search.params

class EndPageLog {
    var pageName: String = ""
    var enterFrom: String = ""
    var sourceTag: String = ""
    var isInserted: String = ""
    var endAnchorId: String = ""
    var endRoomId: String = ""
    var clickUserPosition: String? = null

    companion object {
        /**
         * A null map is ignored. An empty field is skipped, so any value already in the map under
         * that key stays. pageName, enterFrom and sourceTag are not copied.
         */
        fun fillEndPageParams(endPageLog: EndPageLog, paramsMap: MutableMap<String, String>?) {
            paramsMap?.let {
                if (endPageLog.isInserted.isNotEmpty()) {
                    it["is_inserted"] = endPageLog.isInserted
                }
                if (endPageLog.endAnchorId.isNotEmpty()) {
                    it["live_end_anchor_id"] = endPageLog.endAnchorId
                }
                if (endPageLog.endRoomId.isNotEmpty()) {
                    it["live_end_room_id"] = endPageLog.endRoomId
                }
            }
        }
    }
}
