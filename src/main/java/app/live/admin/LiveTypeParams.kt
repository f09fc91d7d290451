/*
 * Adds live_type "media" to an event map only when AdminTracker.isMediaRoom is true.
 */
package app.live.admin

object LiveTypeParams : (HashMap<String, String>) -> Unit {
    override fun invoke(params: HashMap<String, String>) {
        if (AdminTracker.isMediaRoom()) {
            params["live_type"] = "media"
        }
    }
}
