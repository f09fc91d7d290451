/*
 * A frame button that shows the number of selected songs in a badge, which fades in and out, and
 * bounces the whole button when the count goes up. Callers use updateSelectedNum. It compares the
 * new count with the stored one, runs a scale animation if the count rose, and then assigns
 * selectedSongsNum. The setter then updates the badge text and fades the badge. The comparison has
 * to come before the assignment, because afterwards the two values are equal. The single
 * AnimatorSet is shared state: it is cancelled before each new bounce and when the view detaches.
 */
package com.bytedance.android.livesdk.ktvimpl.base.button

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.logging.LogUtils
import app.live.core.feature.ktv.base.anim.fadeIn
import app.live.core.feature.ktv.base.anim.fadeOut
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SelectedMusicButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {
    /**
     * 已点歌曲数目
     */
    var selectedSongsNum = 0
        get() {
            return field
        }
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 73266).isSupported) {
                return
            }
            // The text is not capped here, unlike in OrderMusicButton, so 150 shows as "150".
            field = value
            (getChildView(R.id.selected_num) as TextView?)?.text = value.toString()
            // The badge fades only when its visible state changes. Going from 2 to 0 fades it out,
            // 0 to 1 fades it in, and 1 to 3 leaves it visible with no animation.
            if (value <= 0 && (getChildView(R.id.selected_num) as TextView).visibility == View.VISIBLE) {
                fadeOut(getChildView(R.id.selected_num) as TextView)
            } else if (value > 0 && (getChildView(R.id.selected_num) as TextView).visibility != View.VISIBLE) {
                fadeIn(getChildView(R.id.selected_num) as TextView)
            }
        }

    private var viewCache: HashMap<Int, View?>? = null
    private var animatorSet: AnimatorSet? = null
    /**
     * Listeners are cleared before cancel so no end callbacks run. The field is then reset so a
     * later call starts with nothing to cancel.
     */
    private fun cancelAnimator() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73264).isSupported) {
            return
        }
        if (animatorSet != null) {
            animatorSet!!.removeAllListeners()
        }
        if (animatorSet != null) {
            animatorSet!!.cancel()
        }
        animatorSet = null
    }

    /**
     * A null num is ignored, and the count and badge stay as they were. An equal or lower value
     * skips the bounce and is only logged and stored.
     */
    fun updateSelectedNum(num: Int?) {
        if (PatchProxy.proxy(arrayOf(num), this, changeQuickRedirect, false, 73265).isSupported) {
            return
        }
        num?.let {
            // Timeline of the bounce on the button itself: 0 to 250 ms grows from 1 to 1.2, 250 to
            // 292 ms shrinks to 0.9, and 292 to 375 ms settles back to 1. The start delays turn
            // three animators played together into a sequence.
            if (num > selectedSongsNum) {
                // The running set is cancelled first, so a quick second increase restarts the
                // bounce from scale 1. Otherwise two sets would drive scaleX and scaleY at the
                // same time.
                cancelAnimator()
                val textAnimator1 = ObjectAnimator.ofPropertyValuesHolder(
                    this,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f)
                )
                textAnimator1.duration = 250
                val textAnimator2 = ObjectAnimator.ofPropertyValuesHolder(
                    this,
                    PropertyValuesHolder.ofFloat("scaleX", 1.2f, 0.9f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.2f, 0.9f)
                )
                textAnimator2.startDelay = 250
                textAnimator2.duration = 42
                val textAnimator3 = ObjectAnimator.ofPropertyValuesHolder(
                    this,
                    PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1f)
                )
                textAnimator3.startDelay = 292
                textAnimator3.duration = 83
                animatorSet = AnimatorSet()
                animatorSet!!.playTogether(textAnimator1, textAnimator2, textAnimator3)
                animatorSet?.start()
            }
            // Logs at error level on every non-null update, whether or not the count grew.
            LogUtils.error(
                "garvinia_ktv",
                "selectedSongsNum:${num}, invoke class :${SelectedMusicButton::class.java.simpleName}"
            )
            // This assignment goes through the setter, so the badge text and fade follow the new
            // value.
            selectedSongsNum = num
        }
    }

    /**
     * Cancels the bounce before detaching, so the animation does not keep driving a view that has
     * left the window.
     */
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73267).isSupported) {
            return
        }
        cancelAnimator()
        super.onDetachedFromWindow()
    }

    /**
     * Looks up the id once and then serves it from viewCache. A null result is searched for again
     * on later calls.
     */
    fun getChildView(id: Int): View? {
        val proxy = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 73263)
        if (proxy.isSupported) {
            return proxy.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cacheView: View? = viewCache!![id]
        if (cacheView == null) {
            cacheView = findViewById(id)
            viewCache!![id] = cacheView
        }
        return cacheView
    }

    /**
     * Inflates the layout so selected_num can be found. Turning clipChildren off lets children
     * such as the badge draw past this frame's bounds.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_ktv_selected_music_button_v2, this)
        clipChildren = false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
