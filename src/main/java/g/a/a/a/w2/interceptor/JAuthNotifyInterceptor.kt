/*
 * Filters colored-text live messages of two kinds using counts kept in persisted settings. For
 * kind 1 it compares a stored show count with a configured maximum, bumping the count and
 * returning false while below it and returning true once it is reached. For kind 3, when a user is
 * logged in, it keeps a per message-and-user count in a stored string map. Once that count reaches
 * a configured threshold, it strips the notice string from the message text and from each display
 * piece. Other messages return false.
 */
package g.a.a.a.w2.interceptor

import app.common.util.ResUtil
import app.core.ServiceLocator
import app.live.message.ColoredTextMessage
import app.prefs.LiveSettingKeys2
import com.bytedance.android.live.message.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IInterceptor

class JAuthNotifyInterceptor : IInterceptor {

    override fun onMessage(message: IMessage): Boolean {
        if (message is ColoredTextMessage) {
            // kind 1: e-commerce replay save notice, limited by a max show count
            if (message.kind == 1) {
                val liveEcomReplaySaveMessageShowCount =
                    LiveSettingKeys2.ECOMMERCELIVE_REPLAY_SAVE_MESSAGE_SHOW_COUNT
                val currentShowCount = liveEcomReplaySaveMessageShowCount.getValue()
                val maxShowCount =
                    LiveConfigSettingKeys.LIVE_ECOM_LIVE_REPLAY_SAVE_MESSAGE_MAX_SHOW_COUNT.getValue()

                // Example with a max of 3: a stored count of 2 becomes 3 and the message returns
                // false; the next one sees 3, skips the update and returns true.
                if (currentShowCount < maxShowCount) {
                    liveEcomReplaySaveMessageShowCount.setValue(currentShowCount + 1)
                    return false
                }
                return true
            } else if (message.kind == 3) {
                // kind 3: J auth notice, the notice text is stripped once shown often enough
                val userService = ServiceLocator.getService(IUserService::class.java)
                if (userService != null && userService.user().isLogin) {
                    //先获取当前LinkedHashMap，读出来的时候删除，方便实现按照访问顺序插入LinkedHashMap
                    //sp中最多存200条
                    val sp = LiveSettingKeys2.J_AUTH_TIPS_COUNT
                    val spValue: MutableMap<String, String> = sp.getValue()
                    // The message id and user id are joined with no separator, so id "12" with
                    // user "34" gives the key "1234".
                    val key = "${message.baseMessage.messageId}${userService.user().currentUserId}"
                    // Removing the entry before putting it back at the end of either branch moves
                    // the key to the end of the map's iteration order.
                    val spStringValue = spValue.remove(key)
                    val times = if (spStringValue != null) {
                        // A stored value that is not a decimal integer throws
                        // NumberFormatException here.
                        spStringValue.toInt()
                    } else {
                        0
                    }
                    // With a threshold of 3, counts 0, 1 and 2 are incremented, and from 3 on the
                    // notice is stripped while the stored count stays at 3.
                    if (times >= LiveConfigSettingKeys.LIVE_J_AUTH_TIPS_COUNT.getValue().toInt()) {
                        message.text?.let {
                            message.text =
                                it.replace(
                                    ResUtil.getString(R.string.garvinia_J_auth_notify_message),
                                    ""
                                )
                        }
                        message.baseMessage?.displayText?.pieces?.let {
                            for (piece in it) {
                                piece?.let {
                                    piece.stringValue?.let {
                                        piece.stringValue =
                                            it.replace(
                                                ResUtil.getString(R.string.garvinia_J_auth_notify_message),
                                                ""
                                            )
                                    }
                                }
                            }
                        }
                        spValue[key] = times.toString()
                    } else {
                        //清除超过缓存范围的sp
                        if (spValue.size >= 200) {
                            // Drops the first entry in iteration order, which the
                            // remove-and-reinsert above leaves as the key seen least recently.
                            val iterator = spValue.entries.iterator()
                            iterator.next()
                            iterator.remove()
                        }
                        spValue[key] = (times + 1).toString()
                    }
                    // 更新值
                    sp.setValue(sp.getValue())
                }
            }
        }
        return false
    }
}
