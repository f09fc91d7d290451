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


    private val blockers = BidPanel<Any>()
    private val guideConfig: GuideTriggerConfig?
    private var maxShowTimes: Int = 2
    private var stopped = false


    init {
        guideConfig = LiveConfigSettingKeys.LIVE_BOTTOM_PROFILE_FOLLOW_GUIDE_CONFIG.value
        // The guide is blocked as soon as any of these checks reports true
        blockers.addBlocker(   object : DrawerEventListener<Any> {
            override fun isBlocked(it: Any?): Boolean {
                val value = showOvalFollowGuideTimes.value
                // The guide may show until the stored show count reaches couldTriggerTimes, which
                // defaults to 3.
                if(value < (guideConfig?.couldTriggerTimes?:3)){
                    return false
                }
                LogUtils.debug("OvalFollowNewGuideManager","isBlocked-max-count")
                return true
            }
        }).addBlocker(    object :  DrawerEventListener<Any>{
            override fun isBlocked(it: Any?): Boolean {
                // A stored 0 means the oval follow was never used, so this check never blocks.
                val lastIsZero = lastTimeUseOvalFollow.value == 0L
                if(lastIsZero) return  false
                val lastInterval = (System.currentTimeMillis() - lastTimeUseOvalFollow.value)
                // The interval is configured in seconds and compared in milliseconds; the default
                // of 7*24*3600 gives 604,800,000 ms, or seven days.
                if(lastInterval <= (guideConfig?.lastBottomFollowInterval?:(7*24*3600))*1000) {
                    LogUtils.debug("OvalFollowNewGuideManager","isBlocked-last-use-in7")
                    return true
                }
                return false
            }
        }).addBlocker(    object :  DrawerEventListener<Any>{
            override fun isBlocked(it: Any?): Boolean {
                // A stored 0 means the guide was never shown, so this check does not block.
                val lastIsZero = lastTimeShowOvalFollow.value == 0L
                if(lastIsZero) return false
                val lastInterval =  System.currentTimeMillis() - lastTimeShowOvalFollow.value
                // The default of 24*3600 seconds blocks for 86,400,000 ms, or one day, after the
                // last show.
                if(lastInterval<= (guideConfig?.lastGuideInterval?:(24*3600))*1000){
                    LogUtils.debug("OvalFollowNewGuideManager","isBlocked-last-show-in24")
                    return true
                }

                return false
            }
        })
        // This falls back to 2 when there is no config or no guideAnimTimes value.
        maxShowTimes = guideConfig?.guideAnimTimes?:2
    }

    fun updateAlpha(animator: ValueAnimator) {
        // After stop(), the next animation frame cancels the set instead of changing the views.
        if (stopped) {
            animatorSet?.cancel()
        } else {
            applyAlpha(animator.animatedValue as Float)
        }
    }

    // The oval view fades with the animated value while the new guide view takes the rest
    private fun applyAlpha(alpha: Float) {
        // At zero alpha the oval view becomes INVISIBLE, so it keeps its layout space.
        UIUtils.setViewVisibility(ovalView, if (alpha == 0f) View.INVISIBLE else View.VISIBLE)
        ovalView?.alpha = alpha
        newGuideView?.alpha = 1 - alpha
    }

    /**
     * The follow icon, which fades out while the guide runs, and the guide text that fades in in
     * its place (NewAnimOvalFollowWidget passes its follow icon and follow text).
     */
    fun bindViews(ovalView: View?, newGuideView: View?) {
        this.ovalView = ovalView
        this.newGuideView = newGuideView
    }

    /**
     * Schedules the guide once the viewer has watched for the configured trigger time (60 s by
     * default), unless one of the checks above blocks it. When it plays, the show is counted and
     * its time kept for those checks; each round fades the follow icon into the guide text, holds
     * it for guideAnimStopTime seconds and fades back, with guideAnimInterval seconds between the
     * maxShowTimes rounds.
     */
    fun tryShowGuide() {
        if (stopped || pendingRunnable != null || blockers.isBlocked(null)) {
            return
        }
        val runnable = Runnable {
            pendingRunnable = null
            if (stopped || blockers.isBlocked(null)) {
                return@Runnable
            }
            lastTimeShowOvalFollow.value = System.currentTimeMillis()
            showOvalFollowGuideTimes.value = showOvalFollowGuideTimes.value + 1
            val stay = (guideConfig?.guideAnimStopTime ?: 3) * 1000L
            val interval = (guideConfig?.guideAnimInterval ?: 3) * 1000L
            val rounds = ArrayList<android.animation.Animator>()
            for (i in 0 until maxShowTimes) {
                val fadeOut = ValueAnimator.ofFloat(1f, 0f).setDuration(300)
                fadeOut.startDelay = if (i == 0) 0L else interval
                fadeOut.addUpdateListener(OvalFollowAlphaUpdater(this))
                val fadeIn = ValueAnimator.ofFloat(0f, 1f).setDuration(300)
                fadeIn.startDelay = stay
                fadeIn.addUpdateListener(OvalFollowAlphaListener(this))
                rounds.add(fadeOut)
                rounds.add(fadeIn)
            }
            animatorSet = AnimatorSet().apply {
                playSequentially(rounds)
                start()
            }
            LogUtils.debug("OvalFollowNewGuideManager", "showGuide")
        }
        pendingRunnable = runnable
        handler.postDelayed(runnable, (guideConfig?.triggerTime ?: 60) * 1000L)
    }

    /** A follow tap ends the guide and is remembered for the last-use blocker above. */
    fun onFollowClick() {
        lastTimeUseOvalFollow.value = System.currentTimeMillis()
        dismiss()
    }

    /** Ends the guide and puts the follow icon back in full view. */
    fun dismiss() {
        stop()
        applyAlpha(1f)
    }

    fun release() {
        stop()
    }

    fun stop() {
        // This flag stays set, so later frames cancel even an animator set created afterwards.
        stopped = true
        animatorSet?.cancel()
        pendingRunnable?.let { handler.removeCallbacks(it) }
        pendingRunnable = null
        LogUtils.debug("OvalFollowNewGuideManager", "stopIt")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        /**
         * These values are stored in PluginProperty and shared by every manager instance.
         */
        private val lastTimeUseOvalFollow = PluginProperty("last_time_use_oval_follow", 0L)
        private val lastTimeShowOvalFollow = PluginProperty("last_time_show_new_oval_follow_guide", 0L)
        private val showOvalFollowGuideTimes = PluginProperty("show_new_oval_follow_guide_times", 0)
    }

    override fun handleMsg(msg: Message?) {
    }



}
