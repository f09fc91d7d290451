/*
 * Controls the bottom oval follow guide and drives its cross-fade between the oval view and the
 * new guide view. At construction it reads the guide trigger config and registers three blocking
 * checks on a BidPanel. Each check consults persisted counters or timestamps kept in the
 * companion. Animator frames arrive through updateAlpha, which applies the animated value until
 * stop or release sets the stopped flag. After that flag is set, the next frame cancels the
 * animator set.
 */
package app.live.fans.widget

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Message
import android.view.View
import app.live.config.GuideTriggerConfig
import app.live.fans.widget.blocker.BidPanel
import app.live.fans.widget.blocker.DrawerEventListener
import app.logging.LogUtils
import app.prefs.PluginProperty
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.collection.WeakHandler

class OvalFollowGuideManager(): WeakHandler.IHandler {


    private val handler: WeakHandler = WeakHandler(this)
    private var animatorSet: AnimatorSet?= null
    private var pendingRunnable: Runnable? = null


    private var ovalView:View?= null
    private var newGuideView: View?= null


    /**
     * Checks are chained in this order: show count, then recent use of the oval follow, then a
     * recent guide show.
     */
    private val blockers = BidPanel<Any>()
    /**
     * Null when the setting is absent. Every read below then falls back to its default.
     */
    private val guideConfig: GuideTriggerConfig?
    private var maxShowTimes: Int = 2
    private var stopped = false


    init {
        guideConfig = LiveConfigSettingKeys.LIVE_BOTTOM_PROFILE_FOLLOW_GUIDE_CONFIG.value
        // The guide is blocked as soon as any of these checks reports true
        blockers.addBlocker(   object : DrawerEventListener<Any> {
            override fun isBlocked(it: Any?): Boolean {
                // Blocks once the stored show count reaches couldTriggerTimes, which defaults to
                // 3: counts 0 to 2 pass and 3 blocks.
                val value = showOvalFollowGuideTimes.value
                if(value < (guideConfig?.couldTriggerTimes?:3)){
                    return false
                }
                LogUtils.debug("OvalFollowNewGuideManager","isBlocked-max-count")
                return true
            }
        }).addBlocker(    object :  DrawerEventListener<Any>{
            override fun isBlocked(it: Any?): Boolean {
                // A stored 0 means the oval follow was never used, so this check does not block.
                val lastIsZero = lastTimeUseOvalFollow.value == 0L
                if(lastIsZero) return  false
                val lastInterval = (System.currentTimeMillis() - lastTimeUseOvalFollow.value)
                // The config interval is in seconds and is scaled to ms. The default 7*24*3600
                // gives 604,800,000 ms, so any use within the last seven days blocks.
                if(lastInterval <= (guideConfig?.lastBottomFollowInterval?:(7*24*3600))*1000) {
                    LogUtils.debug("OvalFollowNewGuideManager","isBlocked-last-use-in7")
                    return true
                }
                return false
            }
        }).addBlocker(    object :  DrawerEventListener<Any>{
            override fun isBlocked(it: Any?): Boolean {
                val lastIsZero = lastTimeShowOvalFollow.value == 0L
                if(lastIsZero) return false
                val lastInterval =  System.currentTimeMillis() - lastTimeShowOvalFollow.value
                // Same pattern for the last guide show. The default 24*3600 s becomes 86,400,000
                // ms, so a show within the past day blocks.
                if(lastInterval<= (guideConfig?.lastGuideInterval?:(24*3600))*1000){
                    LogUtils.debug("OvalFollowNewGuideManager","isBlocked-last-show-in24")
                    return true
                }

                return false
            }
        })
        // Falls back to 2 when the config or its guideAnimTimes is null.
        maxShowTimes = guideConfig?.guideAnimTimes?:2
    }

    /**
     * Called for each animation frame by the update listeners. Once stopped, a frame cancels the
     * whole set instead of applying alpha.
     */
    fun updateAlpha(animator: ValueAnimator) {
        if (stopped) {
            animatorSet?.cancel()
        } else {
            // Expects the animator to produce Float values. Any other type fails the cast.
            applyAlpha(animator.animatedValue as Float)
        }
    }

    // The oval view fades with the animated value while the new guide view takes the rest
    private fun applyAlpha(alpha: Float) {
        UIUtils.setViewVisibility(ovalView, if (alpha == 0f) View.INVISIBLE else View.VISIBLE)
        ovalView?.alpha = alpha
        newGuideView?.alpha = 1 - alpha
    }

    fun release() {
        stop()
    }

    /**
     * Sets the flag before cancelling, so any frame still delivered takes the cancel branch.
     */
    fun stop() {
        stopped = true
        animatorSet?.cancel()
        LogUtils.debug("OvalFollowNewGuideManager", "stopIt")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        /**
         * Persisted values shared by every manager instance. A value of 0 marks that nothing has
         * been recorded yet.
         */
        private val lastTimeUseOvalFollow = PluginProperty("last_time_use_oval_follow", 0L)
        private val lastTimeShowOvalFollow = PluginProperty("last_time_show_new_oval_follow_guide", 0L)
        private val showOvalFollowGuideTimes = PluginProperty("show_new_oval_follow_guide_times", 0)
    }

    override fun handleMsg(msg: Message?) {
    }



}
