package app.live.stats.params

import app.live.analytics2.BaseFiller
import live.search.params.EventParams

/**
 * The filter kept for [EventParams]: it holds the entry parameters of the current visit
 * (enter_from, enter_method, ...) in [extras] and, for an event that names an [EventParams]
 * object, adds that object's parameters after them.
 */
class MapEventParams : BaseFiller<EventParams>() {
    /** The held parameters; the same map as [params]. */
    val extras: MutableMap<String, String>
        get() = params

    /** Entry parameters that the link logs copy; each is null while the visit did not set it. */
    val requestPage: String? get() = params["request_page"]
    val fromUserId: String? get() = params["from_user_id"]
    val fromUserType: String? get() = params["from_user_type"]
    val distributeSource: String? get() = params["distribute_source"]
    val inviteFlag: String? get() = params["invite_flag"]
    val shootWay: String? get() = params["shoot_way"]
    val extraJson: String? get() = params["extra_json"]

    /** The relevant-live request and extra parameters of a song entry; the room copies them onto its view-model. */
    val relevantReqParams: String? get() = params["relevant_live_req_params"]
    val relevantExtraParams: String? get() = params["relevant_live_extra_params"]

    override fun fill(map: MutableMap<String, String>, log: EventParams?) {
        super.fill(map, log)
        log?.fill(map)
    }
}
