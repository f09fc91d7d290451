/*
 * Adds user_type, anchor or user, and to_user_id as the decimal string of toUserId to an event
 * map.
 */
package app.live.admin

class UserTargetParams(private val isAnchor: Boolean, private val toUserId: Long) :
    (HashMap<String, String>) -> Unit {
    override fun invoke(params: HashMap<String, String>) {
        params["user_type"] = if (isAnchor) "anchor" else "user"
        params["to_user_id"] = toUserId.toString()
    }
}
