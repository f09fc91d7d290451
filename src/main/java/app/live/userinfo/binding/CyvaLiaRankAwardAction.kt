package app.live.userinfo.binding

import com.bytedance.android.live.room.navi.userinfo.component.UserInfoCyvaLiaElement
import com.bytedance.android.livesdk.message.model.RankListAwardMessage
import com.meituan.robust.PatchProxy

/**
 * Routes rank award messages to the fans club element, which hands them to the rank award animation.
 */
internal class CyvaLiaRankAwardAction(
    private val element: UserInfoCyvaLiaElement
) : (RankListAwardMessage) -> Unit {
    override fun invoke(p1: RankListAwardMessage) {
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false, 31940).isSupported) return
        element.handleRankAward(p1)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
