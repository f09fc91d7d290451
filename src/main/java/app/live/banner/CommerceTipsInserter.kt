/*
 * Inserts a commerce tip into the room's chat each time the upstream source emits, and uses the
 * emitted Long only as a PatchProxy argument. After three PatchProxy checks, it skips the insert
 * when the widget counts as hidden. Otherwise it builds a RoomNotifyMessage from the tips helper's
 * configured text, taking it either from a PatchProxy result or from a local build. It then hands
 * the message to the widget's message manager.
 */
package app.live.banner

import app.live.datacenter.util.MessageConstructHelper
import app.live.message.RoomNotifyExtra
import app.live.message.RoomNotifyMessage
import app.live.room.chat.BaseMessage
import app.live.room.chat.RichText
import app.live.room.chat.TextFormat
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.chatroom.viewmodule.LiveCommerceTipsWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import live.config.defaults.ServerClock

class CommerceTipsInserter(@JvmField val tipsWidget: LiveCommerceTipsWidget) : Consumer<Long> {

    override fun accept(value: Long) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(value),
                this,
                changeQuickRedirect,
                false,
                44841
            ).isSupported
        ) {
            return
        }
        // These two checks use the widget's changeQuickRedirect, first as a static call with the
        // widget as argument, then with the widget as receiver; if either is supported, the method
        // ends.
        if (PatchProxy.proxy(
                arrayOf<Any?>(tipsWidget),
                null,
                LiveCommerceTipsWidget.changeQuickRedirect,
                true,
                44852
            ).isSupported
        ) {
            return
        }
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                tipsWidget,
                LiveCommerceTipsWidget.changeQuickRedirect,
                false,
                44846
            ).isSupported
        ) {
            return
        }
        val hiddenResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            tipsWidget,
            LiveCommerceTipsWidget.changeQuickRedirect,
            false,
            44844
        )
        // 清屏或负一屏展示时不插入提示
        val shouldSkip = if (hiddenResult.isSupported) {
            // A supported result gives the hidden state directly, skipping the data center
            // lookups.
            hiddenResult.result as Boolean
        } else {
            val dataCenter = tipsWidget.dataCenter
            if (dataCenter != null) {
                tipsWidget.hidden ||
                    dataCenter.get<Boolean>("data_hide_screen", false) ||
                    tipsWidget.dataCenter.get<Boolean>("data_hiboard_showing", false)
            } else {
                // With no data center, even a true hidden flag on the widget does not stop the
                // insert.
                false
            }
        }
        if (shouldSkip) {
            return
        }
        // No message manager means no tip this time; nothing is retried.
        val manager = tipsWidget.getMessageManager() ?: return
        val tipText = LiveCommerceTipsWidget.CommerceTipsHelper.getConfig(LiveCommerceTipsWidget.tipsHelper).tipsContent
        // If this static check is supported, its result is the message and the local build below
        // is skipped.
        val messageResult = PatchProxy.proxy(
            arrayOf<Any?>(tipText),
            null,
            MessageConstructHelper.changeQuickRedirect,
            true,
            37009
        )
        val message: RoomNotifyMessage
        if (messageResult.isSupported) {
            message = messageResult.result as RoomNotifyMessage
        } else {
            // 构造本地插入的系统通知消息
            message = RoomNotifyMessage()
            val baseMessage = BaseMessage()
            baseMessage.createTime = ServerClock.currentTimeMillis()
            baseMessage.showMsg = true
            message.baseMessage = baseMessage
            // The message is flagged as locally inserted; its visible text lives in displayText,
            // not content.
            message.isLocalInsertMsg = true
            message.content = ""
            val richText = RichText()
            richText.defaultPattern = tipText
            val format = TextFormat()
            format.color = "#FFFFFF"
            format.weight = 400
            richText.defaultFormat = format
            baseMessage.displayText = richText
            val extra = RoomNotifyExtra()
            // The background image is 355 by 30 with two URLs and a URI, and the extra's duration
            // is 5.
            val model = ImageModel()
            model.width = 355
            model.height = 30
            val urls = ArrayList<String>()
            urls.add("https://cdn1.static.example/obj/live-android/xigua_xitongtongzhi888.png_tplv-obj.image")
            urls.add("https://cdn9.static.example/obj/live-android/xigua_xitongtongzhi888.png_tplv-obj.image")
            model.setUrls(urls)
            model.setUri("webcast/xigua_xitongtongzhi888.png")
            extra.setBackground(model)
            extra.duration = 5L
            message.extra = extra
        }
        manager.insertMessage(message, true)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
