package app.text.span

/**
 * Marks the range of a piece whose image is still loading; the renderer removes it once the image
 * span is set (AsyncPieceInfo.placeHolderSpan).
 */
class ImageSpanMarker
