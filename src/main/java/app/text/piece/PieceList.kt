/*
 * Keeps an ordered, mutable list of render pieces with an optional text format and parse config.
 * The add and prepend methods skip null input and return this for chaining.
 */
package app.text.piece

import app.live.room.chat.TextFormat
import app.text.parse.ParseConfig

/**
 * 聊天内容piece列表
 */
class PieceList {
    @JvmField
    var pieces: MutableList<RenderPiece> = mutableListOf()

    /**
     * 文本颜色
     */
    var colorStyle: TextFormat? = null

    @JvmField
    var spanDecorator: ParseConfig? = null

    /**
     * 添加单个piece
     */
    fun addPiece(piece: RenderPiece?): PieceList {
        piece ?: return this
        this@PieceList.pieces.add(piece)
        return this
    }

    /**
     * 添加多个piece
     */
    fun addPieces(pieces: MutableList<RenderPiece>?): PieceList {
        pieces ?: return this
        // Copies the elements into the current list, not the given list itself.
        this@PieceList.pieces.addAll(pieces)
        return this
    }

    /**
     * 在前面添加单个piece
     * @return 链式调用
     */
    fun prependPiece(piece: RenderPiece?): PieceList {
        piece ?: return this
        this.pieces.add(0, piece) //从0开始添加
        return this
    }

    fun prependPieces(pieces: MutableList<RenderPiece>?): PieceList {
        pieces ?: return this
        // Inserting at index 0 keeps the given order, so prepending [a, b] to [c] gives [a, b, c].
        this.pieces.addAll(0, pieces)
        return this
    }

    /**
     * 设置piece
     */
    fun setPieces(pieces: MutableList<RenderPiece>) {
        // Stores the given list reference, so later changes through either reference affect both.
        this@PieceList.pieces = pieces
    }
}
