/*
 * Handles a tap on an applicant's accept button. When the flag set at bind time allows it, it runs
 * the adapter's onAccept lambda for the item, then logs the pass with the viewer's role and
 * whether an apply reason was given.
 */
package app.interact.pk.adapter

import android.text.TextUtils
import android.view.View
import app.link.event.LinkLogger
import app.sytato.platform.model.LinkPlayerInfo
import kotlin.jvm.internal.Ref

class AcceptClickListener(val canAccept: Ref.BooleanRef, val adapter: ApplyAdapter, val item: LinkPlayerInfo) : View.OnClickListener {

    override fun onClick(view: View) {
        if (!canAccept.element) {
            return
        }
        adapter.onAccept(item)
        val user = item.user
        val type = if (adapter.isAnchor) "anchor" else "administrator"
        val applyInfo = item.waitingInfo
        LinkLogger.logAudiencePass(
            user.id,
            type,
            null,
            "list",
            !TextUtils.isEmpty(applyInfo?.applyReason),
            isFollow = user.isFollowing
        )
    }
}
