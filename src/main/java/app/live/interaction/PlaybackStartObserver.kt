package app.live.interaction

import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import k.o.y_2

/**
 * On a true value, notifies the widget that the first frame was shown and saves the show progress.
 */
class PlaybackStartObserver<T>(@JvmField val widget: VSPlayerWidget) : y_2<T> {

    override fun onChanged(value: T?) {
        // A null or false value does nothing, because only an exact true passes the check below.
        val flag = value as Boolean?
        if (!PatchProxy.proxy(arrayOf<Any?>(flag), this, changeQuickRedirect, false, 43328).isSupported && flag == true) {
            // When the widget's static patch hook reports supported, the first-frame callback is
            // skipped, but the progress is still saved.
            if (!PatchProxy.proxy(arrayOf<Any?>(widget), null, VSPlayerWidget.changeQuickRedirect, true, 43389).isSupported) {
                widget.onFirstFrameDisplayed()
            }
            widget.saveFirstShowProgress()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
