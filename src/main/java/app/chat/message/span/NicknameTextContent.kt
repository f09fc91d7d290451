/*
 * Builds the chat card for a lucky box message. buildSpannable turns the message's rich text into
 * a spannable, using a translated pattern when one exists; with no bottom comment it uses the base
 * message's display text instead. defaultStyleConfig parses the same rich text into a piece list,
 * after masking the nickname of the first piece's user for risky owners. Every overridden method
 * except isAnonymous first asks PatchProxy, returns its result when isSupported is true, and runs
 * its own body only otherwise. Risky owners also get no profile navigation.
 */
package app.chat.message.span

import android.text.Spannable
import android.text.TextUtils
import app.base.text.StringOps
import app.card.CardBase
import app.card.MessageDisplayMode
import app.live.chatroom.proto.RichTextHolder
import app.live.message.LuckyBoxMessage2
import app.live.room.chat.RichText
import app.live.text2.TextPieceHelper
import app.render.async.TextRenderer
import app.stats.I18nCenter
import app.stats.LogCollector
import app.text.piece.PieceList
import com.bytedance.android.live.base.model.user.User
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.chat.color.ChatStyle
import live.chat.color.MessageColors

class NicknameTextContent(msg: LuckyBoxMessage2) : CardBase<LuckyBoxMessage2>(msg) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Source of the rich text for both builders; when it or its text is null, they fall back to
     * the base message's display text.
     */
    @JvmField
    val textInfo: RichTextHolder? = msg.bottomCommentMsg

    override fun getUser(): User? {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            71930
        )
        return if (result.isSupported) {
            result.result as User?
        } else message.user
    }

    override fun buildSpannable(): Spannable {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71938)
        if (result.isSupported) {
            return result.result as Spannable
        }
        val richText: RichText = textInfo?.text ?: message.baseMessage.displayText
        val i18nText = I18nCenter.getInstance().translate(richText.key)
        // A non-empty translation found for the key wins; the rich text's own plain text is only the
        // fallback.
        val plainText = i18nText?.takeIf { it.isNotEmpty() } ?: richText.defaultPattern
        // When the rich text has no default pattern but a translation was found, the key and the
        // chosen text are recorded with LogCollector.
        if (TextUtils.isEmpty(richText.defaultPattern) && !TextUtils.isEmpty(i18nText)) {
            LogCollector.getInstance().addPair(richText.key, plainText)
        }
        val params = createStyleParams()
        ChatStyle.isEnabled()
        return TextPieceHelper.buildText(
            plainText,
            richText,
            params
        ).text
    }

    override fun isAnonymous(): Boolean {
        return true
    }

    override fun getDefaultColor(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71933)
        if (result.isSupported) {
            return result.result as Int
        }
        val colorResult = PatchProxy.proxy(
            arrayOf<Any>(MessageDisplayMode.DISPLAY_TEXT),
            this,
            changeQuickRedirect,
            false,
            71936
        )
        // A second PatchProxy query, passed DISPLAY_TEXT, can still supply the color; otherwise
        // the special color for the current scene is used.
        return if (colorResult.isSupported) {
            (colorResult.result as Int)
        } else {
            ChatStyle.isEnabled()
            MessageColors.getSpecialColor(scene)
        }
    }

    override fun getDefaultType(): Int {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71934)
        if (result.isSupported) {
            return result.result as Int
        }
        val typeResult = PatchProxy.proxy(
            arrayOf<Any>(MessageDisplayMode.DISPLAY_TEXT),
            this,
            changeQuickRedirect,
            false,
            71932
        )
        return if (typeResult.isSupported) {
            (typeResult.result as Int)
        } else {
            ChatStyle.isEnabled()
            MessageColors.getMediumColor(scene)
        }
    }

    override fun defaultStyleConfig(): PieceList {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71935)
        if (result.isSupported) {
            return result.result as PieceList
        }
        val user = textInfo?.text?.pieces?.get(0)?.userValue?.user
        if (user != null) {
            // This query receives the message and the user, and when it is supported its result
            // replaces the nickname outright, skipping the local masking.
            val maskResult = PatchProxy.proxy(
                arrayOf<Any?>(message, user),
                this,
                changeQuickRedirect,
                false,
                71931
            )
            if (maskResult.isSupported) {
                user.nickName = maskResult.result as String?
            } else {
                val nickName = user.nickName ?: ""
                // For risky owners only the first code point stays visible, the rest is masked
                user.nickName =
                    if (message.riskyOwner && nickName.isNotEmpty()) {
                        // offsetByCodePoints(0, 1) is 1 when the first code point is a single char
                        // and 2 when it is a surrogate pair, so 1 or 2 chars go to
                        // StringOps.prefix. The star count is the code point count minus one, for
                        // example 4 for "Alice".
                        if (nickName.offsetByCodePoints(0, 1) == 1) {
                            StringOps.prefix(nickName, 1) +
                                "*".repeat(nickName.codePointCount(0, nickName.length) - 1)
                        } else {
                            StringOps.prefix(nickName, 2) +
                                "*".repeat(nickName.codePointCount(0, nickName.length) - 1)
                        }
                    } else nickName
            }
        }
        // The masking above writes into the user object held by the first piece of this same rich
        // text, so it has to run before parsing if the parsed pieces are to carry the masked name.
        val richText: RichText = textInfo?.text ?: message.baseMessage.displayText
        return TextRenderer.parseText(
            richText,
            createStyleParams()
        )
    }

    override fun openUserProfile() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 71937).isSupported) {
            return
        }
        // For risky owners the call ends here, so the parent's profile opening never runs.
        if (message.riskyOwner) {
            return
        }
        super.openUserProfile()
    }
}
