/*
 * Receives countdown values from an Rx stream and shows them in the guest item's countdown
 * preview. Each value makes the preview visible if it was INVISIBLE and writes the number into
 * tv_count_down. When the value reaches 0, the preview is hidden again and the outer listener is
 * told through onLinkStateChanged. Two redirect checks guard these steps: when either reports its
 * call as handled, that step is skipped.
 */
package app.live.interact.anim

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.live.interact.anim.GuestListAdapter.GuestViewHolder
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 倒计时
 */
class CountDownConsumer<T>(@JvmField val panel: GuestViewHolder) : Consumer<T> {

    override fun accept(t: T) {
        // The element must be a Number; any other type throws ClassCastException here, before the
        // redirect check.
        val count = (t as Number).toLong()
        if (PatchProxy.proxy(arrayOf<Any?>(count), this, changeQuickRedirect, false, 16429).isSupported) {
            return
        }
        val holder = panel
        val countDownText = count.toString()
        if (!PatchProxy.proxy(arrayOf<Any?>(countDownText), holder, GuestViewHolder.changeQuickRedirect, false, 16432).isSupported) {
            // Show the countdown preview if it is hidden, then update the text
            val preview = holder.itemView.findViewById<FrameLayout>(R.id.countdown_preview)
            if (preview.visibility == View.INVISIBLE) {
                val previewToShow = holder.itemView.findViewById<FrameLayout>(R.id.countdown_preview)
                previewToShow.visibility = View.VISIBLE
            }
            val countDownView = holder.itemView.findViewById<TextView>(R.id.tv_count_down)
            countDownView.text = countDownText
        }
        // For a zero value the text is first set to "0" above, and then the preview is hidden in
        // the same call, so zero is not left on screen.
        if (count == 0L) {
            if (!PatchProxy.proxy(arrayOf<Any?>(), holder, GuestViewHolder.changeQuickRedirect, false, 16467).isSupported) {
                val preview = holder.itemView.findViewById<FrameLayout>(R.id.countdown_preview)
                preview.visibility = View.INVISIBLE
            }
            panel.outer.listener?.onLinkStateChanged()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
