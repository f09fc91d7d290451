/*
 * Decides whether a VS chat message is dropped because of its comment role; as in MessageFilter,
 * true drops the message and false keeps it. refresh runs once from init and caches whether
 * character danmaku is on, and shouldShow only reads that cached value. The cached value comes
 * from the portrait barrage setting for vertical video or pad layout, and from VS_BARRAGE_SETTING
 * otherwise. When color role danmu is off everywhere, roles are stripped instead of dropped. A
 * locally faked own message unlocks its role for the episode owner.
 */
package app.vs.barrage.filter

import app.prefs.LiveSettingKeys2
import app.live.danmaku.gift.isColorRoleDanmuEnabled
import app.live.feature.LiveFeatureFlags
import app.live.message.VSChatMessage
import app.live.room.VsPlayerContext
import app.prefs.LivePluginProperties
import app.vs.danmaku.character.CharacterDanmuStore
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage

class CharacterDanmakuFilter(mDataCenter: DataCenter) : BaseDanmakuFilter(mDataCenter) {
    /**
     * Only checked for null in shouldShow: with no player context, role messages are never dropped
     * here.
     */
    val settings: VsPlayerContext? = VsPlayerContext.findByCenter(mDataCenter)
    var characterDanmakuEnabled = false // 角色弹幕是否开启


    init {
        refresh()
    }

    override fun shouldShow(message: IMessage): Boolean {
        val changeQuickRedirect2= changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf(message),
            this,
            changeQuickRedirect2,
            false,
            50331
        )
        // When PatchProxy reports the call as supported, the patched result is returned and the
        // checks below are skipped.
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Messages of any other type are always kept by this filter.
        if (message !is VSChatMessage) return false
        // When color roles are off, a message that has a role loses it and is kept, so it shows as
        // plain chat.
        if (!isColorRoleDanmuEnabled) {
            if (message.commentRole != null) {
                message.commentRole = null
                return false
            }
        }
        // Faked own messages are always kept, whether or not they carry a role.
        if (message.isSelfSendFake) {
            // 本地 fake 的彩色弹幕: 解锁对应的角色
            val episode = dataCenter.get("data_vs_episode_data") as Episode?
            episode?.owner?.let { owner ->
                message.commentRole?.let { CharacterDanmuStore(owner.id).unlockAndSelect(it.roleId) }
            }
            return false
        }
        // For example, with the global flag on, the setting off and a context present, a non-fake
        // message with a role reaches the last line, returns true and is dropped.
        if (characterDanmakuEnabled || settings == null) {
            return false // 经过上面的处理之后, 所有满足条件的消息都应该显示
        }
        return message.commentRole != null // 角色弹幕没启用, 需要把角色弹幕过滤掉
    }

    override fun refresh() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50332).isSupported) {
            return
        }
        // Always false while color roles are off. It goes stale after setting changes until
        // refresh runs again.
        characterDanmakuEnabled =
            if (!isColorRoleDanmuEnabled){
                 false
            }else{
                // A missing context or a null isVerticalVideo value counts as not vertical.
                val isShowLittlePlayer = VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value ?: false
                if (isShowLittlePlayer || LiveFeatureFlags.isPadLayoutEnabled()) {
                    LiveSettingKeys2.VS_BARRAGE_PORTRAIT_SETTING.value.isCharacterDanmakuEnable
                }else{
                    LiveSettingKeys2.VS_BARRAGE_SETTING.value.isCharacterDanmakuEnable
                }
            }
    }
    companion object{
        /**
         * Patch hook read by every PatchProxy.proxy call in this class.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
