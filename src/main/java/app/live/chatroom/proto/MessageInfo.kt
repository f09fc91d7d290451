/*
 * Defines one read-only view over several chat message types: implementations supply the raw
 * values, while most derived properties default to helpers that compute from those values. FACTORY
 * wraps a BaseMessage in the matching item class or returns null, and MessageInfoHelper holds the
 * checks over tags, ids, flags and landscape data. Several defaults read other defaults, so by
 * default isFromSelf depends on isVisible and rank, which in turn depend on landscapeArea and
 * tags.
 */
package app.live.chatroom.proto

import android.graphics.Color
import app.live.message.AudioChatMessage
import app.live.message.BaseMessage
import app.live.message.ChatMessage2
import app.live.message.ColoredTextMessage
import app.live.message.EmojiChatMessage
import app.live.message.ScreenChatMessage
import app.live.message.VSChatMessage
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.message.LandscapeAreaCommon
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 统一消息数据接口
 */
interface MessageInfo {
    /** 消息文本 */
    val text: CharSequence?
    /** 是否是官方账号 */
    val isOfficial: Boolean
    /** 是否是管理员 */
    val isAdmin: Boolean
    /** 是否是自己 */
    val isFromSelf: Boolean get() = MessageInfoHelper.shouldShow(this)
    /** 发送者用户名 */
    val senderName: String get() = MessageInfoHelper.joinTags(this)
    val extra: String?
    /** 标签列表 */
    val tags: List<String>?
    /** 用户信息 */
    val user: User?
    /** 消息来源 */
    val source: String?
    val isVisible: Boolean get() = MessageInfoHelper.hasFontColorTags(this)
    /**
     * Defaults to the last tag parsed as a color, or -1 when tags are null or empty or the last
     * one does not parse.
     */
    val rank: Int get() = MessageInfoHelper.parseTagColor(this)
    /**
     * Feeds isSpecial and getBadgeType, where it outranks isOfficial.
     */
    val isWelcome: Boolean
    /** 是否高亮 */
    val isHighlighted: Boolean get() = MessageInfoHelper.isReply(this)
    /** 跳转链接 */
    val jumpUrl: String? get() = MessageInfoHelper.getBadgeType(this)
    /** 是否匿名消息 */
    val isAnonymous: Boolean get() = MessageInfoHelper.isSpecial(this)
    /** 消息id */
    val messageId: Long
    /** 引用消息id */
    val refMessageId: Long
    /** 图标 */
    val icon: ImageModel?
    /** 横屏区域数据 */
    val landscapeArea: LandscapeAreaCommon?

    companion object {
        val FACTORY = MessageInfoFactory

        object MessageInfoFactory {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            /**
             * The first matching is-branch wins, so branch order decides the result for a type
             * that matches more than one; unsupported types give null, which callers must handle.
             */
            fun createMessage(p: BaseMessage): MessageInfo? {
                val result = PatchProxy.proxy(arrayOf(p), this, changeQuickRedirect, false, 38835)
                if (result.isSupported) {
                    return result.result as MessageInfo?
                }
                return when (p) {
                    is VSChatMessage -> ShowMessageItem(p)
                    is ChatMessage2 -> ChatMessageItem(p)
                    is ScreenChatMessage -> ScreenMessageItem(p)
                    is AudioChatMessage -> AudioChatMessageItem(p)
                    is EmojiChatMessage -> EmojiMessageItem(p)
                    is ColoredTextMessage -> {
                        // A ColoredTextMessage becomes a welcome item only when intType is 4; any
                        // other value yields null.
                        when (p.intType) {
                            4 -> WelcomeMessageItem(p)
                            else -> null
                        }
                    }

                    else -> null
                }
            }
        }

        object MessageInfoHelper {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            /**
             * 特殊标签
             * 管理员、官方、欢迎
             */
            fun isSpecial(x: MessageInfo): Boolean {
                // Helpers are proxied with a null receiver and the flag true, unlike the factory,
                // which passes itself and false.
                val result = PatchProxy.proxy(arrayOf(x), null, changeQuickRedirect, true, 38838)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                // Backs the isAnonymous default; admin, official or welcome alone is enough.
                return x.isAdmin || x.isOfficial || x.isWelcome
            }

            fun parseTagColor(x: MessageInfo): Int {
                val result = PatchProxy.proxy(arrayOf(x), null, changeQuickRedirect, true, 38836)
                if (result.isSupported) {
                    return result.result as Int
                }
                // Only the last tag is read: tags [vip, FF0000] give FF0000.
                val colorString = x.tags?.lastOrNull() ?: return -1
                return parseColor(x, colorString)
            }

            // 解析失败时返回 -1
            private fun parseColor(x: MessageInfo, colorString: String): Int {
                val result = PatchProxy.proxy(arrayOf(x, colorString), null, changeQuickRedirect, true, 38839)
                if (result.isSupported) {
                    return result.result as Int
                }
                return try {
                    // A hash sign is prepended, so FF0000 parses to -65536, while a tag such as
                    // vip throws and falls back to -1.
                    Color.parseColor("#$colorString")
                } catch (e: Exception) {
                    -1
                }
            }

            fun shouldShow(x: MessageInfo): Boolean {
                val result = PatchProxy.proxy(arrayOf(x), null, changeQuickRedirect, true, 38837)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                // Backs the isFromSelf default: true when isVisible is true or rank is not -1, and
                // false only when both fail.
                return !(!x.isVisible && x.rank == -1)
            }

            fun hasFontColorTags(x: MessageInfo): Boolean {
                val result = PatchProxy.proxy(arrayOf(x), null, changeQuickRedirect, true, 38840)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                val landscapeAreaCommon = x.landscapeArea ?: return false
                // Needs showFontColor and at least two tags: two tags with the flag on give true,
                // while one tag or missing landscape data give false.
                if (landscapeAreaCommon.showFontColor && (x.tags?.size ?: 0) > 1) {
                    return true
                }
                return false
            }

            fun isReply(x: MessageInfo): Boolean {
                val result = PatchProxy.proxy(arrayOf(x), null, changeQuickRedirect, true, 38841)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                // Backs isHighlighted: messageId 5 with refMessageId 3 gives true, while a
                // refMessageId of 0 or 5 gives false.
                return !(x.refMessageId == 0L || x.refMessageId == x.messageId)
            }

            fun getBadgeType(x: MessageInfo): String {
                val result = PatchProxy.proxy(arrayOf(x), null, changeQuickRedirect, true, 38842)
                if (result.isSupported) {
                    return result.result as String
                }
                // Backs the jumpUrl default; welcome is checked first, so a message that is both
                // welcome and official gives welcome, and admin alone gives normal.
                return when {
                    x.isWelcome -> "welcome"
                    x.isOfficial -> "official"
                    else -> "normal"
                }
            }

            fun joinTags(x: MessageInfo): String {
                val result = PatchProxy.proxy(arrayOf(x), null, changeQuickRedirect, true, 38843)
                if (result.isSupported) {
                    return result.result as String
                }
                // An empty or null tag list gives "". Otherwise the list's own format is used,
                // e.g. "[a, b]".
                return x.tags?.takeIf { it.isNotEmpty() }?.toString() ?: ""
            }
        }
    }
}
