/*
 * Renders an image piece into a chat line's spannable. Local images are loaded from the resource
 * bitmap cache and drawn at once. With preloading on, animated images get a drawable span straight
 * away, and still images are decoded from the image loader's path when one exists. Otherwise an
 * ImageSpanMarker placeholder is set and an AsyncPieceInfo is returned. Every path that draws, or
 * fails, returns null. When extraMode is not NONE, the image goes to RenderEngine.applyStyles as a
 * bounded drawable instead of a bitmap span.
 */
package app.render.piece

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils

import com.bytedance.common.utility.Logger

import app.common.util.ResUtil
import app.core.ServiceLocator
import app.live.image.ImageLoader
import app.live.room.chat.ImageValue
import app.live.room.chat.PieceType
import app.live.room.chat.TextFormat
import app.live.stats.RoomParamsReporter
import app.text.CenteredImageSpan
import app.logging.LogUtils
import app.render.async.AsyncPieceFactory
import app.render.async.AsyncPieceInfo
import app.render.async.AsyncSwitch
import app.render.async.PieceSpanHelper
import app.render.async.RenderEngine
import app.text.factory.BitmapSizer
import app.text.factory.PieceConfig
import app.text.parse.ParseConfig
import app.text.piece.RenderPiece
import app.text.span.ImageSpanMarker
import app.ui.util.ResourceBitmapCache
import app.live.image.ImageDrawableUtils
import live.util2.LiveUtils

object ImagePieceRenderer : AsyncPieceFactory(PieceType.IMAGE) {

    val DEFAULT_SIZE = ResUtil.dpToPxInt(20f)

