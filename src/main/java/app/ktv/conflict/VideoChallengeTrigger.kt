/*
 * Loads or unloads the video-challenge play-mode widget in response to KTV challenge config
 * messages. The constructor registers the listener with the message manager from the data center.
 * If no manager is present at that point, no messages ever arrive. Each message maps switchStatus
 * 1 to a load and any other value to an unload.
 */
package app.ktv.conflict

import app.common.util.ToastUtils
import app.live.interaction.KtvControlWidgetLoader
import app.live.message.KtvChallengeConfigMessage
import app.logging.LogUtils
import com.bytedance.android.livesdk.ktvapi.AbsKtvControlWidget
import com.bytedance.android.livesdk.ktvimpl.R
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import message.type.MessageType

internal class VideoChallengeTrigger(trigglerManager: TrigglerManager) :
    TrigglerManager.Triggler(trigglerManager), OnMessageListener {

    companion object {
        private const val TAG = "KtvVideoChallengeTriggler"
    }

    private val triggerManager = trigglerManager
    private val widgetController = trigglerManager.loader
    private var challengeCount: Int? = null

    init {
        triggerManager.dataCenter.get<IMessageManager>("data_message_manager", null)
            ?.addMessageListener(MessageType.KTV_CHALLENGE_CONFIG_MESSAGE.intType, this)
    }

    private fun updatePlayModeWidget(show: Boolean) {
        if (show) {
            // Checking hasWidget first turns repeated messages with the same status into no-ops,
            // so the widget is never loaded twice or unloaded when absent.
            if ((widgetController as KtvControlWidgetLoader).hasWidget(AbsKtvControlWidget.WidgetType.KTV_VIDEO_CHALLENGE_PLAYMODE)) return
            LogUtils.info(TAG, "loadWidget KTV_VIDEO_CHALLENGE_PLAYMODE")
            widgetController.loadWidget(AbsKtvControlWidget.WidgetType.KTV_VIDEO_CHALLENGE_PLAYMODE)
        } else {
            if (!(widgetController as KtvControlWidgetLoader).hasWidget(AbsKtvControlWidget.WidgetType.KTV_VIDEO_CHALLENGE_PLAYMODE)) return
            LogUtils.info(TAG, "unLoadWidget KTV_VIDEO_CHALLENGE_PLAYMODE")
            widgetController.unloadWidget(AbsKtvControlWidget.WidgetType.KTV_VIDEO_CHALLENGE_PLAYMODE)
        }
    }

    override fun onMessage(message: IMessage?) {
        if(message is KtvChallengeConfigMessage){
            val component = KtvComponent.getInstance()
            val vm = component?.challengeViewModel2?.value
            // Status 1 with no challenge view model shows the toast and loads the widget. Status 1
            // with a view model loads it silently. Status 0 only unloads.
            if(vm == null && message.switchStatus.toInt() == 1)  ToastUtils.showResToast(R.string.garvinia_ktv_challenge_open_singing_challenge_success_toast)
            updatePlayModeWidget(message.switchStatus.toInt() == 1)
        }
    }

}
