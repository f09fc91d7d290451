/*
 * Renders a gift piece as a square gift icon inside a chat line's spannable text. The gift id from
 * the piece is looked up through the gift service, and the image loader turns the gift's image
 * into a path. With no path, an ImageSpanMarker is set on the three characters of the " . " slot,
 * and an AsyncPieceInfo carrying the slot, the piece, the image and the size is returned. With a
 * path, the file is decoded and drawn at once, and null is returned.
 */
package app.render.piece

import android.graphics.BitmapFactory
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

import com.bytedance.android.live.gift.IGiftService
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils

import app.common.util.ResUtil
import app.core.ServiceLocator
import app.live.image.ImageLoader
import app.live.room.chat.PieceType
import app.live.room.chat.TextFormat
import app.logging.LogUtils
import app.render.async.AsyncPieceFactory
import app.render.async.AsyncPieceInfo
import app.render.async.AsyncSwitch
import app.render.async.PieceSpanHelper
import app.text.factory.PieceConfig
import app.text.parse.ParseConfig
import app.text.piece.RenderPiece
import app.text.span.ImageSpanMarker

object GiftPieceRenderer : AsyncPieceFactory(PieceType.GIFT) {

    override fun createPiece(
        currentPieceStr: String,
        spannable: SpannableString,
        format: TextFormat?,
        config: ParseConfig,
        piece: RenderPiece,
        accStr: Int,
        asyncSwitch: AsyncSwitch?
    ): AsyncPieceInfo? {
        if (PieceConfig.featureEnabled) {
            Logger.d("garvinia_render_engine", "gift img piece")
        }
        // Without gift data, or later without the gift service or a matching gift, nothing is
        // styled and null is returned.
        val giftValue = piece.giftValue ?: return null
        val giftId = giftValue.giftId
        val giftService = ServiceLocator.getService(IGiftService::class.java)
        if (giftService == null) {
            if (PieceConfig.featureEnabledAlt) {
                LogUtils.error("garvinia_render_engine", "rend gift faild, gif service null")
            }
            return null
        }
        val gift = giftService.findGiftById(giftId)
        if (gift == null) {
            if (PieceConfig.featureEnabledAlt) {
                LogUtils.error("garvinia_render_engine", "rend gift failed, gift is null, id : $giftId")
            }
            return null
        }
        val context = ResUtil.context
        // 16 dp in pixels, used as both the width and the height of the icon.
        val size = UIUtils.dip2Px(context, 16f).toInt()
        val url = ServiceLocator.getService(ImageLoader::class.java).getUrl(gift.giftImage)
        // the gift icon takes the place of the " . " placeholder in the piece text
        val start = accStr + (currentPieceStr.indexOf(" . ", 0))
        // For accStr 10 and the slot at index 4 of the piece text, the span covers 14 to 17.
        val end = start + 3
        return if (TextUtils.isEmpty(url)) {
            val marker = ImageSpanMarker()
            spannable.setSpan(marker, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            AsyncPieceInfo(start, end, piece, gift.giftImage, size, size, placeHolderSpan = marker)
        } else {
            val bitmap = BitmapFactory.decodeFile(url)
            PieceSpanHelper.applyBitmapSized(spannable, bitmap, start, end, size, size)
            null
        }
    }
}
