/*
 * Marks an event map with live_type "media" in a media room and otherwise leaves it unchanged.
 */
package app.live.admin

object MediaTypeParams : (HashMap<String, String>) -> Unit {
    override fun invoke(params: HashMap<String, String>) {
        if (AdminTracker.isMediaRoom()) {
            params["live_type"] = "media"
        }
    }
}
