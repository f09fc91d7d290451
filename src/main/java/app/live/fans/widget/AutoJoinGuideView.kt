/*
 * Shows the auto-join guide. It inflates its layout into itself, loads the current user's medium
 * avatar into the avatar image, and pulses two outer avatar frames with an endless one-second
 * animation that starts in the constructor. Each animation frame goes to an
 * AvatarFrameUpdateListener. That listener calls the static updateFrameAlpha to fade and grow each
 * frame, and it reaches the frame views through findCachedView. The animator repeats without end
 * and starts as soon as the view is built, so the owner must call cancelAnimation when the guide
 * goes away; until then the listener keeps updating this view. Each method first asks PatchProxy
 * whether a patch handles the call, and if so returns at once, with the patch's result where there
 * is one.
 */
package app.live.fans.widget

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Auto join guide view.
 */
class AutoJoinGuideView(context: Context) : RelativeLayout(context) {
    /**
     * Created lazily by findCachedView. Maps a view id to the view last found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null
    private var pulseAnimator: ValueAnimator? = null

    init {
        // Inflating with this as the root attaches the layout's views to this RelativeLayout,
        // which is why the later findViewById lookups can find them.
        inflate(context, R.layout.garvinia_layout_chat_auto_join_guide, this)
        val userService = ServiceLocator.getService(IUserService::class.java)
        val avatarUrl = userService.user().getCurrentUser().avatarMedium
        // With no avatar URL, nothing is loaded and the image keeps what the layout gives it. The
        // default drawable is only passed along when a URL is loaded.
        if (avatarUrl != null) {
            ImageLoader.showModelWithDefault(findCachedView(R.id.avatar_iv) as HSImageView?, avatarUrl, R.drawable.garvinia_img_avatar_empty)
        }
        initAnim()
    }

    private fun initAnim() {
        val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 55356)
        if (patch.isSupported) {
            return
        }
        pulseAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        pulseAnimator?.setDuration(1000L)
        // With INFINITE repeats, only cancelAnimation stops the pulse. Each one-second cycle runs
        // the value from 0 to 1 at constant speed.
        pulseAnimator?.repeatCount = ValueAnimator.INFINITE
        pulseAnimator?.interpolator = LinearInterpolator()
        pulseAnimator?.addUpdateListener(AvatarFrameUpdateListener(this))
        pulseAnimator?.start()
    }

    /**
     * Stop pulse animation.
     */
    fun cancelAnimation() {
        val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 55355)
        if (patch.isSupported) {
            return
        }
        pulseAnimator?.cancel()
    }

    /**
     * Update tips text.
     */
    fun setTips(tips: String?) {
        val patch = PatchProxy.proxy(arrayOf<Any?>(tips), this, changeQuickRedirect, false, 55360)
        if (patch.isSupported) {
            return
        }
        // The non-null cast requires the inflated layout to contain tv_auto_join_tips; without
        // that view the cast throws.
        val tv = findCachedView(R.id.tv_auto_join_tips) as TextView
        tv.text = tips
    }

    /**
     * A null result is stored as null, and a null entry counts as a miss, so missing ids are
     * looked up again on each call. Views that were found are served from the map after the first
     * lookup.
     */
    fun findCachedView(i: Int): View? {
        val patch = PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 55359)
        if (patch.isSupported) {
            return patch.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(i)
        if (view == null) {
            view = findViewById(i)
            viewCache?.put(i, view)
        }
        return view
    }

    companion object {
        /**
         * Animate avatar frame alpha and size with progress.
         */
        @JvmStatic
        fun updateFrameAlpha(guideView: AutoJoinGuideView, view: View?, value: Float) {
            val patch = PatchProxy.proxy(arrayOf<Any?>(guideView, view, value), null, changeQuickRedirect, true, 55361)
            if (patch.isSupported) {
                return
            }
            // A second patch check, this time on the instance, can also end the update before any
            // property changes.
            if (PatchProxy.proxy(arrayOf<Any?>(view, value), guideView, changeQuickRedirect, false, 55357).isSupported) {
                return
            }
            // Worked values: 0 gives alpha 1 and 96dp, 0.5 gives alpha 0.5 and 111dp, and 1 gives
            // alpha 0 and 126dp. The frame fades out while growing by 30dp.
            view?.alpha = 1.0f - value
            val lp = view?.layoutParams
            // Setting sizes on the layout params does not re-measure the view by itself.
            // AvatarFrameUpdateListener requests the layout pass after it updates both frames.
            lp?.height = (ScreenUtils2.dpToPxInt((value * 30.0f) + 96.0f))
            view?.layoutParams?.width = (ScreenUtils2.dpToPxInt((value * 30.0f) + 96.0f))
        }
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
