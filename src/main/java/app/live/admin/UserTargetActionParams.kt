/*
 * Fills user_type from isAnchor, to_user_id as the decimal string of toUserId (for example, 42
 * becomes "42"), and action_type as given.
 */
package app.live.admin

class UserTargetActionParams(
    private val isAnchor: Boolean,
    private val toUserId: Long,
    private val actionType: String
) :
    (HashMap<String, String>) -> Unit {
    override fun invoke(params: HashMap<String, String>) {
        params["user_type"] = if (isAnchor) "anchor" else "user"
        params["to_user_id"] = toUserId.toString()
        params["action_type"] = actionType
    }
}
