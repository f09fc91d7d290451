/*
 * Maps a share channel name to its numeric channel id, returning -1 for any name it does not know.
 * The lookup is a plain string switch inside the companion, so each call is a fixed set of exact
 * string comparisons with no state.
 */
package app.share.poster

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShareChannels {
    companion object {

        fun toChannelId(target: String?): Int {
            val result = PatchProxy.proxy(arrayOf<Any?>(target), this, changeQuickRedirect, false, 84891)
            if (result.isSupported) {
                return result.result as Int
            }
            return when {
                // Null and empty names skip the switch and give -1, the same as an unknown name.
                target != null && target.isNotEmpty() -> {
                    // Names match exactly and case-sensitively: qq gives 5, while QQ falls through
                    // to -1.
                    when(target) {
                        "weixin" -> {
                            1
                        }
                        "weixin_moment" -> {
                            2
                        }
                        "weixin_moments" -> {
                            2
                        }
                        "weibo" -> {
                            3
                        }
                        "qzone" -> {
                            4
                        }
                        "qq" -> {
                            5
                        }
                        "toutiao" -> {
                            // The ids are not contiguous; 7, 14, 18, 27 and 28 have no name, so
                            // callers cannot treat every value from 1 to 31 as a known channel.
                            6
                        }
                        "facebook" -> {
                            8
                        }
                        "twitter" -> {
                            9
                        }
                        "instagram" -> {
                            10
                        }
                        "instagram_story" -> {
                            11
                        }
                        "whatsapp" -> {
                            12
                        }
                        "messenger" -> {
                            13
                        }
                        "line" -> {
                            15
                        }
                        "kakao_talk" -> {
                            16
                        }
                        "kakao_story" -> {
                            17
                        }
                        "more" -> {
                            20
                        }
                        "sms" -> {
                            21
                        }
                        "band" -> {
                            22
                        }
                        "naver_blog" -> {
                            24
                        }
                        "email" -> {
                            25
                        }
                        "viber" -> {
                            26
                        }
                        "vk" -> {
                            29
                        }
                        "zalo" -> {
                            30
                        }
                        "whatsapp_status" -> {
                            31
                        }
                        "snapchat_story" -> {
                            // snapchat_story and naver_cafe come after higher ids in the list, but
                            // order does not matter for an exact-match when.
                            19
                        }
                        "naver_cafe" -> {
                            23
                        }
                        "chat_merge" -> {
                            // chat_merge maps to 112, far outside the 1 to 31 range the other
                            // names use.
                            112
                        }
                        else -> {
                            -1
                        }
                    }
                }
                else -> -1
            }
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