    override fun createPiece(
        currentPieceStr: String,
        spannable: SpannableString,
        format: TextFormat?,
        config: ParseConfig,
        piece: RenderPiece,
        accStr: Int,
        asyncSwitch: AsyncSwitch?
    ): AsyncPieceInfo? {
        val imageValue = piece.imageValue
        // Both the value and its source are required; otherwise nothing is styled and null is
        // returned.
        if (imageValue == null || imageValue.imageSource == null) {
            if (PieceConfig.featureEnabledAlt) {
                LogUtils.error("garvinia_render_engine", "rend image failed, null data")
            }
            return null
        }
        if (PieceConfig.featureEnabled) {
            Logger.d("garvinia_render_engine", "new img piece")
        }
        // A loaded image leaves the last character of the piece text out of the replaced range:
        // for a 3-character piece, spans run over 2 characters instead of 3.
        val replaceLength = if (imageValue.loaded) {
            currentPieceStr.length - 1
        } else {
            currentPieceStr.length
        }
        if (imageValue.imageSource == ImageValue.ImageSource.Local) {
            var width = imageValue.originWidth
            var height = imageValue.originHeight
            // Non-positive original sizes are only logged here; the fallback to the bitmap's own
            // size happens after loading.
            if (width <= 0 || height <= 0) {
                if (PieceConfig.featureEnabledAlt) {
                    LiveUtils.logDebug(LiveUtils.newBuilder("warning in rend image invalide height ").append(height)
                        .append(" width ").append(width).append(" in piece "), imageValue.rotation, "garvinia_render_engine")
                }
            }
            // imageValue.rotation is passed as the value to load, the same value the failure log
            // reports as the resource.
            val bitmap = ResourceBitmapCache.loadScaledBitmap(
                ResUtil.context,
                imageValue.rotation,
                imageValue.originWidth,
                imageValue.originHeight,
                true
            )
            if (bitmap == null) {
                if (PieceConfig.featureEnabledAlt) {
                    LiveUtils.logDebug(LiveUtils.newBuilder("rend image failed , null bitmap in res: "), imageValue.rotation, "garvinia_render_engine")
                }
                return null
            }
            width = imageValue.originWidth
            // For example, an originWidth of 0 with a 48-pixel-wide bitmap yields a width of 48.
            if (width <= 0) {
                width = bitmap.width
            }
            height = imageValue.originHeight
            if (height <= 0) {
                height = bitmap.height
            }
            // Styled images get a drawable bounded to the computed size over the replaceLength
            // range; plain ones get a bitmap span over the whole piece text instead.
            if (imageValue.extraMode != ImageValue.ExtraMode.NONE) {
                val drawable = BitmapDrawable(ResUtil.getResources2(), bitmap)
                drawable.setBounds(0, 0, width, height)
                RenderEngine.applyStyles(spannable, piece, drawable, accStr, accStr + replaceLength)
            } else {
                PieceSpanHelper.applyBitmap(spannable, bitmap, accStr, accStr + currentPieceStr.length)
            }
            return null
        }
        // Without an AsyncSwitch, or with preloading off, control skips to the placeholder at the
        // end.
        if (asyncSwitch != null && asyncSwitch.isPreloadEnabled()) {
            val imageModel = imageValue.image
            if (imageModel.isAnimated) {
                try {
                    val drawable = ImageDrawableUtils.getDrawable(imageModel, true)
                    // A null drawable or a non-positive model size leaves the text unstyled, and
                    // null is still returned; the model size is read as dp and converted to pixels
                    // for the bounds.
                    if (drawable != null && imageModel.width > 0 && imageModel.height > 0) {
                        val height = ResUtil.dpToPx(imageModel.height).toInt()
                        drawable.setBounds(0, 0, ResUtil.dpToPx(imageModel.width).toInt(), height)
                        if (imageValue.extraMode != ImageValue.ExtraMode.NONE) {
                            RenderEngine.applyStyles(spannable, piece, drawable, accStr, accStr + replaceLength)
                        } else {
                            spannable.setSpan(CenteredImageSpan(drawable), accStr, accStr + replaceLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                } catch (e: RuntimeException) {
                    // A RuntimeException while building or applying the drawable is reported
                    // instead of thrown; the piece then stays unstyled.
                    val map = hashMapOf<String, Any?>("event_name" to "message gift badge load error")
                    map["error_msg"] = e.message
                    RoomParamsReporter.getInstance().reportErrorMap("garvinia_msg", map)
                }
                return null
            } else {
                val url = ServiceLocator.getService(ImageLoader::class.java).getUrl(imageModel)
                // With no path, this behaves like the final placeholder case: the marker spans the
                // whole piece text while the returned range uses replaceLength.
                if (TextUtils.isEmpty(url)) {
                    val placeholder = ImageSpanMarker()
                    spannable.setSpan(placeholder, accStr, accStr + currentPieceStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    return AsyncPieceInfo(accStr, accStr + replaceLength, piece, placeHolderSpan = placeholder)
                } else {
                    var bitmap = BitmapFactory.decodeFile(url)
                    // A file that cannot be decoded is reported and the piece stays unstyled.
                    if (bitmap == null) {
                        RoomParamsReporter.getInstance().reportErrorMap("garvinia_msg", hashMapOf("event_name" to "bitmap load error"))
                        return null
                    }
                    // FIT_Y keeps the bitmap's aspect ratio at the requested height and writes the
                    // new width back into imageValue: a 200 by 100 bitmap with originHeight 30
                    // gives scale 2.0, originWidth 60 and a 60 by 30 bitmap.
                    if (imageValue.fitMode == ImageValue.FitMode.FIT_Y && bitmap.height > 0) {
                        val scale = bitmap.width.toFloat() / bitmap.height
                        imageValue.originWidth = (scale * imageValue.originHeight).toInt()
                        bitmap = Bitmap.createScaledBitmap(bitmap, imageValue.originWidth, imageValue.originHeight, false)
                    }
                    var width = imageValue.originWidth
                    // Only a width of exactly 0 falls back: scaleX times the bitmap width when
                    // scaleX is set, e.g. 40 × 1.5 = 60, otherwise BitmapSizer.scaledWidth; height
                    // below does the same with scaleY or clampedHeight.
                    if (width == 0) {
                        width = if (imageValue.scaleX != 0f) {
                            bitmap?.let { (it.width * imageValue.scaleX).toInt() } ?: 0
                        } else {
                            bitmap?.let { BitmapSizer.scaledWidth(it) } ?: 0
                        }
                    }
                    var height = imageValue.originHeight
                    if (height == 0) {
                        height = if (imageValue.scaleY != 0f) {
                            bitmap?.let { (it.height * imageValue.scaleY).toInt() } ?: 0
                        } else {
                            bitmap?.let { BitmapSizer.clampedHeight(it) } ?: 0
                        }
                    }
                    if (imageValue.extraMode != ImageValue.ExtraMode.NONE) {
                        val drawable = BitmapDrawable(ResUtil.getResources2(), bitmap)
                        drawable.setBounds(0, 0, width, height)
                        RenderEngine.applyStyles(spannable, piece, drawable, accStr, accStr + replaceLength)
                    } else {
                        PieceSpanHelper.applyBitmapSized(spannable, bitmap, accStr, accStr + replaceLength, width, height)
                    }
                    return null
                }
            }
        }
        // Default path: the marker covers the whole piece text, while the returned AsyncPieceInfo
        // covers accStr to accStr + replaceLength.
        val placeholder = ImageSpanMarker()
        spannable.setSpan(placeholder, accStr, accStr + currentPieceStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return AsyncPieceInfo(accStr, accStr + replaceLength, piece, placeHolderSpan = placeholder)
    }
}
