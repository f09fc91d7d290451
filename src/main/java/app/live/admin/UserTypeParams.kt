/*
 * Sets only user_type, which is "anchor" when isAnchor is true and "user" otherwise.
 */
package app.live.admin

class UserTypeParams(private val isAnchor: Boolean) : (HashMap<String, String>) -> Unit {
    override fun invoke(params: HashMap<String, String>) {
        params["user_type"] = if (isAnchor) "anchor" else "user"
    }
}
