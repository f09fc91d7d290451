/*
 * Adapts the team-fight widget to voice chat rooms. It decides whether a fight may run from
 * config, the KTV link scene and guest linking, and it ends a running fight when the room's voice
 * scene or audio chat play mode changes. observeSceneChanges sets up both triggers: it subscribes
 * onVoiceSceneChanged to the scene stream and registers this widget for the data center key that
 * onChanged handles. onLinkStateChanged keeps play mode 7 in the link play-mode list while a fight
 * is active and removes it otherwise. Every method first offers its call to PatchProxy and returns
 * the patched result when it reports support.
 */
package com.bytedance.android.live.renberex.voicechat.fight

import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.interact.scene.RoomSceneProvider
import live.interact.scene.Scene
import app.prefs.LivePluginProperties
import app.logging.LogUtils
import app.common.util.StateMachine
import app.live.ktv.linkutil.KtvLinkHelper
import app.live.player.user.BraveVelConfig
import app.live.degrade.VoiceChatAdminContext
import app.interact.teamfight.TeamFightStore
import live.teamfight.createFinishContent
import app.prefs.LiveSettingKeys2

class VoiceTeamFightWidget : SytaToTeamFightWidget() {

    companion object {
        /**
         * Shared by all instances and passed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Last seen audio chat play mode, starting at 24. onChanged compares new values against it, so
     * a repeated value does not close the fight.
     */
    @JvmField
    var playMode = 24

    override fun isSceneSupported(): Boolean {
        val isEnabled = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25160)
        // Without a patch, support follows the BraveVelConfig switch.
        return if (isEnabled.isSupported) isEnabled.result as Boolean else BraveVelConfig.getConfig().isOn
    }

    override fun isVoiceChatAllowed(): Boolean {
        val isAllowed = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25167)
        return if (isAllowed.isSupported) isAllowed.result as Boolean
        else VoiceChatAdminContext.get()?.isGuestLinked() ?: false
    }

    override fun observeSceneChanges() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25159).isSupported) return
        
        // The sub-scene value is cast to RoomSceneProvider, so any other non-null value there
        // throws a ClassCastException. The subscription is handed to addDisposable.
        holder?.voiceFenneVanSubScene?.value?.let { it as RoomSceneProvider }?.let { sceneProvider ->
            sceneProvider.sceneStream?.subscribe(::onVoiceSceneChanged)?.let { 
                addDisposable(it) 
            }
        }
        
        // Observing before reading means later changes reach onChanged. The read then seeds
        // playMode, falling back to 24 when the key holds no value.
        dataCenter.observe("data_room_audio_chat_play_mode", this)
        val playMode: Int = dataCenter.get("data_room_audio_chat_play_mode", 24)
        this.playMode = playMode
    }

    private fun onVoiceSceneChanged(scene: Scene) {
        if (PatchProxy.proxy(arrayOf<Any?>(scene), this, changeQuickRedirect, false, 25169).isSupported) return

        val oldSceneId = currentScene
        currentScene = scene.sceneId

        // An old id of 0 counts as no previous scene, so the first emission only records the id.
        // Example: 0 to 3 records only, while 3 to 6 during an active fight force-closes it.
        val isSceneChanged = oldSceneId != 0 && oldSceneId != scene.sceneId && fightState.isActive()

        if (isSceneChanged) {
            log("voiceSceneChangedTo ${scene.sceneId}")
            val finishMessage = createFinishContent(4)
            // The finish content is marked pending only when linker detail is used instead of the
            // init result.
            finishMessage.pending = !usesLinkInitResult()
            store.dispatch(TeamFightStore.FightAction.ForceCloseAction(fightState.teamFightInfo, finishMessage))
        }
    }

    override fun isSendGiftToLinkerEnabled(): Boolean {
        val isLinker = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25163)
        return if (isLinker.isSupported) isLinker.result as Boolean else LiveSettingKeys2.AUDIO_CHAT_SUPPORT_SEND_GIFT_TO_LINKER.value
    }

    override fun isOnePlusEightMode(): Boolean {
        val is8 = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25162)
        return if (is8.isSupported) is8.result as Boolean else KtvLinkHelper.getCurrentScene() == 5
    }

    override fun onLinkStateChanged(it: StateMachine.StateEvent<out TeamFightStore.FightState, out TeamFightStore.FightAction, out TeamFightStore.FightEffect>) {
        if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 25168).isSupported) return
        super.onLinkStateChanged(it)
        // A second proxy check guards the play-mode sync, so that step can be patched apart from
        // the super call.
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25164).isSupported) {
            // Example: with an active fight and the init result in use, 7 is appended to
            // linkInitResult.playModes once, because the contains check prevents duplicates.
            if (fightState.isActive()) {
                if (usesLinkInitResult()) {
                    val init = roomLinkInfo.linkInitResult
                    val playModes = init?.playModes ?: arrayListOf()
                    if (!playModes.contains(7)) playModes.add(7)
                } else {
                    val detail = roomLinkInfo.linkerDetail
                    val playModes = detail?.linkerPlayModes ?: arrayListOf()
                    // linkerPlayModes holds Long values, so the mode is compared as 7L; an Int 7
                    // would not match.
                    val md = 7L
                    if (!playModes.contains(md)) playModes.add(md)
                }
            } else {
                if (usesLinkInitResult()) {
                    val init = roomLinkInfo.linkInitResult
                    val playModes = init?.playModes ?: arrayListOf()
                    if (playModes.contains(7)) playModes.remove(7)
                } else {
                    val detail = roomLinkInfo.linkerDetail
                    val playModes = detail?.linkerPlayModes ?: arrayListOf()
                    val md = 7L
                    if (playModes.contains(md)) playModes.remove(md)
                }
            }
            // Logs the list from the same source chosen above, or null when that source is absent.
            val sb = StringBuilder()
            sb.append("updateVoiceRoomPlayMode ")
            val usesLinkInitResult = usesLinkInitResult()
            val playModes = if (usesLinkInitResult) {
                val init = roomLinkInfo.linkInitResult
                init?.playModes
            } else {
                val detail = roomLinkInfo.linkerDetail
                detail?.linkerPlayModes
            }
            sb.append(playModes)
            LogUtils.error("TeamFightWidget", sb.toString())
        }
    }

    override fun isTeamFightAllowed(): Boolean {
        val isTP = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25161)
        // A fight may start only outside scene 5 and while none is active. isOnePlusEightMode
        // tests the same scene the opposite way.
        return if (isTP.isSupported) isTP.result as Boolean else KtvLinkHelper.getCurrentScene() != 5 && !fightState.isActive()
    }

    override fun onChanged(kvData: KVData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(kvData), this, changeQuickRedirect, false, 25165).isSupported) return
        // Only the play-mode key is handled, and a null kvData or null data returns early.
        if (kvData?.getKey() == "data_room_audio_chat_play_mode") {
            val intValue = kvData?.getData<Int>() ?: return
            // Example: 24 then 24 does nothing, while 24 then 7 during an active fight logs and
            // force-closes. Unlike onVoiceSceneChanged, this path leaves the pending flag as
            // created.
            if (intValue == playMode) return
            val oldValue = playMode
            playMode = intValue
            if (fightState.isActive()) {
                log("voiceChatPlayMode $oldValue -> $intValue")
                store.dispatch(TeamFightStore.FightAction.ForceCloseAction(fightState.teamFightInfo, createFinishContent(4)))
            }
        }
    }
}
