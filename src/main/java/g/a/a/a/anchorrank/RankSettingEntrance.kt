/*
 * Room-scoped view model that holds the rank entrance state and opens the participation setting
 * dialog. At construction it builds a RankEntranceViewModel and a RankEntranceRepository, each
 * given this instance, and wraps both in constant cells. showDialog finds the hosting activity
 * from the context and shows ParticipateSettingDialog only when that activity is a
 * FragmentActivity.
 */
package g.a.a.a.anchorrank

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.common.util.ActivityUtils
import app.rank.entrance.RankEntranceViewModel
import rank.entrance.RankEntranceRepository
import app.live.rank.setting.ParticipateSettingDialog
import app.live.room.LiveRoomViewModel
import app.event3.CompletableViewModel
import app.event3.MaybeValueCell
import app.event3.constant
import androidx.fragment.app.FragmentActivity

class RankSettingEntrance(val roomContext: LiveRoomViewModel) :
    CompletableViewModel(), DialogShower {

    // Delegate behind rankEntranceRepo, read through its patchable getter
    private val rankEntranceRepoDelegate = constant(RankEntranceViewModel(this))
    /**
     * Unlike rankEntranceRepo, this property reads its delegate directly, with no redirect check.
     */
    val globalRankEntranceRepo by constant(RankEntranceRepository(this))
    override fun showDialog(context: Context) {
        if (PatchProxy.proxy(
                arrayOf(
                    context
                ), this, changeQuickRedirect, false, 83599
            ).isSupported
        ) return
        val dialog = ParticipateSettingDialog(this)
        val activity = ActivityUtils.getActivity(context)
        // When the context yields no FragmentActivity, the elvis return leaves showDialog without
        // showing anything, and the dialog built above is dropped.
        dialog.showSafely(
            (activity as? FragmentActivity)?.supportFragmentManager ?: return,
            "AnchorParticipateRankSettingDialog"
        )
    }

    val rankEntranceRepo: MaybeValueCell<RankEntranceViewModel>
        get() {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                83600
            )
            // Without a supported redirect, the getter defers to the delegate created once at
            // construction instead of building a new view model.
            return if (proxy.isSupported) proxy.result as MaybeValueCell<RankEntranceViewModel> else rankEntranceRepoDelegate.getValue(this, ::rankEntranceRepo)
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
