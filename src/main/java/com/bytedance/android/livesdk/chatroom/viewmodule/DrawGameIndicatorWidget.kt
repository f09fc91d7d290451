/*
 * Shows a small indicator for the draw-and-guess game that switches between an icon and a seconds
 * countdown, driven by three DataCenter keys. onBind hides the whole container, subscribes to the
 * tick, finish and show keys, and turns taps on the content view into a click command put back
 * into the DataCenter. onChanged routes each key: the show command makes the container visible,
 * ticks swap the icon and the countdown, and the finish command restores the icon and hides the
 * container again. onReleaseData drops the subscriptions.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 你画我猜游戏的指示器，显示图标或倒计时
 */
class DrawGameIndicatorWidget: LiveRecyclableWidget(), Observer<KVData> {
    @JvmField
    var indicatorImage: ImageView? = null

    @JvmField
    var countdownText: TextView? = null

    override fun onInit(os: Array<Any?>?) {
        // Each override first asks PatchProxy whether a patch handles the call and returns at once
        // if so; the view lookups below run only otherwise.
        if (PatchProxy.proxy(arrayOf(os), this, changeQuickRedirect, false, 44705).isSupported) {
            return
        }
        indicatorImage = contentView.findViewById(R.id.indicator_image)
        countdownText = containerView.findViewById(R.id.countdown_text)
    }

    override fun onBind(os: Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf(os), this, changeQuickRedirect, false, 44706).isSupported) {
            return
        }
        UIUtils.setViewVisibility(containerView, View.GONE) // 最初隐藏，收到显示指令才出现
        // The widget itself is the observer for all three keys, so onChanged tells them apart by
        // key, and the single removeObserver in onReleaseData undoes all of them.
        dataCenter?.observe("data_broadcast_draw_game_tick", this)
        dataCenter?.observe("cmd_finish_draw_dialog", this)
        dataCenter?.observe("cmd_show_draw_indicator", this)
        // The listener only publishes a command with value 0 and changes no view itself; any
        // reaction to the tap comes from whoever observes that key.
        contentView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 44704).isSupported) {
                    return
                }
                // 通过 DataCenter 通知点击事件
                dataCenter?.put("cmd_broadcast_draw_and_guess_click", 0)
            }
        })
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 44707).isSupported) {
            return
        }
        dataCenter?.removeObserver(this)
    }

    override fun getLayoutId(): Int = R.layout.garvinia_draw_game_indicator_layout
    override fun onChanged(arg: KVData?) {
        if (PatchProxy.proxy(arrayOf(arg), this, changeQuickRedirect, false, 44708).isSupported) {
            return
        }
        // Skips updates once the view is no longer valid, and ignores entries with no key or no
        // data, so a null tick never reaches the Int read.
        if (!isViewValid) { return }
        val kvData = arg ?: return
        if(kvData.key == null || kvData.data == null) { return }
        if (kvData.key == "data_broadcast_draw_game_tick") {
            kvData.getData<Int>()?.let {
                val seconds = it
                // A tick of 5 shows the text "5" with the icon hidden; a tick of 0 or below brings
                // the icon back and hides the text, while the container's own visibility is left
                // as it is.
                val continuable = seconds > 0
                if(continuable) {
                    UIUtils.setViewVisibility(indicatorImage, View.GONE)
                    UIUtils.setViewVisibility(countdownText, View.VISIBLE)
                    countdownText?.setText(seconds.toString())
                } else if(!continuable) {
                    UIUtils.setViewVisibility(indicatorImage, View.VISIBLE)
                    UIUtils.setViewVisibility(countdownText, View.GONE)
                }
            }
        } else if (kvData.key == "cmd_finish_draw_dialog") {
            // 结束时恢复初态
            UIUtils.setViewVisibility(indicatorImage, View.VISIBLE)
            // Both children are reset before the container is hidden, so the next show command
            // starts with the icon rather than a stale number.
            UIUtils.setViewVisibility(countdownText, View.GONE)
            UIUtils.setViewVisibility(containerView, View.GONE)
        } else if (kvData.key == "cmd_show_draw_indicator") {
            UIUtils.setViewVisibility(containerView, View.VISIBLE) // 出现并保持，直到收到结束指令
        }
    }

    override fun getSpm(): String = "a100.a100.a202"

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
