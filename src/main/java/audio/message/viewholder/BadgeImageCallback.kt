/*
 * Takes the result of loading one badge image for a chat message row and stores it in the shared
 * badgeArray under its position. On success, the bitmap becomes a CenteredImageSpan, with text
 * drawn on a mutable copy for some image types. On failure or on a drawing error, null is stored
 * instead. Both callbacks first compare the message id held in the container's tag with messageId
 * and drop the result if they differ. Every stored result is followed by refreshSpans with the
 * array and messages, which rebuilds the row's text.
 */
package audio.message.viewholder

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.style.ImageSpan
import android.util.SparseArray
import app.card.CardBase
import app.chat.message.span.UserNameMessageViewModel
import app.common.util.ScreenUtils2
import app.live.image.ImageLoader
import app.live.message.AudioChatMessage
import app.live.stats.RoomParamsReporter
import app.text.CenteredImageSpan
import app.logging.LogUtils
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.interactivity.R
import java.util.HashMap

class BadgeImageCallback(
    val holder: AudioTextMessageViewHolder,
    val messageId: Long,
    val badgeArray: SparseArray<ImageSpan?>,
    val position: Int,
    val messages: List<ImageModel?>,
    val model: ImageModel
) : ImageLoader.LoadCallback {

    override fun onSuccess(bitmap: Bitmap?) {
        // check tag
        val msg = holder.audioContainer.getTag(R.id.garvinia_tag_abs_text_msg)
        // The id check runs only when the tag is a UserNameMessageViewModel with a non-null
        // message; otherwise the result is applied without it.
        if (msg is UserNameMessageViewModel) {
            val message = msg.message
            if (message != null) {
                val curMessageId = (message as AudioChatMessage).messageId
                if (messageId != curMessageId) {
                    LogUtils.error(
                        "garvinia_msg",
                        "mNameView changed, lastId=$messageId, curId=$curMessageId"
                    )
                    // Returning here leaves badgeArray untouched, so the row now showing another
                    // message keeps its own badges.
                    return
                }
            }
        }

        // bitmap is null, avoid crash
        if (bitmap == null) {
            // Storing null still triggers refreshSpans, so the row is redrawn even without this
            // badge.
            badgeArray.put(position, null);
            AudioTextMessageViewHolder.refreshSpans(holder, badgeArray, messages)
            return;
        }

        // default width\height
        val baseBmp = bitmap
        // Text is drawn onto this mutable ARGB_8888 copy, and the copy is what the drawable shows.
        val bmpCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        // The default size scales the bitmap's pixel size by densityUnit; for example, a 20x10
        // bitmap with densityUnit 1.5 gives 30x15.
        var bmpWidth: Float = baseBmp.width * AudioTextMessageViewHolder.densityUnit
        var bmpHeight: Float = baseBmp.height * AudioTextMessageViewHolder.densityUnit

        // details model width and height
        if (model.height > 0 && model.width > 0) {
            bmpHeight = ScreenUtils2.dpToPxInt(model.height.toFloat()).toFloat()
            bmpWidth = ScreenUtils2.dpToPxInt(model.width.toFloat()).toFloat()
        }

        // 根据imageType在badge上绘制imageContent中的文字
        try {
            // Image types 5, 7 and 8 each pick a different draw helper; any other type, or invalid
            // content, leaves the copy unchanged.
            if (model.imageType == 5 && ImageModel.Content.isValid(model.imageContent)) {
                val badgeStr = model.imageContent.text
                // Color.parseColor throws IllegalArgumentException on an unrecognised color
                // string, and the catch below handles it.
                val badgeColor: Int = Color.parseColor(model.imageContent.fontColor)
                AudioTextMessageViewHolder.drawDurationText(holder, badgeStr, badgeColor, baseBmp, bmpCopy)
            } else if (model.imageType == 7 && ImageModel.Content.isValid(model.imageContent)) {
                val badgeStr = model.imageContent.text
                val badgeColor: Int = Color.parseColor(model.imageContent.fontColor)
                AudioTextMessageViewHolder.drawWhiteText(holder, badgeStr, badgeColor, baseBmp, bmpCopy)
            } else if (model.imageType == 8 && ImageModel.Content.isValid(model.imageContent)) {
                val badgeStr = model.imageContent.text
                val badgeColor: Int = Color.parseColor(model.imageContent.fontColor)
                AudioTextMessageViewHolder.drawSmallText(holder, badgeStr, badgeColor, baseBmp, bmpCopy)
            }
        } catch (e: java.lang.Exception) {
            // On any drawing exception, the badge slot is cleared and the exception message is
            // reported.
            badgeArray.put(position, null);
            AudioTextMessageViewHolder.refreshSpans(holder, badgeArray, messages)
            RoomParamsReporter.getInstance().reportErrorMap("garvinia_msg", HashMap<String, String?>().also {
                it["event_name"] = "add text to badge error!"
                it["error_msg"] = e.message
            });
            return
        }
        val drawable = BitmapDrawable(holder.name.resources, bmpCopy)
        // The float sizes are truncated to whole pixels, so 30.7 becomes 30.
        drawable.setBounds(0, 0, bmpWidth.toInt(), bmpHeight.toInt())
        badgeArray.put(position, CenteredImageSpan(drawable))
        AudioTextMessageViewHolder.refreshSpans(holder, badgeArray, messages)
    }

    override fun onFailure(result: ImageLoader.LoadResult) {
        // check tag
        val msg = holder.audioContainer.getTag(R.id.garvinia_tag_abs_text_msg)
        // Here the id check applies only when the tag is a CardBase; any other tag lets the
        // failure be applied directly.
        if (msg is CardBase<*>) {
            val message = msg.message
            if (message != null) {
                val curMessageId = message.messageId
                if (messageId != curMessageId) {
                    LogUtils.error(
                        "garvinia_msg",
                        "mNameView changed, lastId=$messageId, curId=$curMessageId"
                    )
                    return
                }
            }
        }

        // display base text
        badgeArray.put(position, null);
        AudioTextMessageViewHolder.refreshSpans(holder, badgeArray, messages)
        RoomParamsReporter.getInstance().reportErrorMap("garvinia_msg", HashMap<String, String?>().also {
            it["event_name"] = "message badges load error"
            // An empty string is reported when the load result carries no error.
            it["error_msg"] = result.error?.message ?: ""
        });
    }

}
