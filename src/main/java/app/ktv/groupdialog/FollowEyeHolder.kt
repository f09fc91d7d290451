/*
 * Finds a follow hint's eye, mask and text views inside a given view and keeps the hint's shown
 * and animating flags, the listeners told about it, and an animation resource picked from live
 * settings. reset() stops and hides these views, and FollowEyeListener hides them when the
 * animation stops.
 */
package app.ktv.groupdialog

import android.view.View
import android.widget.TextView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect

class FollowEyeHolder(view: View?) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * With a null view, all three views stay null and every later call on them is skipped.
     */
    var eyeWebpView: HSImageView? = view?.findViewById(R.id.follow_eye_webp_view)
    var bgMaskView: HSImageView? = view?.findViewById(R.id.follow_bg_mask_layer)
    var textView: TextView? = view?.findViewById(R.id.follow_view_text)
    var isShown = false
    var isAnimating = false
    val listeners = mutableListOf<LyricsCallback>()
    /**
     * Both settings are read once, when the holder is built; animateRes is derived from testGroup,
     * so testGroup has to be initialised first.
     */
    var testGroup: Int = LiveSettingKeys.LIVE_ENTER_FOLLOW_ANIMATE_TYPE.value
    val animateRes: String = LiveSettingKeys.LIVE_ENTER_FOLLOW_ANIMATE_RES.value.getHintUrl(testGroup)

    /** Registers [listener] to hear when the hint shows and hides. */
    fun addUiChangeListener(listener: LyricsCallback) {
        listeners.add(listener)
    }

    /** Stops a running hint animation and hides the eye, mask and text views. */
    fun reset() {
        // Listeners get no onHide from reset, and isShown keeps its value.
        eyeWebpView?.controller?.animatable?.stop()
        eyeWebpView?.visibility = View.GONE
        bgMaskView?.visibility = View.GONE
        textView?.visibility = View.GONE
        isAnimating = false
    }
}
