/*
 * Finds a follow hint's text animation view and keeps its shown and animating flags, the listeners
 * told about it, and the animation resource chosen from live settings. FollowTextListener and
 * reset() hide the view again.
 */
package app.ktv.groupdialog

import android.view.View
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect

class FollowTextHolder(view: View?) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var textWebpView: HSImageView?
    var isShown = false
    var isAnimating = false
    val listeners = mutableListOf<LyricsCallback>()
    var testGroup: Int
    val animateRes: String

    /**
     * testGroup is assigned before animateRes because the resource URL is derived from it; a null
     * view leaves textWebpView null.
     */
    init {
        textWebpView = view?.findViewById(R.id.follow_text_webp_view)
        testGroup = LiveSettingKeys.LIVE_ENTER_FOLLOW_ANIMATE_TYPE.value
        animateRes = LiveSettingKeys.LIVE_ENTER_FOLLOW_ANIMATE_RES.value.getHintUrl(testGroup)
    }

    /** Registers [listener] to hear when the hint shows and hides. */
    fun addUiChangeListener(listener: LyricsCallback) {
        listeners.add(listener)
    }

    /** Stops a running hint animation and hides the text animation view. */
    fun reset() {
        // Listeners get no onHide from reset, and isShown keeps its value.
        textWebpView?.controller?.animatable?.stop()
        textWebpView?.visibility = View.GONE
        isAnimating = false
    }
}
