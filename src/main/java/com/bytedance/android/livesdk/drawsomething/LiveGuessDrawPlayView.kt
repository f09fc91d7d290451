/*
 * Shows a drawing to viewers by replacing the DrawingView's lines with the lines carried in each
 * DrawingSEIData update. updateLines handles each incoming update, and clearLines resets the board
 * by passing an empty list.
 */
package com.bytedance.android.livesdk.drawsomething

import android.content.Context
import android.util.AttributeSet

import app.recorder.draw.DrawingView

import com.bytedance.android.livesdkapi.depend.model.draw.DrawingSEIData
import com.bytedance.common.utility.Lists
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 猜你画 - 观众播放实时动态画面
 */
class LiveGuessDrawPlayView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?) : DrawingView(context, attrs, 0) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     *  清除画板
     */
    fun clearLines() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57279).isSupported) {
            return;
        }
        setLines(ArrayList())
    }

    /**
     *  更新画板
     */
    fun updateLines(drawingSEIData: DrawingSEIData?) {
        if (PatchProxy.proxy(arrayOf<Any?>(drawingSEIData), this, changeQuickRedirect, false, 57280).isSupported) {
            return;
        }
        if (drawingSEIData == null) {
            return
        }
        // An update with no lines clears the board only when isFull is set; otherwise it is
        // ignored and the current drawing stays. An update that has lines replaces all existing
        // lines rather than adding to them.
        if (Lists.isEmpty(drawingSEIData.lines)) {
            if (drawingSEIData.isFull) {
                clearLines();
            }
            return
        } else {
            setLines(drawingSEIData.lines)
        }
    }
}
