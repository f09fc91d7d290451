/*
 * Contract for turning a PieceList into an AsyncSpannable, with an optional load switch and
 * caching flag.
 */
package app.render.async

import app.text.piece.PieceList

/**
 * 解析 [PieceList] 并返回 [AsyncSpannable]。
 */
interface PieceStyleResolver {
    fun resolveStyle(
        livePieceContainer: PieceList,
        streamLoadSwitch: AsyncSwitch? = null,
        withCache: Boolean = false,
    ): AsyncSpannable

    companion object
}
