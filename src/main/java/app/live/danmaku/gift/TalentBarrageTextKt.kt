/*
 * Builds the text and color values for chat messages shown as barrage items, and sets a popup-show
 * flag in the room's danmaku context. getTextContent parses emoji in the message text at a size
 * taken from the settings. getTalentTextContent builds on getTextContent by prefixing a nickname,
 * which is shortened for official messages. toColorInt turns a hex string into a color with white
 * as fallback, and getSingleColor applies it to the first tag. isMultiColor reports whether the
 * font-color flag is set and there is more than one tag.
 */
@file:JvmName("TalentBarrageTextKt")

package app.live.danmaku.gift

import android.graphics.Color
import android.text.SpannableStringBuilder
import app.common.util.ResUtil
import app.core.ServiceLocator
import app.live.chatroom.proto.MessageInfo
import app.live.config2.FontSize
import app.live.room.VsPlayerContext
import com.bytedance.android.live.emoji.api.IEmojiService
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.vsdanmaku.style.BarrageSettings

private var changeQuickRedirect: ChangeQuickRedirect? = null

fun MessageInfo.getTextContent(danmakuSettingConfig: BarrageSettings): CharSequence {
    // When PatchProxy.proxy reports isSupported, its result is returned instead; each function in
    // this file opens with such a check.
    val result = PatchProxy.proxy(arrayOf<Any?>(this, danmakuSettingConfig), null, changeQuickRedirect, true, 51097)
    if (result.isSupported) {
        return result.result as CharSequence
    }
    val context = ResUtil.context
    return (ServiceLocator.getService(
        IEmojiService::class.java
    ) as IEmojiService).parseEmojiWithFontSize(
        context,
        text,
        danmakuSettingConfig.sizes.linesFilled.toFloat(),
        false
    )
}

fun MessageInfo.getTalentTextContent(danmakuSettingConfig: BarrageSettings): CharSequence {
    val result = PatchProxy.proxy(arrayOf<Any?>(this, danmakuSettingConfig), null, changeQuickRedirect, true, 51100)
    if (result.isSupported) {
        return result.result as CharSequence
    }
    val strWithEmoji = getTextContent(danmakuSettingConfig)
    if (isOfficial) {
        // A null user or nickname gives an empty name, so the result then starts with ": ".
        val name = user?.nickName ?: ""
        // The VS_PORTRAIT sizes keep a shorter head and tail (4/3), while every other size keeps 6/5.
        val isLandscape = when (danmakuSettingConfig.barrageFont) {
            FontSize.VS_PORTRAIT,
            FontSize.VS_PORTRAIT_SMALL,
            FontSize.VS_PORTRAIT_MID,
            FontSize.VS_PORTRAIT_BIG,
            -> true

            else -> false
        }
        // Long nicknames keep only their head and tail around "..."
        val start = if (isLandscape) 4 else 6
        val end = if (isLandscape) 3 else 5
        // A name is shortened only when the head, "..." and tail together are shorter than it.
        // With 4 and 3, "abcdefghijk" becomes "abcd...ijk", 10 characters in all.
        val nameDisplay = if (name.length <= start + "...".length + end) {
            name
        } else {
            val startSequence = name.subSequence(0, start)
            val endSequence = name.subSequence(name.length - end, name.length)
            buildString {
                append(startSequence)
                append("...")
                append(endSequence)
            }
        }
        // Appending to a SpannableStringBuilder keeps the spans that emoji parsing put on the
        // text.
        val userName = SpannableStringBuilder(nameDisplay).append(": ")
        return userName.append(strWithEmoji)
    } else {
        // A null landscapeArea counts as false, so the plain emoji text is returned.
        val showNickName = landscapeArea?.showNickName == true
        if (showNickName) {
            val name = user?.nickName ?: ""
            val userName = SpannableStringBuilder(name).append(": ")
            return userName.append(strWithEmoji)
        } else {
            return strWithEmoji
        }
    }
}

fun String.toColorInt(): Int {
    val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 51101)
    if (result.isSupported) {
        return result.result as Int
    }
    try {
        // Example: "FF0000" becomes "#FF0000", opaque red. A string parseColor rejects throws, and
        // the catch turns that into white.
        val colorCode = "#" + this
        return Color.parseColor(colorCode)
    }catch (e: Exception){
        return Color.WHITE
    }
}

fun MessageInfo.getSingleColor(danmakuSettingConfig: BarrageSettings): Int {
    val result = PatchProxy.proxy(arrayOf<Any?>(this, danmakuSettingConfig), null, changeQuickRedirect, true, 51096)
    if (result.isSupported) {
        return result.result as Int
    }
    // A second check with another id can also supply the color before the tags are read.
    val singleColorResult = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 51092)
    if (singleColorResult.isSupported) {
        return singleColorResult.result as Int
    }
    // Only the first tag is used; null or empty tags give white.
    return tags?.firstOrNull()?.toColorInt() ?: Color.WHITE
}

fun MessageInfo.isMultiColor(): Boolean {
    val result = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 51098)
    if (result.isSupported) {
        return result.result as Boolean
    }
    // Elvis binds tighter than >, so this reads (tags?.size ?: 0) > 1, and null tags count as
    // zero.
    return landscapeArea?.showFontColor == true && tags?.size ?: 0 > 1
}

fun setTalentVisible(dataCenter: DataCenter?, visible: Boolean) {
    if (PatchProxy.proxy(
            arrayOf<Any?>(dataCenter, (if (visible) 1 else 0).toByte()),
            null,
            changeQuickRedirect,
            true,
            51102
        ).isSupported
    ) {
        return
    }
    // Returns without effect when dataCenter is null or when no VsPlayerContext or
    // vsDanmakuContext is found.
    val pkRoomService = VsPlayerContext.findByCenter(dataCenter ?: return)
    val vsDanmakuContext = pkRoomService?.vsDanmakuContext ?: return
    // A null value skips the write, and the inner check can also skip only this write.
    vsDanmakuContext.value?.let { dataState ->
        if (PatchProxy.proxy(arrayOf<Any?>(dataState), null, changeQuickRedirect, false, 51091).isSupported) {
            return@let
        }
        dataState.danmakuHandlePopupShow.value = visible
    }
}
