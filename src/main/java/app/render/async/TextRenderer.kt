/*
 * Turns parsed rich-text pieces into Android spannables, with the text rendered at once and images
 * filled in later. renderRaw parses a RichText into a PieceList, and renderText resolves it
 * through RenderEngine. If no piece awaits an image, the spannable goes straight to the callback.
 * Otherwise loadImages starts an AsyncPieceLoader, and its SpanImageListener forwards each image;
 * once every image has arrived, it swaps the placeholder spans for image spans or for styles made
 * by the registered providers. The extraSpanFactories set lives on the singleton, so it is shared
 * process-wide and consulted for every loaded image.
 */
package app.render.async

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import app.text.piece.PieceList
import app.text.parse.ParseConfig
import app.text.style.ClickSpanStyler
import app.text.CenteredImageSpan
import app.live.room.chat.RichText
import com.bytedance.android.live.base.model.ImageModel
import io.reactivex.disposables.Disposable
import java.util.Queue

object TextRenderer : PieceStyleResolver {

    /**
     * Providers here are asked before the default image span is used, and any provider that
     * returns non-null styles claims that piece. Being a HashSet, providers that are equal to each
     * other are stored only once.
     */
    val extraSpanFactories: MutableSet<CharacterStyleProvider> = HashSet()

    init {
        // A ClickSpanStyler is registered when the object initializes, before any caller can add
        // more providers.
        extraSpanFactories.add(ClickSpanStyler())
    }

    override fun resolveStyle(
        target: PieceList,
        config: AsyncSwitch?,
        disableSticker: Boolean,
    ): AsyncSpannable {
        // RenderEngine returns the built spannable together with asyncInfos, the pieces whose
        // images still have to be loaded.
        return RenderEngine.render(target, config, disableSticker)
    }

    fun parseText(text: RichText, parseConfig: ParseConfig?): PieceList {
        return TextPieceHelper.render(text, parseConfig)
    }

    fun renderText(
        target: PieceList,
        config: AsyncSwitch,
        callBack: SpanRenderCallback,
        disableSticker: Boolean,
    ) {
        val spanInfo = resolveStyle(target, config, disableSticker)
        // With no pending images the spannable is already final and is delivered once with a fresh
        // token. Otherwise the RenderCallbackAdapter delivers onImageReady per image and
        // onTextReady later, after loading finishes.
        if (spanInfo.asyncInfos.isEmpty()) {
            val spannable = spanInfo.spannable
            val token = SpanRenderCallback.RenderToken()
            val isTransition = target.pieces.any { it.imageValue != null }
            callBack.onTextReady(spannable, token)
        } else {
            // The Disposable returned by loadImages is dropped here, so this load cannot be
            // cancelled from this call.
            loadImages(spanInfo, RenderCallbackAdapter(callBack), config)
        }
    }

    fun renderRaw(
        text: RichText,
        parseConfig: ParseConfig? = null,
        config: AsyncSwitch,
        callBack: SpanRenderCallback,
    ) {
        val target = TextPieceHelper.render(text, parseConfig)
        val needTranslate = false
        // Passes false as disableSticker, so stickers are still rendered.
        renderText(target, config, callBack, needTranslate)
    }

    fun loadImages(
        spanInfo: AsyncSpannable,
        callback: PieceLoadCallback?,
        config: AsyncSwitch?,
    ): Disposable? {
        // The loader is returned as a Disposable so callers can cancel it, and it is null when no
        // piece needs an image. Loading starts before this method returns.
        var loader: AsyncPieceLoader? = null
        if (spanInfo.asyncInfos.isNotEmpty()) {
            val listener = SpanImageListener(spanInfo, callback, config)
            loader = AsyncPieceLoader(spanInfo.asyncInfos, config)
            loader.loadAll(listener)
        }
        return loader
    }

    fun addExtraSpanFactory(extraSpanFactory: CharacterStyleProvider) {
        extraSpanFactories.add(extraSpanFactory)
    }

