/*
 * Puts user_type, "anchor" or "user" according to isAnchor, plus request_page "room", into an
 * event map.
 */
package app.live.admin

class UserRoomParams(private val isAnchor: Boolean) : (HashMap<String, String>) -> Unit {
    override fun invoke(params: HashMap<String, String>) {
        params["user_type"] = if (isAnchor) "anchor" else "user"
        params["request_page"] = "room"
    }
}
