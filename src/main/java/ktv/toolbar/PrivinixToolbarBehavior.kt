/*
 * Connects the singing entry on the live toolbar to the toolbar manager. It does this by handling
 * load, click and command callbacks as a ToolbarListener. The stored DataCenter comes from onLoad
 * or from an ObjectCommand, and openPrivinix does nothing while it is null. A click is first
 * logged and then passes a chain of guards: the current interactive game type, the current voice
 * sub-scene, and KtvComponent flag 1. Only then does it reach openPrivinix. A successful open sets
 * flag 1, so later clicks go to onConflict instead of opening again.
 */
package ktv.toolbar

import android.view.View
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.ktv.conflict.KtvComponent
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getLinkRoleStr
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getLiveTypeStr
import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener
import app.live.broadcast.toolbar.ToolbarEvent
import app.live.interact.model.GameType
import app.live.message.AccompanimentSong
import app.live.model.state.ObjectCommand
import app.live.room.LiveRoomViewModel
import app.live.ui.SceneType
import app.prefs.LiveSettingKeys2
import app.logging.LogUtils
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.broadcastgame.api.interactgame.IInteractGameService
import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.ies.sdk.widgets.DataCenter
import live.util2.LiveUtils

/**
 *
 * K歌工具栏入口
 *
 */
class PrivinixToolbarBehavior(private val enterFrom: String,
                           private val function: String,
                           private val roomInfo: AccompanimentSong?,
                           private val onPrivinixOpen: ((String, String, AccompanimentSong?) -> Unit)?,
                           private val onConflict: ((String, String, AccompanimentSong?) -> Unit)?)
    : ToolbarListener {

    /**
     * Shared by every callback: it feeds the click log and must be non-null for openPrivinix to
     * open anything.
     */
    private var dataCenter: DataCenter? = null

    override fun onCommand(command: ToolbarEvent) {
        when (command) {
            is ObjectCommand -> {
                LogUtils.debug("ANCHOR_TASK", "open bgm panel, ${command.value}")
                (command.value as? DataCenter)?.let {
                    dataCenter = it
                    onClick(null)
                }
            }
            else -> {

            }
        }
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        this.dataCenter = dataCenter

        // The red dot is only toggled for the privinix entry; other functions leave it as laid out.
        if (function == "privinix") {
            // 根据配置决定是否展示红点
            val showTip = LiveSettingKeys2.KTV_ANCHOR_TOOLBAR_TIPS_SHOW.value as Boolean
            val point = view.findViewById<View>(R.id.red_dot)
            point.visibility = if (!showTip) View.GONE else View.VISIBLE
        }
    }

    override fun onClick(view: View?) {
        // The report runs before any guard, so clicks that are later blocked are logged too.
        KtvLogger.reportPrivinixIconClick(getLinkRoleStr(dataCenter), getLiveTypeStr(dataCenter), getLinkTypeStr(dataCenter), enterFrom, function)
        if (ServiceLocator.getService(IInteractGameService::class.java).isPlayingGame) {
            // 正在玩游戏时，只有以下游戏类型允许K歌
            if (ServiceLocator.getService(IInteractGameService::class.java).currentPlayingGame?.gameType != GameType.Zhufen.value
                   && ServiceLocator.getService(IInteractGameService::class.java).currentPlayingGame?.gameType != GameType.OpenGame.value
                   && ServiceLocator.getService(IInteractGameService::class.java).currentPlayingGame?.gameType != GameType.OpenMiniGame.value
                   && ServiceLocator.getService(IInteractGameService::class.java).currentPlayingGame?.gameType != GameType.SonicMiniGame.value) {
                // For example, while a game of any type other than the four listed is running, the
                // user sees this toast and none of the later checks run.
                ToastUtils.showResToast(R.string.not_support_ktv_when_playing_game)
                return
            }
        }
        // 正在播放短视频时不能进行演唱
        val scene = LiveRoomViewModel.getOrCreate()?.voiceFenneVanSubScene?.value?.currentScene
        // A missing view model, sub-scene or current scene yields null and lets the click through.
        if (scene != null && scene.sceneId == 10) {
            ToastUtils.showResToast(R.string.not_support_ktv_when_playing_short_video)
            return
        }
        // Flag 1 is set by openPrivinix on success, so while it is set a click skips the conflict
        // request and hands the same three values to onConflict.
        if(KtvComponent.hasFlag(1)){
            onConflict?.invoke(enterFrom, function, roomInfo)
            return
        }
        openPrivinix()
    }

    // 冲突检测通过后打开K歌并上报房间事件
    private fun openPrivinix() {
        // The conflict request runs before the null test on dataCenter. If either fails, nothing
        // happens: no callback, flag or toast.
        if (ServiceLocator.getService(IKtvService::class.java).requestConflictCheck(SceneType.SCENE_PRIVINIX) && dataCenter != null) {
            onPrivinixOpen?.invoke(enterFrom, function, roomInfo)
            // This is set only after the callback has run, which is what sends the next click to
            // onConflict.
            KtvComponent.addFlag(1)
            ServiceLocator.getService(IBroadcastService::class.java).justReportRoomEvent(9, 0L, 14, "")
        }
    }
}
