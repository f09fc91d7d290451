/*
 * Builds a running drawing from partial and full frames and drives a LiveGuessDrawPlayView with
 * it. A full frame replaces currentData, and a partial one is merged into it by DrawingMerger. The
 * state of the result then either redraws the lines or clears them. The state field gates which
 * frames are accepted and moves on as frames arrive.
 */
package app.draw.convert

import com.bytedance.android.livesdk.drawsomething.LiveGuessDrawPlayView
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingSEIData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.room.gameplay.listener.DrawStateListener

class GuessDrawDataHandler : DrawStateListener, DrawDataListener {

    /**
     * Stays -1 until another caller sets it; while it is -1, every frame is ignored.
     */
    @JvmField
    var state: Int = -1
    @JvmField
    var currentData: DrawingSEIData? = null
    @JvmField
    var playView: LiveGuessDrawPlayView? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onDrawingData(drawingSEIData: DrawingSEIData?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(drawingSEIData),
                this,
                changeQuickRedirect,
                false,
                57274
            ).isSupported
        ) {
            return
        }
        if (drawingSEIData == null) {
            return
        }
        if (drawingSEIData.state == 0 || drawingSEIData.state == 1 || state == -1) {
            return
        }
        // While state is 0, a partial frame in drawing state 2 is dropped, so merging starts from
        // a full frame.
        if (state == 0 && drawingSEIData.state == 2 && !drawingSEIData.isFull) {
            return
        }

        if (drawingSEIData.isFull) {
            currentData = drawingSEIData
        } else {
            currentData = DrawingMerger.merge(currentData, drawingSEIData)
        }
        currentData?.isFull = drawingSEIData.isFull

        // 根据不同状态进行不同处理
        when (currentData?.state) {
            2 -> {
                state = 4
                playView?.updateLines(currentData);
            }
            3, 4 -> {
                playView?.clearLines()
                state = 5
            }
            else ->{}
        }
    }

    override fun onError(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 57272).isSupported) {
            return
        }
    }
}
