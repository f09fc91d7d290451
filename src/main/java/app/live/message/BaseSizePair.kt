/*
 * Holds a width and height pair as one of two sealed variants that callers can match exhaustively.
 */
package app.live.message

sealed class BaseSizePair(
    @JvmField val width: Int,
    @JvmField val height: Int,
) {
    class DefaultSize(
        width: Int,
        height: Int,
    ) : BaseSizePair(width, height)

    class ExtendedSize(
        width: Int,
        height: Int,
        requestId: Long,
        action: Int
    ) : BaseSizePair(width, height)

}
