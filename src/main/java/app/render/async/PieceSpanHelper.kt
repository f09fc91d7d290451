package app.render.async

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.common.util.ResUtil
import app.text.CenteredImageSpan

/**
 * Spans that the piece renderers set over a piece's range: its text colour, or its loaded image.
 */
object PieceSpanHelper {

    @JvmStatic
    fun applyText(spannable: SpannableString, color: Int, start: Int, end: Int) {
        spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** The image at the bitmap's own size. */
    @JvmStatic
    fun applyBitmap(spannable: Spannable, bitmap: Bitmap, start: Int, end: Int) {
        applyBitmapSized(spannable, bitmap, start, end, bitmap.width, bitmap.height)
    }

    /** The image scaled to width x height; a null bitmap gives an empty drawable. */
    @JvmStatic
    fun applyBitmapSized(spannable: Spannable, bitmap: Bitmap?, start: Int, end: Int, width: Int, height: Int) {
        val drawable = BitmapDrawable(ResUtil.getResources2(), bitmap)
        drawable.setBounds(0, 0, width, height)
        spannable.setSpan(CenteredImageSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
