/*
 * Flips the shared hybrid debug flag on DebugToolOverlay whenever a compound button changes, then
 * passes the new value to CardServiceProxy.
 */
package app.live.hybrid3

import android.widget.CompoundButton
import app.jsbridge.call.DebugToolOverlay
import card.provider.CardServiceProxy

/**
 * 切换调试开关，并同步给CardServiceProxy
 */
class CheckedToggleListener: CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Each change inverts the stored flag without reading isChecked, so the proxy gets the
        // inverted flag.
        DebugToolOverlay.hybridOn = !DebugToolOverlay.hybridOn
        CardServiceProxy.instance.setShown(DebugToolOverlay.hybridOn)
    }

    companion object {
        /**
         * A single shared listener, exposed as a static field for Java callers.
         */
        @JvmField val instance: CheckedToggleListener = CheckedToggleListener()
    }
}
