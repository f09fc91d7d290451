/*
 * Adds a fixed room request page and the given button type to a tracking map.
 */
package app.live.admin

class ButtonLogParams(
    private val buttonType: String
) : (HashMap<String, String>) -> Unit {
    override fun invoke(params: HashMap<String, String>) {
        params["request_page"] = "room"
        params["button_type"] = buttonType
    }
}
