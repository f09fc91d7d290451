/*
 * Stateless IconMarker singleton whose only member is a PatchProxy redirect field, initially null.
 */
package app.live.service

import app.feature.icon.IconMarker
import com.meituan.robust.ChangeQuickRedirect

object DefaultTaskHandler : IconMarker {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
