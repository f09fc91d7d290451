package app.live.drawer.cover

import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.live.ranking.model.RankUserBase
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.functions.Consumer

/**
 * The dislike of a cover's room was sent: the layer closes and a toast confirms it (the wording
 * depends on whether personal recommendation is on).
 */
class ChallengeStatus(private val holder: DrawerCoverHolder, private val room: Room) : Consumer<RankUserBase> {
    override fun accept(result: RankUserBase) {
        DrawerCoverHolder.setMergeVisible(holder, false)
        if (ServiceLocator.getService(IHostBusiness::class.java)?.isEnablePersonalRecommend() == true) {
            ToastUtils.showResToast(R.string.garvinia_live_explore_dislike_toast)
        } else {
            ToastUtils.showResToast(R.string.garvinia_live_explore_dislike_toast_no_personal)
        }
    }
}
