/*
 * Turns a card's message into cached, styled span data and serves it as a ParsedText. bind builds
 * a piece list, choosing between the message's display text and a default style. It then fills in
 * gift and badge pieces, appends a gift-guide image and resolves styles, optionally parsing emoji.
 * The result is stored on the card together with the ChallengeStatus that was shared along the
 * way. buildText reads that cache, running bind on demand when it is empty, and then starts image
 * loading that can replace the returned spannable and notify a callback.
 */
package app.live.message.text

import android.text.Spannable
import android.text.SpannableString
import app.card.CardBase
import app.card.ChallengeStatus
import app.card.PreRendSpanData
import app.common.util.LocalTestUtils
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.live.message.ExtendedMessage
import app.live.message.text.gift.GiftGuideTextAppender
import app.logging.LogUtils
import app.message.render.GiftPieceFiller
import app.message.render.MessageTextRenderer
import app.message.render.ParsedText
import app.render.async.AsyncSpannable
import app.render.async.DefaultRenderConfig
import app.render.async.PieceLoadCallback
import app.render.async.TextRenderer
import app.text.dimen.TextMessageTracer
import app.common.util.ResUtil
import app.text.piece.PieceList
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.emoji.api.IEmojiService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ScreenUtils2

class TextMessageProcessor(includeGifts: Boolean, includeBadges: Boolean) : MessageTextRenderer {
    /**
     * Fills gift and badge pieces according to the constructor flags.
     */
    val baseRenderer: GiftPieceFiller
    val giftGuideAppender: GiftGuideTextAppender
    /**
     * Emoji size in pixels for refreshable cards.
     */
    val iconSize: Int
    override fun bind(cardBase: CardBase<*>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(cardBase), this,
                changeQuickRedirect, false, 70594).isSupported) {
            return
        }
        // A null card throws here, since both callers rely on it being present.
        cardBase!!
        // Rendering happens only when nothing is cached, so repeated binds keep the first result.
        if (cardBase.renderer == null) {
            var renderer = cardBase.renderer
            val patchResult = PatchProxy.proxy(arrayOf<Any>(cardBase), this,
                changeQuickRedirect, false, 70595)
            if (patchResult.isSupported) {
                renderer = patchResult.result as PreRendSpanData?
            } else {
                try {
                    // The same status object is passed to the filler and the appender and kept in
                    // the result.
                    val challengeStatus: ChallengeStatus
                    challengeStatus = ChallengeStatus()
                    val styleParams = cardBase.createStyleParams()
                    // The safe nickname is shown only for loaded cards with the setting switched
                    // on.
                    if (cardBase.loaded) {
                        if (LiveConfigSettingKeys.LIVE_USE_SAFE_NICK_NAME_IN_ANCHOR.value as Boolean) {
                            styleParams.showSafeNickName = true
                        }
                    }
                    val pieceList: PieceList
                    pieceList = if (cardBase.message.supportDisplayText()) {
                        var displayText = cardBase.message.baseMessage.displayText
                        val message = cardBase.message
                        // An ExtendedMessage's own text replaces the base message's display text.
                        if (message is ExtendedMessage) {
                            displayText = message.text
                        }
                        TextRenderer.parseText(displayText, styleParams)
                    } else {
                        cardBase.defaultStyleConfig()
                    }
                    pieceList.spanDecorator = styleParams
                    // The filler runs first, so the gift-guide image lands after its pieces.
                    baseRenderer.fillPieces(cardBase, pieceList, challengeStatus)
                    giftGuideAppender.appendGiftGuide(cardBase, pieceList, challengeStatus)
                    val parsedText = TextRenderer.resolveStyle(
                        pieceList,
                        DefaultRenderConfig())
                    renderer = PreRendSpanData(
                        AsyncSpannable(
                            if (cardBase.isRefreshable) {
                                SpannableString.valueOf(ServiceLocator.getService(IEmojiService::class.java).parseEmojiV2(
                                    parsedText.spannable,
                                    iconSize
                                ))
                            } else {
                                parsedText.spannable
                            }, parsedText.asyncInfos),
                        challengeStatus
                    )
                } catch (e: Exception) {
                    // The error is logged with the message id and the card's JSON.
                    TextMessageTracer.logError(cardBase.messageId2, "render message error, message info: " + cardBase.toJsonString(), e)
                    if (LocalTestUtils.isLocalTest()) {
                        ToastUtils.showToast("TextMessage render message error, message info:" + cardBase.toJsonString() + ", error is: " + e)
                        // Local test builds show a toast and rethrow; elsewhere the failure leaves
                        // the renderer null.
                        throw e
                    }
                    renderer = null
                }
            }
            // A null value here makes the next buildText call bind again.
            cardBase.renderer = renderer
        }
    }

    override fun buildText(cardBase: CardBase<*>?, callBack: MessageTextRenderer.Callback2?): ParsedText {
        val result = PatchProxy.proxy(arrayOf<Any?>(cardBase, callBack), this,
            changeQuickRedirect, false, 70596)
        if (result.isSupported) {
            return result.result as ParsedText
        }
        cardBase!!
        var renderer = cardBase.renderer
        // An empty cache triggers a bind here, logged in local tests.
        if (renderer == null) {
            if (LocalTestUtils.isLocalTest()) {
                LogUtils.error("TextMessageTracer", "do create on !!!!")
            }
            bind(cardBase)
            renderer = cardBase.renderer
        }
        val renderConfig = DefaultRenderConfig()
        val parsedText = ParsedText()
        // With no renderer, the spannable and text config stay null and no loading starts.
        parsedText.spannable = if (renderer == null) null else renderer.toLoadSpan?.spannable
        parsedText.textConfig = if (renderer == null) null else renderer.renderExtraInfo
        val asyncSpannable = renderer?.toLoadSpan
        if (asyncSpannable != null) {
            // parsedText is the object returned below, so a later spannable resolution updates
            // what the caller holds.
            TextRenderer.loadImages(asyncSpannable, object :
                PieceLoadCallback {
                // Single-image results are ignored; only the whole resolved spannable is used.
                override fun onImageResolved(imageModel: ImageModel) {
                    if (PatchProxy.proxy(arrayOf<Any?>(imageModel), this,
                            changeQuickRedirect, false, 70592).isSupported) {
                        return
                    }
                }

                override fun onSpannableResolved(spannable: Spannable) {
                    if (PatchProxy.proxy(arrayOf<Any?>(spannable), this,
                            changeQuickRedirect, false, 70593).isSupported) {
                        return
                    }
                    parsedText.spannable = spannable
                    if (callBack != null) {
                        // The callback receives the card along with the new spannable.
                        callBack.onSpannableReady(cardBase, spannable)
                    }
                }
            }, renderConfig)
        }
        return parsedText
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        baseRenderer = GiftPieceFiller(includeGifts, includeBadges)
        // Both sizes are 16 dp in pixels, for example 32 px at density 2.0, computed through two
        // different helpers.
        val i: Int = UIUtils.dip2Px(ScreenUtils2.getContext(), 16f).toInt()
        giftGuideAppender = GiftGuideTextAppender(i)
        iconSize = ResUtil.dpToPx(16f).toInt()
    }
}
