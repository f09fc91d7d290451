package app.text.piece

import app.live.room.chat.ImageValue

/**
 * The image of a badge that carries its own text (BadgeBuilder): the badge kind (typeValue), the
 * text drawn over it and that text's colour, with the image fields of the piece it was made from.
 */
class TextImagePiece(from: ImageValue) : ImageValue() {
    var typeValue: Int = 0
    var contentValue: String? = null
    var textColor: Int = 0

    init {
        image = from.image
        scalingRate = from.scalingRate
        originWidth = from.originWidth
        originHeight = from.originHeight
        imageSource = from.imageSource
        extraMode = from.extraMode
        fitMode = from.fitMode
        scaleX = from.scaleX
        scaleY = from.scaleY
        rotation = from.rotation
        loaded = from.loaded
        visible = from.visible
    }
}
