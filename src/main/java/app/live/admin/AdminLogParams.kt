/*
 * Fills a tracking parameter map with the actor's role, the target user id and the action type,
 * adding a live_type entry for media rooms.
 */
package app.live.admin

class AdminLogParams(
    val anchor: Boolean,
    val toUserId: Long,
    val actionType: String
) : (HashMap<String, String>) -> Unit {
    override fun invoke(params: HashMap<String, String>) {
        params["user_type"] = if (anchor) "anchor" else "user"
        params["to_user_id"] = toUserId.toString()
        params["action_type"] = actionType
        if (AdminTracker.isMediaRoom()) {
            params["live_type"] = "media"
        }
    }
}
