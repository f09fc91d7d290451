/*
 * Holds only a PatchProxy redirect slot and declares no constants.
 */
package app.live.feed.data

import com.meituan.robust.ChangeQuickRedirect

class FeedConstants {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
