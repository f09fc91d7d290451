/*
 * Handles each Long value from an RxJava stream by refreshing a MultiPlayerWidget. It sets the
 * switch button's visibility from the widget's effect state. When the controller reports a
 * positive duration, it starts the button's guide. It then disposes the widget's showDisposable.
 */
package gift.multiplayer

import android.view.View
import com.bytedance.android.livesdk.gift.multiplayer.MultiPlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class MultiPlayerTickConsumer<T>(
    @JvmField val widget: MultiPlayerWidget
) : Consumer<Long> {
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    override fun accept(t: Long) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 62059).isSupported) return

        widget.apply {
            // Shown only while the effect is valid and the button is not in switch type 0
            val switchBtnVisibility = if (hasValidEffect && switchButton?.currentSwitchType != 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            switchButton?.visibility = switchBtnVisibility
        }

        // Stays 0 when multiPlayerController is null, which skips the guide.
        var duration = 0

        widget.multiPlayerController?.run {
            duration = this.getDuration()
        }

        if (duration > 0) {
            widget.switchButton?.duration = duration
            widget.switchButton?.startGuide()
        }
        // Disposed on every call after the guide step, whatever the duration was.
        widget.showDisposable?.dispose()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