    fun renderForResult(
        target: PieceList,
        callback: PieceLoadCallback?,
    ): RichTextHolder {
        // Renders with RenderEngine's defaults, passing no AsyncSwitch.
        val spanInfo = RenderEngine.render(target)
        var placeHolder = 0
        val contentDesc = spanInfo.spannable
        if (spanInfo.asyncInfos.isNotEmpty()) {
            val listener = SpanImageListener(spanInfo, callback, config = null)
            // A placeHolder of 1 tells the holder that contentDesc is only the pre-image text and
            // will be replaced through the callback.
            placeHolder = 1
            val loader = AsyncPieceLoader(spanInfo.asyncInfos, asyncSwitch = null)
            loader.loadAll(listener)
        }


        return RichTextHolder(contentDesc, placeHolder)
    }


    class RenderCallbackAdapter(val callBack: SpanRenderCallback) :
        PieceLoadCallback {
        /**
         * Null images are dropped by SpanImageListener, so the callback only ever sees real models.
         */
        override fun onImageResolved(data: ImageModel) {
            data?.apply {
                callBack.onImageReady(data)
            }
        }

        override fun onSpannableResolved(spannable: Spannable) {
            // Each delivery creates a new token.
            callBack.onTextReady(spannable, SpanRenderCallback.RenderToken())
        }
    }

    class SpanImageListener(
        val spanInfo: AsyncSpannable,
        val callback: PieceLoadCallback?,
        val config: AsyncSwitch? = null,
    ) : AsyncPieceLoader.LoadCallback {

        override fun onImageReady(data: ImageModel?) {
            if (data != null) callback?.onImageResolved(data)
        }

        override fun onAllLoaded(queue: Queue<AsyncPieceLoader.LoadedImage>) {
            // Nothing is delivered when there is no callback. If the queue size differs from
            // asyncInfos, for example 3 pieces but only 2 loaded images, it also delivers nothing.
            val callback = callback ?: return
            val spannable =
                if (config?.isAsyncEnabled() == true) SpannableString(spanInfo.spannable) else spanInfo.spannable
            val infoList = spanInfo.asyncInfos
            if (infoList.size != queue.size) {
                return
            }

            while (queue.size > 0) {
                val loadedImage = queue.poll()
                // 万一队列中取出的表情下标越界，就跳过这个表情
                if (loadedImage == null || loadedImage.index >= infoList.size) {
                    continue
                }

                // The loaded image's index maps it back to the piece and the character range it
                // replaces.
                val asyncInfo = infoList[loadedImage.index]
                val drawable = loadedImage.drawable
                // if @drawable is Null, handle placeHolderSpan
                if (drawable == null) {
                    asyncInfo.tar.imageValue?.apply {
                        // The placeholder is removed only for visible image values; for hidden
                        // ones it stays in the text.
                        if (visible && asyncInfo.placeHolderSpan != null) {
                            spannable.removeSpan(asyncInfo.placeHolderSpan)
                        }
                    }
                    continue
                }

                var handled = false
                // handle extra spans first
                extraSpanFactories.forEach {
                    val result =
                        it.createCharacterStyles(asyncInfo.tar, drawable)
                    if (result != null) {
                        handled = true
                        result.forEach { style ->
                            spannable.setSpan(
                                style,
                                asyncInfo.startIndex,
                                asyncInfo.endIndex,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }

                // remove placeHolderSpan at last
                spannable.removeSpan(asyncInfo.placeHolderSpan)

                // Pieces claimed by a provider skip the default image span.
                if (handled) {
                    continue
                }

                spannable.setSpan(
                    CenteredImageSpan(drawable),
                    asyncInfo.startIndex,
                    asyncInfo.endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Called once per onAllLoaded, after all queued images are applied.
            callback.onSpannableResolved(spannable)
        }

    }
}
