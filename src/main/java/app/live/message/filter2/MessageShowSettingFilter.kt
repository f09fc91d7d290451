/*
 * Acts only on ColoredNameComponent cards whose ColoredTextMessage carries both a filterKey and a
 * filterValue. The key is looked up in the stored settings, and before a card is filtered its key,
 * value, message id and text are reported and logged.
 */
package app.live.message.filter2

import android.text.TextUtils
import app.card.CardBase
import app.chat.message.span.ColoredNameComponent
import app.live.audio.filter.MessageFilter
import app.live.message.ColoredTextMessage
import app.live.stats.RoomParamsReporter
import app.settings.util.SettingsStore
import live.util2.LiveUtils
import com.bytedance.common.utility.Logger

/**
 * 设置中该key对应的值与消息的value一致时放行，否则拦截并上报
 */
class MessageShowSettingFilter : MessageFilter {
    override fun shouldFilter(textMessage: CardBase<*>): Boolean {
        if (textMessage !is ColoredNameComponent) {
            return false
        }
        // A null message or baseMessage makes both values empty, and an empty key or value means
        // no setting applies, so the card is kept.
        val filterKey = (textMessage.message as ColoredTextMessage?)?.baseMessage?.filterKey ?: ""
        val filterValue = (textMessage.message as ColoredTextMessage?)?.baseMessage?.filterValue ?: ""
        if (TextUtils.isEmpty(filterKey) || TextUtils.isEmpty(filterValue)) {
            return false
        }
        val rsc: String = SettingsStore.getValue("key_garvinia_sdk_setting", filterKey, String::class.java, "")
        // A missing or empty stored value also leads to filtering: for a message value "a", a
        // stored "a" keeps the card, while "b" or no stored value drops it.
        if (!(TextUtils.isEmpty(rsc) || !TextUtils.equals(rsc, filterValue))) {
            return false
        }
        val params = LiveUtils.mapOfTwo(
            "msg_filter_key",
            filterKey,
            "msg_filter_value",
            filterValue
        )
        // When the message is null this stores the text "null", because toString is called on the
        // nullable result.
        params["message_id"] = (textMessage.message as ColoredTextMessage?)?.messageId.toString()
        params["message"] = (textMessage.message as ColoredTextMessage?)?.toString() ?: ""
        params["event"] = "intercept message due to ab setting."
        // The cast only changes the static type; the map built above, with the three added
        // entries, is what gets reported.
        RoomParamsReporter.getInstance().reportInfoMap("garvinia_msg", params as Map<String, *>)

        Logger.d(
            "MessageShowSettingInterceptor",
            "intercept message due to ab setting, message_id=" + (textMessage.message as ColoredTextMessage?)?.messageId.toString() + ", key=" + filterKey + ", value=" + filterValue
        )
        return true
    }
}
