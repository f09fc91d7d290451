/*
 * Turns a RichText message into a PieceList of RenderPieces. render first resolves the pattern
 * string with resolvePattern, which prefers the translation for the key and otherwise uses the
 * default pattern. getRenderText then scans that string for brace placeholders such as {0} or
 * {1:user}, filling two outputs in step: a list of text segments and a map from each segment's
 * position to its TextPiece. getTextPiece picks the referenced piece from RichText.pieces, copying
 * image pieces when the config asks, and checks its type tag through getPieceType; the private
 * render zips both outputs into RenderPieces in order. Most methods first call PatchProxy.proxy
 * and return its result whenever isSupported is true.
 */
package app.render.async

import android.text.TextUtils
import app.live.room.chat.ImageValue
import app.live.room.chat.PieceType
import app.live.room.chat.RichText
import app.live.room.chat.TextPiece
import app.stats.I18nCenter
import app.stats.LogCollector
import app.text.parse.ParseConfig
import app.text.factory.PieceConfig
import app.text.piece.PieceList
import app.text.piece.RenderPiece
import app.ui.base.BaseViewModel
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.logging.LogUtils
import java.util.LinkedList

object TextPieceHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * With no pieces, the resolved pattern becomes one RenderPiece as is, with braces left
     * untouched. Otherwise parsing uses config, or a default color config when it is null, but the
     * returned list is built with a freshly created default color config.
     */
    fun render(text: RichText, config: ParseConfig?): PieceList {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(text, config), this, changeQuickRedirect, false, 71720
        )
        if (result.isSupported) {
            return result.result as PieceList
        }
        val factoryConfig = config ?: app.live.text2.TextPieceHelper.createDefaultColorConfig()

        if (CollectionUtils.isEmpty(text.pieces)) {
            // Unlike the parsed path below, this branch sets spanDecorator to factoryConfig.
            return PieceList().apply {
                this.colorStyle = text.defaultFormat
                this.spanDecorator = factoryConfig
                pieces = arrayListOf(
                    RenderPiece().apply {
                        this.text = resolvePattern(text)
                    }
                )
            }
        }

        val pieceText = arrayListOf<String?>()
        val pieceValues = hashMapOf<Int, TextPiece>()

        // A malformed pattern stops parsing early and keeps only the segments gathered so far,
        // possibly none, which yields an empty PieceList.
        getRenderText(resolvePattern(text), text.pieces, pieceText, pieceValues, factoryConfig)

        // 结果使用默认配置
        return render(pieceText, pieceValues, app.live.text2.TextPieceHelper.createDefaultColorConfig(), text)
    }

    /**
     * 根据文本列表和片段映射生成渲染片段
     */
    private fun render(
        pieceText: List<String?>,
        pieceValues: Map<Int, TextPiece>,
        config: ParseConfig,
        text: RichText
    ): PieceList {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(pieceText, pieceValues, config, text), this, changeQuickRedirect, false, 71718
        )
        if (result.isSupported) {
            return result.result as PieceList
        }
        val pieceList = PieceList()
        pieceList.spanDecorator = config
        val renderPieces = LinkedList<RenderPiece>()
        pieceList.pieces = renderPieces
        pieceList.colorStyle = text.defaultFormat
        // Segment i becomes RenderPiece(pieceValues[i], text). getRenderText writes a map entry at
        // every index it appends, so the lookup matches the list position; a null text becomes an
        // empty string.
        for (i in 0 until pieceText.size) {
            renderPieces.add(RenderPiece(pieceValues[i], pieceText[i] ?: ""))
        }
        return pieceList
    }

    /**
     * 获取渲染文本和需要显示的标签
     */
    private fun getRenderText(
        pattern: String?,
        pieces: List<TextPiece?>?,
        pieceText: MutableList<String?>,  // 输出：文本列表
        pieceValues: MutableMap<Int, TextPiece>,  // 输出：文本映射
        config: ParseConfig?,  // 配置
    ) {
        // 校验参数
        if (!checkParams(pattern, pieces, config, pieceText, pieceValues)) {
            // Nothing is produced when pattern is null, or when pieces is null or empty.
            return
        }

        // 参数列表
        val params = mutableListOf<Any?>()
        params.add(pieceText)
        params.add(pieceValues)

        // 分配解析流程中需要使用的临时变量
        val word = StringBuilder()
        var tag: String? = null
        // pattern is non-null here because checkParams rejected null.
        val length = pattern!!.length

        // indexStart is the position after '{', or -1 once a ':' has consumed the index;
        // tagPosition is the position after ':'; count is the brace depth, only ever 0 or 1; index
        // is the parsed piece index.
        var indexStart = -1
        var tagPosition = -1
        var count = 0
        var index = -1
        // Trace for "Hi {0:user}!": "Hi " is flushed as segment 0 when '{' arrives, ':' parses
        // index 0 and marks where the tag starts, '}' reads tag "user" and resolves pieces[0] into
        // segment 1, and the trailing "!" becomes segment 2 after the loop.
        for (i in 0 until length) {
            val content = pattern[i]
            when (content) {
                ':' -> {
                    // A ':' outside braces is kept as literal text.
                    if (count == 0) {
                        word.append(content)
                        // continue skips the append at the bottom of the loop, so the colon is
                        // added only once.
                        continue
                    }
                    // A second ':' inside one pair of braces, when indexStart is already -1, stops
                    // parsing.
                    if (count != 1 || indexStart == -1) {
                        return
                    }
                    // A non-numeric index such as {a:user} stops the whole parse, and the pending
                    // word is never flushed.
                    index = pattern.subSequence(indexStart, i).toString().toIntOrNull() ?: return
                    tagPosition = i + 1
                    indexStart = -1
                }
                '{' -> {
                    // 不支持嵌套的花括号
                    if (++count != 1) {
                        // Returning here drops everything after this point, including the buffered
                        // word.
                        return
                    }
                    indexStart = i + 1

                    // '{'之前的文本，作为一个单独的消息片段
                    if (word.isNotEmpty()) {
                        // Flushed plain text is paired with a new BaseViewModel, so every list
                        // index has a map entry.
                        pieceText.add(word.toString())
                        pieceValues[pieceText.size - 1] = BaseViewModel()
                        word.delete(0, word.length)
                    }
                }
                '}' -> {
                    // 没有对应 '{' 的 '}' 视为无效格式
                    if (count != 1 || indexStart == -1 && tagPosition == -1) {
                        // && binds tighter than ||. A '}' with no open '{' stops parsing.
                        return
                    }
                    // 解析到有效的消息标签
                    if (tagPosition != -1) {
                        // The tag is everything after the colon, so {0:user} gives "user"; {0:}
                        // gives an empty tag, which getTextPiece rejects.
                        tag = pattern.subSequence(tagPosition, i).toString()
                    } else {
                        // Without a colon the tag is "string" and the index is the whole brace
                        // content, so {2} gives index 2 and {} stops parsing.
                        tag = "string"
                        index = pattern.subSequence(indexStart, i).toString().toIntOrNull() ?: return
                    }
                    if (index == -1) {
                        return
                    }

                    if (word.isNotEmpty()) {
                        // Discards the brace contents, including '{', that were buffered since the
                        // placeholder opened.
                        word.delete(0, word.length)
                    }

                    // 获取文字和样式
                    val textPiece = getTextPiece(index, tag, pieces, config)
                    // An unresolved placeholder adds no segment, so it vanishes from the output.
                    // It is logged only when PieceConfig.featureEnabled is set.
                    if (textPiece == null) {
                        if (PieceConfig.featureEnabled) {
                            LogUtils.info(
                                "garvinia_render_engine", "piece result is null !! pattern ${pattern}  " +
                                        "index: $index  tag $tag"
                            )
                        }
                    } else {
                        // config is non-null when called from render, which substitutes a default
                        // for null.
                        val text2 = app.live.text2.TextPieceHelper.getTextFromTextPiece(textPiece, config!!)

                        pieceText.add(text2)
                        pieceValues[pieceText.size - 1] = textPiece
                    }

                    // 清空暂存变量
                    count--
                    tagPosition = -1
                    index = -1
                }
            }
            // Every character except '}' is buffered, even inside braces; those characters are
            // cleared again when the placeholder closes.
            if (content != '}') {
                word.append(content)
            }
        }

        // 添加最后一段文本
        if (word.isNotEmpty()) {
            // Text after the last placeholder becomes the final segment. A pattern with no braces
            // becomes the only segment.
            pieceText.add(word.toString())
            pieceValues.put(pieceText.size - 1, BaseViewModel())
            word.delete(0, word.length)
        }
    }

    /**
     * 校验参数
     */
    private fun checkParams(
        pattern: String?,
        pieces: List<TextPiece?>?,
        config: ParseConfig?,
        pieceText: MutableList<String?>,
        pieceValues: MutableMap<Int, TextPiece>
    ): Boolean {
        // Passes only when pattern is non-null and pieces is non-null and non-empty. config and
        // the two output collections are not checked.
        return if (PatchProxy.proxy(
                arrayOf<Any?>(
                    pattern,
                    pieces,
                    pieceText,
                    pieceValues,
                    config
                ), this, changeQuickRedirect, false, 71719
            ).isSupported
        ) {
            java.lang.Boolean.parseBoolean(null)
        } else pattern != null && pieces != null && pieces.isNotEmpty()
    }

    /**
     * 根据文本消息定义解析出文字和样式
     */
    private fun getTextPiece(
        index: Int,
        tag: String?,
        pieces: List<TextPiece?>?,
        config: ParseConfig?
    ): TextPiece? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(index, tag, pieces, config), this, changeQuickRedirect, false, 71717
        )
        if (result.isSupported) {
            return result.result as TextPiece?
        }
        var textPiece: TextPiece? = null
        // Rejects an index outside pieces or an empty tag. pieces is non-null because checkParams
        // ran earlier.
        if (!checkGetTextPieceParam(index, tag, pieces)) {
            return null
        }
        val originalTextPiece = pieces!![index]
        // With isCopyImage, an IMAGE piece is rebuilt field by field around a new ImageValue
        // instead of returning the list's own piece. Every other type returns the original
        // instance from the list.
        if (config != null && config.isCopyImage && originalTextPiece!!.type == PieceType.IMAGE.pieceType) {
            val imageTextPiece = TextPiece()
            imageTextPiece.format = originalTextPiece.format
            imageTextPiece.type = originalTextPiece.type
            imageTextPiece.giftValue = originalTextPiece.giftValue
            imageTextPiece.heartValue = originalTextPiece.heartValue
            imageTextPiece.patternRefValue = originalTextPiece.patternRefValue
            imageTextPiece.stringValue = originalTextPiece.stringValue
            imageTextPiece.userValue = originalTextPiece.userValue
            imageTextPiece.imageValue = copyImageValue(originalTextPiece.imageValue)
            textPiece = imageTextPiece
        } else {
            textPiece = originalTextPiece
        }
        // The placeholder tag must equal the tag of the PieceType the piece's raw type maps to.
        // For example, {0:user} against a piece that maps to a different PieceType returns null
        // and logs an error.
        val pieceType = getPieceType(textPiece!!.type)
        if (pieceType.tag != tag) {
            Logger.e("I18N_MESSAGE", "TextPieceHelper: tag is false")
            return null
        }
        return textPiece
    }

    /**
     * 获取消息类型
     */
    fun getPieceType(i: Int): PieceType {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(i),
            this,
            changeQuickRedirect,
            false,
            71723
        )
        // Compares the raw type with each known PieceType in turn. Any unmatched value maps to
        // UNKNOWN, and UNKNOWN's tag then decides whether a placeholder can match.
        return if (result.isSupported) {
            result.result as PieceType
        } else if (i == PieceType.HEART.pieceType) {
            PieceType.HEART
        } else if (i == PieceType.USER.pieceType) {
            PieceType.USER
        } else if (i == PieceType.STRING.pieceType) {
            PieceType.STRING
        } else if (i == PieceType.GIFT.pieceType) {
            PieceType.GIFT
        } else if (i == PieceType.PATTERN_REF.pieceType) {
            PieceType.PATTERN_REF
        } else if (i == PieceType.IMAGE.pieceType) {
            PieceType.IMAGE
        } else {
            PieceType.UNKNOWN
        }
    }

    /**
     * Builds a new ImageValue and assigns each listed field from the source. The proxy check here
     * goes through ImageValue.changeQuickRedirect with a null receiver.
     */
    private fun copyImageValue(imageValue: ImageValue): ImageValue {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(imageValue),
            null,
            ImageValue.changeQuickRedirect,
            true,
            89857
        )
        if (result.isSupported) {
            return result.result as ImageValue
        } else {
            val resultImageValue = ImageValue()
            resultImageValue.image = imageValue.image
            resultImageValue.scalingRate = imageValue.scalingRate
            resultImageValue.originWidth = imageValue.originWidth
            resultImageValue.originHeight = imageValue.originHeight
            resultImageValue.scaleX = imageValue.scaleX
            resultImageValue.scaleY = imageValue.scaleY
            resultImageValue.imageSource = imageValue.imageSource
            resultImageValue.extraMode = imageValue.extraMode
            resultImageValue.fitMode = imageValue.fitMode
            resultImageValue.rotation = imageValue.rotation
            resultImageValue.loaded = imageValue.loaded
            resultImageValue.visible = imageValue.visible
            return resultImageValue
        }
    }

    /**
     * 校验参数
     */
    private fun checkGetTextPieceParam(
        index: Int,
        tag: String?,
        pieces: List<TextPiece?>?
    ): Boolean {
        // The index must fall inside pieces and the tag must be non-empty.
        return index >= 0 && index < pieces!!.size && !TextUtils.isEmpty(tag) && !pieces.isEmpty()
    }

    /**
     * 解析消息模式
     */
    fun resolvePattern(text: RichText): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(text),
            this,
            changeQuickRedirect,
            false,
            71721
        )
        if (result.isSupported) {
            return result.result as String
        }
        // A non-empty translation for a non-null key is used, and translate is called a second
        // time to fetch it.
        var message: String = if (text.key != null && !TextUtils.isEmpty(I18nCenter.getInstance().translate(text.key))) {
            I18nCenter.getInstance().translate(text.key)
        } else ""
        // Only a translated message is recorded in LogCollector as a key/message pair. The
        // defaultPattern fallback is returned without being recorded.
        if (TextUtils.isEmpty(message)) {
            message = text.defaultPattern
        } else {
            LogCollector.getInstance().addPair(text.key, message)
        }
        return message
    }
}
