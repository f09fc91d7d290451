/*
 * Extension helpers for barrage text. They build a message's display text with emoji and an
 * optional nickname prefix, convert a hex string to a color with a white fallback, and set an
 * animator's duration scale back to 1 when it is zero or negative. getTalentTextContent builds on
 * getTextContent, which hands emoji parsing to the emoji service found through the service
 * locator.
 */
package live.barrage

import android.animation.ValueAnimator
import android.graphics.Color
import android.text.SpannableStringBuilder
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.live.chatroom.proto.MessageInfo
import app.live.stats.RoomParamsReporter
import com.bytedance.android.live.emoji.api.IEmojiService
import com.bytedance.common.utility.reflect.Reflect
import com.bytedance.common.utility.reflect.ReflectException
import org.json.JSONException
import org.json.JSONObject

/**
 * Official messages get a shortened nickname prefix, landscape messages flagged to show the
 * nickname get the full name, and all others return only the parsed content. A missing user gives
 * an empty name, which still leaves a leading ": ".
 */
fun MessageInfo.getTalentTextContent(emojiSize: Float): CharSequence {
    val content = getTextContent(emojiSize);
    return if (isOfficial) {
        val nickName = user?.nickName ?: ""
        // long nick names keep only their head and tail
        val shortNickName = if (nickName.length >= 12) {
            StringBuilder(nickName.subSequence(0, 6)).append("...")
                .append(nickName.subSequence(nickName.length - 5, nickName.length))
                .toString()
        } else {
            nickName
        }
        SpannableStringBuilder(shortNickName).append(": ").append(content)
    } else if (landscapeArea?.showNickName == true) {
        val nickName = user?.nickName ?: ""
        SpannableStringBuilder(nickName).append(": ").append(content)
    } else {
        content
    }
}

/**
 * parse emoji text with font size [emojiSize]
 */
fun MessageInfo.getTextContent(emojiSize: Float): CharSequence {
    val emojiService = ServiceLocator.getService(
        IEmojiService::class.java,
    )
    return emojiService.parseEmojiWithFontSize(
        ScreenUtils2.getContext(),
        text,
        emojiSize,
        false
    )
}

fun String.toColorInt(): Int {
    return try {
        // The receiver is expected without the leading "#", so "FF0000" becomes red; any parse
        // failure gives white.
        Color.parseColor("#$this")
    } catch (e: Exception) {
        Color.WHITE
    }
}

fun ValueAnimator.resetAnimatorDurationScale() {
    try {
        // Reads the animator's private mDurationScale field by reflection and reports it. A value
        // of zero or less makes the animator finish at once, so it is set to 1 for this animator
        // only. Reflection failures are ignored and leave the animator unchanged.
        val reflect = Reflect.on(this)
        val mDurationScale = (reflect.get("mDurationScale") as Number).toFloat()
        RoomParamsReporter.getInstance().reportInfo("LiveAnimator", "mDurationScale: $mDurationScale")
        if (mDurationScale <= 0) {
            JSONObject().put("mDurationScale", mDurationScale)
            reflect.set("mDurationScale", 1f)
        }
    } catch (e: ReflectException) {
    } catch (e: JSONException) {
    }
}
