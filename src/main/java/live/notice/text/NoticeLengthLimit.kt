/*
 * Shared length rules for notice text: a configurable maximum with a floor of 50, the counter
 * label and over-length tip built from it, and a character counter used for the newline cap.
 */
package live.notice.text

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 直播间公告字数限制
 */
object NoticeLengthLimit {

    /**
     * 一次最大输入多少
     */
    private var maxLength: Int = 0

    /**
     * 统一格式化
     */
    @JvmStatic
    fun formatLengthText(size: Int): String {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(Integer.valueOf(size)), null, changeQuickRedirect, true, 71487)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as String
        } else "$size/${getMaxLength()}"
    }

    @JvmStatic
    fun getMaxLength(): Int {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 71485)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // Zero means not yet read. The config value is used only when it is above 50, so a setting
        // of 30 gives 50 and 120 gives 120; the stored result is at least 50, so later calls skip
        // the config.
        if (maxLength == 0) {
            maxLength = if (LiveConfigSettingKeys.LIVE_NOTICE_TEXT_LENGTH_MAX.value > 50) {
                LiveConfigSettingKeys.LIVE_NOTICE_TEXT_LENGTH_MAX.value
            } else {
                50
            }
        }
        return maxLength
    }

    /**
     * 超出字数时的提示
     */
    @JvmStatic
    fun getOverLengthTip(): String {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 71488)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as String
        } else "介绍文案最多${getMaxLength()}字"
    }

    /**
     * 统计字符在文本中出现的次数
     */
    fun numOfCharInString(content: String, target: Char): Int {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(content, target), this, changeQuickRedirect, false, 71486)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // Counts exact char matches in one pass over content; empty content gives 0.
        var count = 0
        for (i in content.indices) {
            if (content[i] == target) {
                count++
            }
        }
        return count
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
