/*
 * Shows an anchor's end-of-live stats as a horizontal row of up to three children: a viewer-count
 * text, a thin split line, and a second text holding either a rank or a contribution. The three
 * child views are created lazily, only when bind first reaches them. Each child is read through a
 * getter that asks PatchProxy first and falls back to the lazy value. bind decides which children
 * to append, and in what order, from the anchor info it receives.
 */
package app.live.end

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.util.ResUtil
import app.common.util.CoroutineUtils
import app.live.chatroom.proto.EndingPageAnchorInfo
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

class LiveStatsView(context: Context) : LinearLayout(context) {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * When PatchProxy reports the call as supported, its result is returned and the lazy view is
     * never created.
     */
    private val tvDesFirst: TextView get() = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37599).let { if (it.isSupported) it.result as TextView else firstDescView.value }
    private val firstDescView = CoroutineUtils.createLazy {
        val isSupported = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37592)
        if (isSupported.isSupported) isSupported.result as TextView
        else {
            val textView = TextView(context)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            textView.setTextColor(ResUtil.getColor(R.color.white))
            // -2 and -1 are WRAP_CONTENT and MATCH_PARENT, so the text is as wide as its content
            // and as tall as the row, and CENTER gravity centers it vertically. bind always
            // replaces the preset text before adding the view.
            textView.layoutParams = LayoutParams(-2, -1)
            textView.text = ResUtil.getString(R.string.garvinia_float_end)
            textView.gravity = Gravity.CENTER
            textView
        }
    }

    private val ivSplitLine: ImageView get() = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37594).let { if (it.isSupported) it.result as ImageView else splitLineView.value }
    private val splitLineView = CoroutineUtils.createLazy {
        val isSupported = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37591)
        if (isSupported.isSupported) isSupported.result as ImageView
        else {
            val splitLine = ImageView(context)
            splitLine.setImageDrawable(ResUtil.getDrawable(R.drawable.garvinia_icon_live_end_split_line))
            // The line is 0.5dp wide and 16dp tall, with 8dp on each side. FIT_XY stretches the
            // drawable to exactly that box, and CENTER_VERTICAL lines it up with the full-height
            // texts.
            val layoutParams = LayoutParams(ResUtil.dpToPxInt(0.5f), ResUtil.dpToPxInt(16f))
            layoutParams.leftMargin = ResUtil.dpToPxInt(8f)
            layoutParams.rightMargin = ResUtil.dpToPxInt(8f)
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            splitLine.layoutParams = layoutParams
            splitLine.scaleType = ImageView.ScaleType.FIT_XY
            splitLine
        }
    }

    private val tvDesSecond: TextView get() = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37598).let { if (it.isSupported) it.result as TextView else secondDescView.value }
    private val secondDescView = CoroutineUtils.createLazy {
        val isSupported = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37593)
        if (isSupported.isSupported) isSupported.result as TextView
        else {
            val textView = TextView(context)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            textView.setTextColor(ResUtil.getColor(R.color.white))
            textView.layoutParams = LayoutParams(-2, -1)
            textView.text = ResUtil.getString(R.string.garvinia_float_end)
            textView.gravity = Gravity.CENTER
            textView
        }
    }

    fun bind(endingPageAnchorInfo: EndingPageAnchorInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(endingPageAnchorInfo), this, changeQuickRedirect, false, 37596).isSupported) {
            return
        }
        // If the info, room, stats or string is null, or the string is empty, the viewer count is
        // skipped entirely, so the row may then begin with the split line.
        endingPageAnchorInfo?.room?.stats?.totalUserStr?.takeIf { it.isNotEmpty() }?.let {
            tvDesFirst.text = "直播累计观看人次 $it"
            addView(tvDesFirst)
        }
        // The rank wins over the contribution; the split line is added once with the second text
        val secondText: CharSequence = endingPageAnchorInfo?.rankIndex?.takeIf { it > 0 }?.let {
            "我的本场榜单排名 $it"
        } ?: endingPageAnchorInfo?.totalScore?.takeIf { it > 0 }?.let {
            LiveUtils.concat("我的本场贡献 ", it)
        } ?: ""
        // Worked cases: rankIndex 3 with totalScore 500 gives the rank text. A rankIndex of 0 or
        // null with totalScore 500 gives the contribution. If neither is above zero, secondText is
        // empty and neither the line nor the text is added.
        if (secondText.isNotEmpty()) {
            tvDesSecond.text = secondText
            addView(ivSplitLine)
            addView(tvDesSecond)
        }
    }
}
