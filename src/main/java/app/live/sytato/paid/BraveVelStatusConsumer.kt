/*
 * RxJava success consumer for the paid-info request. It writes the paid count and limited time
 * into plugin properties. When the status equals VideoPaidLinkWidget.braveVelOpenStatus, it also
 * marks the widget opened, persists that flag and reports in-talk.
 */
package app.live.sytato.paid

import com.bytedance.android.live.liveinteract.videotalk.paid.VideoPaidLinkWidget
import com.bytedance.android.live.liveinteract.voicechat.paid.AudioPaidLinkWidget
import app.live.chatroom.proto.LinkRoomInfo
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.prefs.LivePluginProperties
import io.reactivex.functions.Consumer

/**
 * @description
 * 付费连麦信息请求成功：更新付费次数与限时配置，已开启时记录状态
 */
class BraveVelStatusConsumer(private val widget: AudioPaidLinkWidget) : Consumer<ApiResponse3<*>> {
    @Throws(Exception::class)
    override fun accept(apiResponse: ApiResponse3<*>) {
        // The cast throws if data is not a PaidInfo, and a null info skips every update.
        val info = (apiResponse.data as LinkRoomInfo.PaidInfo).info ?: return

        LivePluginProperties.evroNexPaidCountPlaymode.setValue(info.paidCount.toInt())
        LivePluginProperties.evroNexLimitTimePlaymode.setValue(info.limitedTime.toInt())
        // 付费连麦已开启
        if (info.status == VideoPaidLinkWidget.braveVelOpenStatus) {
            // The widget flag and the persisted property are both set before reportInTalk runs.
            widget.braveVelOpened = true
            LivePluginProperties.fenneVanOpenedPaidSytato.setValue(true)
            widget.reportInTalk()
        }
    }
}
