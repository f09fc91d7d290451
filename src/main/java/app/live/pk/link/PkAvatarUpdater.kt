/*
 * Cycles the toolbar image through a match model's preview users as a Consumer of ticks, using the
 * widget's shared avatarCount as the rotation index.
 */
package app.live.pk.link

import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel
import com.bytedance.android.live.liveinteract.pk.PkAutoMatchWidget
import com.bytedance.common.utility.Lists
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import g.a.a.b.a.r.callback.ToolbarPkService
import io.reactivex.functions.Consumer

class PkAvatarUpdater<T>(
    val widget: PkAutoMatchWidget,
    val model: LinkAutoMatchModel
) : Consumer<Long> {
    // Each tick shows the next preview user's avatar
    override fun accept(t: Long) {
        // When the proxy result reports isSupported, the method returns before the counter
        // changes.
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 19325).isSupported) {
            return
        }
        // The count advances even when the preview list is empty.
        widget.avatarCount++
        if (!Lists.isEmpty(model.previewUserList)) {
            val previewUsers = model.previewUserList
            // Wraps around: with 3 users and avatarCount 4, index 4 % 3 = 1.
            ToolbarPkService.getService()?.let { service ->
                service.setToolbarImage(previewUsers.get(widget.avatarCount % previewUsers.size).avatar)
            }
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
