/*
 * Callbacks that an implementer provides for hot gather message updates; the quick comment message
 * may be null.
 */
package chat.text.link

import com.bytedance.android.livesdk.message.model.HotGatherMessage

/**
 * HotGatherMessage相关的更新回调
 * */
interface HotMsgCallback {

    fun hideGatherView();

    fun setLastNum(num: Long);

    fun putQuickCommentMsg(message: HotGatherMessage?);

}
