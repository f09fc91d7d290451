package chat.text.link

import com.bytedance.android.livesdk.message.model.HotGatherMessage

/**
 * HotGatherMessage相关的更新回调
 * */
interface HotMsgCallback {

    fun onClear();

    fun onDurationUpdate(duration: Long);

    fun onMessage(message: HotGatherMessage);

}
