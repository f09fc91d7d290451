/*
 * Sets user_type by isAnchor, request_page "room", and the toast type under the key toast_Type in
 * an event map.
 */
package app.live.admin

class UserRoomToastParams(private val isAnchor: Boolean, private val toastType: String) :
    (HashMap<String, String>) -> Unit {
    override fun invoke(params: HashMap<String, String>) {
        params["user_type"] = if (isAnchor) "anchor" else "user"
        params["request_page"] = "room"
        params["toast_Type"] = toastType
    }
}
