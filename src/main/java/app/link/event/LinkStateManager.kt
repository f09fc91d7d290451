/*
 * Responds to link-mic state in two ways. requestLinkAction passes SEI strings to a SeiDispatcher
 * that was built with this manager. onUpdate, the BattleContract.BattleListener callback, turns a
 * GridSceneData version into a presenter request or a stat report. requestLinkAction is throttled
 * by lastCheckTime, and onUpdate is capped per version by errorCounts.
 */
package app.link.event

import app.core.ServiceLocator
import app.live.room.config.GridSceneData
import app.interact.audience.SeiDispatcher
import app.live.interact.pk.presenter.LinkControlPresenter
import app.live.player.battle.BattleContract
import app.logging.LogUtils
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.Lists
import io.reactivex.disposables.CompositeDisposable
import g.a.a.b.a.r.callback.LinkServiceLocator
import app.interact.audience.InteractStatReporter
import java.util.HashMap

/**
 *
 * 用于处理连麦状态的响应
 */
class LinkStateManager(var room: Room, private var presenter: LinkControlPresenter) :
    BattleContract.BattleListener {

    /**
     * Receives this manager, a BattleContract.BattleListener, as its constructor argument;
     * requestLinkAction is the only caller of updateSei here.
     */
    private var linkStateHelper = SeiDispatcher(this)
    private val maxRetryCount = 5
    /**
     * Counts calls per GridSceneData version, with 0 used for a null sei; nothing here resets it,
     * so the cap lasts for the life of the manager.
     */
    private val errorCounts = HashMap<Int, Int>()

    var lastCheckTime: Long = 0
    var disposables = CompositeDisposable()

    fun requestLinkAction(sei: String?) {
        // Only a count of 0 leads to work; null, 2, or any other count ends the call without using
        // sei.
        val micCount = LinkServiceLocator.getLinkInternalService()?.micCount
        val service: IInteractService = ServiceLocator.getService(IInteractService::class.java)
        val linkUserInfoCenter = service.linkUserInfoCenter
        val noAudience = Lists.isEmpty(linkUserInfoCenter?.audiences)
        if (micCount == 2 && noAudience) {
            // 二人连麦且没有观众时不处理
        } else if (micCount == 0) {
            // A call within 1000 ms of the last accepted one is dropped: last at 5000 and now at
            // 5800 returns, while 6000 passes and becomes the new lastCheckTime.
            if (System.currentTimeMillis() - lastCheckTime < 1000) {
                return
            }
            lastCheckTime = System.currentTimeMillis()
            sei?.apply {
                linkStateHelper.updateSei(this)
            }
        }
    }

    override fun onUpdate(sei: GridSceneData?) {
        // The cap is checked before any branch, so each version is handled while its count is 0
        // through 5, six calls in all; at count 6, 6 > 5 returns early.
        var retryCount = errorCounts[sei?.version ?: 0] ?: 0
        if (retryCount > maxRetryCount) return
        errorCounts[sei?.version ?: 0] = ++retryCount
        if (sei != null && sei.version == 2) {
            presenter.requestBattleStats(room)
        } else {
            // Version 6 with its backup setting on and a non-null channelId fetches the anchor
            // list and returns; a null channelId falls through to the report below.
            if (sei != null && sei.version == 6 &&
                LiveConfigSettingKeys.LIVE_MULTI_ANCHOR_SEI_LOAD_BACKUP_ENABLE.value
            ) {
                val channelId = sei.channelId
                if (channelId != null) {
                    presenter.requestLinkAnchorList(channelId.toLong())
                    LogUtils.info("garvinia_link", "multiAnchorSeiBackup roomId:" + room.id + " channelId:" + sei.channelId)
                    return
                }
            }
            // Version 14 works the same way with its own setting, but requests screen SEI instead.
            if (sei != null && sei.version == 14 &&
                LiveConfigSettingKeys.LIVE_SCREEN_SEI_LOAD_BACKUP_ENABLE.value
            ) {
                val channelId = sei.channelId
                if (channelId != null) {
                    presenter.requestScreenSei(channelId.toLong())
                    LogUtils.info("garvinia_link", "screenLiveSeiBackup roomId:" + room.id + " channelId:" + sei.channelId)
                    return
                }
            }
            // Reached for every other version, including a null sei, whose error_code is then
            // null.
            val map = HashMap<String, Any?>()
            map["error_code"] = sei?.version
            InteractStatReporter.report("link_check_load", map)
        }

    }

    /**
     * Accepts every type.
     */
    override fun canHandle(type: Int): Boolean {
        return true
    }
}
