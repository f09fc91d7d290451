/*
 * Fills user_type by isAnchor, request_page "room" and content. Any earlier values under these
 * keys are replaced.
 */
package app.live.admin

class UserRoomContentParams(private val isAnchor: Boolean, private val content: String) :
    (HashMap<String, String>) -> Unit {
    override fun invoke(params: HashMap<String, String>) {
        params["user_type"] = if (isAnchor) "anchor" else "user"
        params["request_page"] = "room"
        params["content"] = content
    }
}
