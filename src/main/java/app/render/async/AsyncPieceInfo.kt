package app.render.async

import app.text.piece.RenderPiece
import app.text.span.ImageSpanMarker
import com.bytedance.android.live.base.model.ImageModel

/**
 * 标记需要异步加载资源的片段信息。
 */
data class AsyncPieceInfo(
    val startIndex: Int,
    val endIndex: Int,
    val tar: RenderPiece,
    val toloadImg: ImageModel? = null,
    val w: Int = -1,
    val h: Int = -1,
    val scale: Float = 1f,
    val placeHolderSpan: ImageSpanMarker? = null,
)
