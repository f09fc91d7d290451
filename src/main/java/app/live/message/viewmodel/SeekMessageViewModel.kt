/*
 * Splits message subscriptions between the room's message manager and a seek message manager taken
 * from VsPlayerContext, and switches which manager delivers the chat, screen and audio-chat types.
 * fetchMode, liveTypes and seekTypes are shared state, and only enableSeekMode and enableLiveMode
 * change them; each of these rebuilds both registrations. init picks the first mode from how far
 * playback is behind its total time, and later switches come from the LiveEventCenter fetch-mode
 * callback. Seek, pause, resume and back-to-latest callbacks are turned into MessageEvents, and
 * onCleared detaches every listener.
 */
package app.live.message.viewmodel

import app.common.util.room
import app.core.LiveEventCenter
import app.core.LiveEventListener
import app.live.message.BaseMessage
import app.live.message.viewmodel.MessageSource.MessageListener.MessageEvent
import app.live.room.VsPlayerContext
import app.logging.LogUtils
import app.toolbar.registry.ProgressServiceContext
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import live.message.config.TextMessageConfig
import message.type.MessageType

class SeekMessageViewModel(
    private val dataCenter: DataCenter,
    config: TextMessageConfig
) : AbstractMessageViewModel() {

    /**
     * Types delivered by the main manager; while seek mode is on, the chat, screen and audio-chat
     * entries move out of this set and into seekTypes.
     */
    private val liveTypes = mutableSetOf(
        MessageType.CHAT,
        MessageType.SCREEN,
        MessageType.AUDIO_CHAT,
        MessageType.AUDIO_CHAT_UPDATE,
        MessageType.ROOM,
        MessageType.ROOM_NOTICE_MESSAGE,
    ).apply {
        addIf(MessageType.ANCHOR_BOOST_MESSAGE) {
            config.showShareGuideMsg
        }
        // SOCIAL is gated on the room being a union live room; a missing sceneTypeInfo makes the
        // predicate false.
        addIf(MessageType.SOCIAL) {
            dataCenter.room().sceneTypeInfo?.isUnionLiveRoom == true
        }
        addAll(
            listOf(
                MessageType.COMMON_TEXT,
                MessageType.DEFAULT,
                MessageType.IM_DELETE,
                MessageType.ROOM_CONFIG_MESSAGE
            )
        )
    }

    /**
     * Stays empty until seek mode adds seekSwitchTypes, and live mode empties it again, so in live
     * mode the seek manager is registered with an empty type set.
     */
    private val seekTypes = mutableSetOf<MessageType>()

    private val messageManager = dataCenter.get<IMessageManager>("data_message_manager")

    /**
     * Each manager gets its own listener object, so one manager's registration can be removed
     * without touching the other's.
     */
    private val fetchModeListener = OnMessageListener { message ->
        dispatchMessage(message)
    }

    private val seekListener = OnMessageListener { message ->
        dispatchMessage(message)
    }

    private val playerListener = object : LiveEventListener {
        override fun onProgressUpdate(timestamp: Long) {}

        override fun onSeekStart(timestamp: Long) {
            LogUtils.error("VS_Public_Screen", "onSeekStart")
        }

        override fun onSeekSuccess(timestamp: Long) {
            LogUtils.error("VS_Public_Screen", "onSeekSuccess")
            dispatchEvent(MessageEvent.UPDATE)
        }

        // The mode switch re-registers the listeners first, and only then does UPDATE tell
        // observers to refresh.
        override fun onMessageFetchModeSwitch(isSeekFetchMode: Boolean) {
            LogUtils.error("VS_Public_Screen", "onMessageFetchModeSwitch($isSeekFetchMode)")
            if (isSeekFetchMode) {
                enableSeekMode()
            } else {
                enableLiveMode()
            }
            dispatchEvent(MessageEvent.UPDATE)
        }

        override fun onPlayPause(timestamp: Long) {
            LogUtils.error("VS_Public_Screen", "onPlayPause")
            dispatchEvent(MessageEvent.PAUSE)
        }

        override fun onPlayResume(timestamp: Long) {
            LogUtils.error("VS_Public_Screen", "onPlayResume")
            dispatchEvent(MessageEvent.RESUME)
        }

        override fun onBackToLatestStart(timestamp: Long) {
            LogUtils.error("VS_Public_Screen", "onBackToLatestStart")
            dispatchEvent(MessageEvent.UPDATE)
        }

        override fun onBackToLatestSuccess(timestamp: Long) {
            LogUtils.error("VS_Public_Screen", "onBackToLatestSuccess")
        }
    }

    // 1: live fetch mode, 2: seek fetch mode
    private var fetchMode: Int = 0

    /**
     * Property initializers run in declaration order, so liveTypes and the listeners already exist
     * when a mode is enabled here. fetchMode starts at 0, so whichever mode is chosen runs in
     * full.
     */
    init {
        LiveEventCenter.addListener(playerListener)
        if (needSeekMode()) {
            enableSeekMode()
        } else {
            enableLiveMode()
        }
    }

    /**
     * The fetchMode == 2 guard makes repeated calls no-ops. Example: liveTypes starts with CHAT,
     * SCREEN, AUDIO_CHAT and AUDIO_CHAT_UPDATE plus the other types; after this call those four
     * are only in seekTypes, and the main manager is re-registered with the rest.
     */
    fun enableSeekMode() {
        if (fetchMode == 2) return
        fetchMode = 2
        liveTypes.removeAll(defaultSeekTypes)
        seekTypes.addAll(seekSwitchTypes)
        // The listener is removed before it is added, so its old registration is replaced by one
        // for the current liveTypes rather than kept beside it.
        messageManager?.removeMessageListener(fetchModeListener)
        messageManager?.addMessageListenerByType(liveTypes, fetchModeListener)
        val seekMessageManager = getSeekMessageManager()
        seekMessageManager?.removeMessageListener(seekListener)
        seekMessageManager?.addMessageListenerByType(seekTypes, seekListener)
    }

    /**
     * Inverse of enableSeekMode, guarded by fetchMode == 1: the four types return to liveTypes and
     * seekTypes loses them.
     */
    fun enableLiveMode() {
        if (fetchMode == 1) return
        fetchMode = 1
        liveTypes.addAll(defaultSeekTypes)
        seekTypes.removeAll(seekSwitchTypes)
        messageManager?.removeMessageListener(fetchModeListener)
        messageManager?.addMessageListenerByType(liveTypes, fetchModeListener)
        val seekMessageManager = getSeekMessageManager()
        seekMessageManager?.removeMessageListener(seekListener)
        seekMessageManager?.addMessageListenerByType(seekTypes, seekListener)
    }

    /**
     * A message is accepted only when its type is in one of the two current sets, so a type that
     * moved between the sets is still accepted.
     */
    override fun onMessageReceived(msg: BaseMessage) {
        if (liveTypes.contains(msg.messageType) || seekTypes.contains(msg.messageType)) {
            dispatchMessage(msg)
        }
    }

    /**
     * Looked up on every call; it is null when no player context or seek manager is present, and
     * callers then skip the seek registration.
     */
    fun getSeekMessageManager(): IMessageManager? {
        return VsPlayerContext.findByCenter(dataCenter)?.seekMessageManager?.value
    }

    /**
     * Returns true when the remaining time exceeds the configured switch difference scaled by
     * 1000. Example: a setting of 10, totalTime 60000 and currentTime 45000 give 15000 > 10000, so
     * seek mode is used. Any missing progress value gives false, which means live mode.
     */
    private fun needSeekMode(): Boolean {
        return ProgressServiceContext.fromDataCenter(dataCenter)?.playTimeInfo?.value?.let {
            it.totalTime - it.currentTime > LiveConfigSettingKeys.VS_MESSAGE_FETCH_SWITCH_DIFF_TIME.value * 1000
        } ?: false
    }

    /**
     * Unregisters both message listeners and the player listener, so no callback reaches this view
     * model after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        messageManager?.removeMessageListener(fetchModeListener)
        getSeekMessageManager()?.removeMessageListener(seekListener)

        LiveEventCenter.removeListener(playerListener)
    }

    companion object {

        /**
         * Has the same contents as seekSwitchTypes; this list is removed from or re-added to
         * liveTypes, while seekSwitchTypes is added to or removed from seekTypes.
         */
        @JvmStatic
        val defaultSeekTypes = listOf(
            MessageType.CHAT,
            MessageType.SCREEN,
            MessageType.AUDIO_CHAT,
            MessageType.AUDIO_CHAT_UPDATE,
        )

        @JvmStatic
        val seekSwitchTypes = listOf(
            MessageType.CHAT,
            MessageType.SCREEN,
            MessageType.AUDIO_CHAT,
            MessageType.AUDIO_CHAT_UPDATE,
        )

        @JvmStatic
        fun setSeekMode(seekMessageViewModel: SeekMessageViewModel) {
            seekMessageViewModel.enableSeekMode()
        }

        @JvmStatic
        fun setLiveMode(seekMessageViewModel: SeekMessageViewModel) {
            seekMessageViewModel.enableLiveMode()
        }

    }
}
