/*
 * Builds RenderPiece objects for chat text of image, plain string, colored string and user kinds.
 * Each builder makes a fresh piece, sets its type from PieceType, sets its display text with
 * setText, and attaches one kind of value. The colored builder turns an int color into a hex
 * string and then calls the styled builder. The user overloads all feed into createUserPieceFull,
 * filling in defaults for name, colon and safe nickname.
 */
package app.text.factory

import androidx.annotation.ColorInt
import app.calnevio.NickNameHelper
import app.live.room.chat.ImageValue
import app.live.room.chat.PieceType
import app.live.room.chat.TextFormat
import app.live.room.chat.TextPieceUser
import app.text.piece.RenderPiece
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User

object PieceFactory {

    // 创建图片
    @JvmStatic
    fun createImagePiece(placeholder: String, model: ImageModel, originWidth: Int, originHeight: Int): RenderPiece {
        // The placeholder becomes the piece text, while the network image and its original width
        // and height go into imageValue.
        val piece = RenderPiece()
        piece.type = PieceType.IMAGE.pieceType
        piece.setText(placeholder)
        val imageValue = ImageValue()
        imageValue.imageSource = ImageValue.ImageSource.NetWork
        imageValue.image = model
        imageValue.originWidth = originWidth
        imageValue.originHeight = originHeight
        piece.imageValue = imageValue
        return piece
    }

    // 创建图片
    @JvmStatic
    fun createScaledImagePiece(placeholder: String, model: ImageModel, scale: Float, visible: Boolean = false): RenderPiece {
        // One scale value is used for both scaleX and scaleY, and the image is hidden unless
        // visible is passed as true.
        val piece = RenderPiece()
        piece.type = PieceType.IMAGE.pieceType
        piece.setText(placeholder)
        val imageValue = ImageValue()
        imageValue.visible = visible
        imageValue.imageSource = ImageValue.ImageSource.NetWork
        imageValue.image = model
        imageValue.scaleX = scale
        imageValue.scaleY = scale
        piece.imageValue = imageValue
        return piece
    }

    @JvmStatic
    fun createStringPiece(content: String): RenderPiece {
        val piece = RenderPiece()
        piece.type = PieceType.STRING.pieceType
        piece.setText(content)
        // The same content is stored both as the display text and as stringValue.
        piece.stringValue = content
        return piece
    }

    @JvmStatic
    fun createColoredPiece(content: String, @ColorInt contentColor: Int): RenderPiece {
        // The mask clears the alpha byte, so 0xFF112233 becomes "#112233". The output always has
        // six hex digits.
        val colorString = String.format("#%06X", 0xFFFFFF and contentColor)
        return createStyledPiece(content, colorString)
    }

    @JvmStatic
    fun createStyledPiece(content: String, contentColor: String): RenderPiece {
        val piece = RenderPiece()
        piece.type = PieceType.STRING.pieceType
        piece.setText(content)
        piece.stringValue = content
        // The given color string is stored unchanged in a new TextFormat, with useRemoteColor set
        // to true.
        val format = TextFormat()
        format.color = contentColor
        format.useRemoteColor = true
        piece.format = format
        return piece
    }

    /*
     * 创建 user piece
     */
    @JvmStatic
    fun createUserPiece(userInfo: User): RenderPiece {
        // A null name makes createUserPieceFull use the nickname, and no colon is added.
        return createUserPieceWithColon(userInfo, null)
    }

    @JvmStatic
    fun createNamedUserPiece(userInfo: User, name: String?): RenderPiece {
        return createUserPieceWithColon(userInfo, name)
    }

    @JvmStatic
    fun createUserPieceWithColon(userInfo: User, name: String?, colon: Boolean = false): RenderPiece {
        return createUserPieceFull(userInfo, name, colon, false)
    }

    @JvmStatic
    fun createUserPieceFull(userInfo: User, name: String?, withColon: Boolean, useSafeNickName: Boolean): RenderPiece {
        // A null or empty name falls back to NickNameHelper, which is passed the useSafeNickName
        // flag.
        val finalName: String = if (name.isNullOrEmpty()) {
            NickNameHelper.getSafeNickName(userInfo, useSafeNickName)
        } else name
        // This is the full-width colon, so name "Ann" with withColon true gives the text "Ann：";
        // with false it gives "Ann".
        val colon = if (withColon) "：" else ""
        val piece = RenderPiece()
        piece.type = PieceType.USER.pieceType
        piece.setText(finalName + colon)
        val userCtx = TextPieceUser()
        userCtx.user = userInfo
        userCtx.withColon = true
        piece.userValue = userCtx
        return piece
    }
}
