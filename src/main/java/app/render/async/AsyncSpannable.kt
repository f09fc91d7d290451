package app.render.async

import android.text.SpannableString

/**
 * 标记一段文本是异步能力
 */
open class AsyncSpannable(
    val spannable: SpannableString,
    val asyncInfos: List<AsyncPieceInfo>
)
