/*
 * Writes user_type (anchor or user), request_page "room" and the given content into an event map,
 * overwriting those keys.
 */
package app.live.admin

class UserContentToastParams(private val isAnchor: Boolean, private val content: String) :
    (HashMap<String, String>) -> Unit {
    override fun invoke(params: HashMap<String, String>) {
        params["user_type"] = if (isAnchor) "anchor" else "user"
        params["request_page"] = "room"
        params["content"] = content
    }
}
