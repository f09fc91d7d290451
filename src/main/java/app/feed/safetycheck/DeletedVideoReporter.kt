/*
 * Sends a "video_deleted" event carrying the page name and the check type's toString as
 * delete_type.
 */
package app.feed.safetycheck

import app.account.login.core.reportEvent

object DeletedVideoReporter {
    fun reportDeleted(type: CheckType, page: String) {
        reportEvent("video_deleted") {
            it.putString("page", page)
            it.putString("delete_type", type.toString())
        }
    }
}
