/*
 * Shows a pop-up alert inflated from a view stub and animates it. On the first show it inflates
 * the alert, finds its avatar and accept views, sizes the avatar by display mode and builds four
 * animator sets; each later show starts those sets again. While the alert shakes and dims its own
 * avatar, the separate avatar container and the optional name view fade out, wait and fade back
 * in. Each started set is kept in runningSets, so hide() can cancel it, hide the alert and restore
 * full opacity.
 */
package app.live.linksuccess

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewStub
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.event3.findViewModel
import app.live.room.LiveRoomViewModel
import app.pk.model.dto.SytatoRoomChecker
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.ChatRoomLinkAlertView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

class LinkAlertAnimator(
    private val alertStub: ViewStub?,
    private val avatarContainer: View,
    private val nameView: TextView? = null,
    private val displayMode: Int,
    center: DataCenter? = null
) {
    /**
     * Becomes true on the first request to show the alert and never goes back; it stops the stub
     * from being inflated a second time.
     */
    private var alertShown = false
    /**
     * Set only when the inflated view is a ChatRoomLinkAlertView, and read by every method that
     * uses the alert's views.
     */
    private lateinit var alertView: ChatRoomLinkAlertView
    private lateinit var avatarView: ImageView
    internal lateinit var acceptView: TextView
    var user: User? = null

    internal var pending = false

    private var avatarSequence: AnimatorSet = AnimatorSet()
    private var nameSequence: AnimatorSet = AnimatorSet()
    private val shakeAnimators: MutableList<Animator> = mutableListOf()
    private val fadeAnimators: MutableList<Animator> = mutableListOf()
    private var shakeSet: AnimatorSet = AnimatorSet()
    private var fadeSet: AnimatorSet = AnimatorSet()
    private val shakeDuration = 450L
    /**
     * Each set goes in at most once when it is started. The list is emptied only by
     * cancelAnimators().
     */
    internal val runningSets: MutableList<AnimatorSet> = mutableListOf()

    fun hasRunningSets(): Boolean = runningSets?.isNotEmpty() == true

    /**
     * Dims the alert's avatar to 60% opacity; createRevealAnimator() undoes this.
     */
    private fun createDimAnimator(duration: Long = 233L): ObjectAnimator {
        return ObjectAnimator.ofFloat(avatarView, "alpha", 1f, 0.6f).apply {
            interpolator = AccelerateInterpolator()
            setDuration(duration)
        }
    }

    /**
     * Moves the avatar through 0, +5dp, -5dp, +4dp and back to 0. The four even steps of the 450
     * ms run take about 112 ms each.
     */
    private fun createShakeAnimator(): ObjectAnimator {
        return ObjectAnimator.ofFloat(
            avatarView,
            "translationX",
            0f,
            ScreenUtils2.dpToPxInt(5.0f).toFloat(),
            -ScreenUtils2.dpToPxInt(5.0f).toFloat(),
            ScreenUtils2.dpToPxInt(4.0f).toFloat(),
            0f
        ).apply {
            this.interpolator = AccelerateInterpolator()
            setDuration(shakeDuration)
        }
    }

    private fun createRevealAnimator(): ObjectAnimator {
        return ObjectAnimator.ofFloat(avatarView, "alpha", 0.6f, 1f).apply {
            interpolator = AccelerateInterpolator()
            setDuration(217L)
        }
    }

    // Has no target, so inside a sequence it only acts as a pause
    private fun createCountdownAnimator(duration: Long): ValueAnimator {
        return ValueAnimator.ofInt(3000, 0, 1500).apply {
            interpolator = LinearInterpolator()
            setDuration(duration)
        }
    }

    private fun createFadeOutAnimator(view: View): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
            interpolator = AccelerateInterpolator()
            setDuration(233L)
        }
    }

    private fun createFadeInAnimator(view: View): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).apply {
            interpolator = AccelerateInterpolator()
            setDuration(300L)
        }
    }

    /**
     * Has no target, like createCountdownAnimator(). It is used as the 3900 ms hold between the
     * fade-out and fade-in of the container and name sequences.
     */
    private fun createCountdownAnimatorTimed(duration: Long): ValueAnimator {
        return ValueAnimator.ofInt(3000, 0, 1500).apply {
            interpolator = LinearInterpolator()
            setDuration(duration)
        }
    }

    /**
     * Sets full opacity directly, because a cancelled fade leaves its target at whatever alpha it
     * had reached.
     */
    fun resetAlpha() {
        avatarContainer.alpha = 1f
        nameView?.alpha = 1f
    }

    /**
     * Visibility values follow View: 0 is VISIBLE and 8 is GONE. If the alert is already inflated,
     * the value is passed straight to it. Otherwise only 0 inflates it; 8 just clears user.
     */
    fun setAlertVisibility(visibility: Int) {
        if (alertShown) {
            alertView.setVisibility(visibility)
        } else if (visibility == 0) {
            val inflated = alertStub?.inflate()
            if (inflated is ChatRoomLinkAlertView) {
                alertView = inflated
                initAlert()
            }
            alertShown = true
        } else if (visibility == 8) {
            user = null
        }
        // Animators run on every show, the first included, but never when the alert is hidden.
        if (visibility == 0 && alertShown) {
            startAnimators()
        }
    }

    private fun startAnimators() {
        for (set in listOf(shakeSet, fadeSet, avatarSequence, nameSequence)) {
            set.start()
            if (!runningSets.contains(set)) {
                runningSets.add(set)
            }
        }
    }

    // The avatar size of the alert depends on the display mode
    private fun setAlertStyle(style: Int) {
        when (style) {
            5 -> {
                val liveRoomModel = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
                val room = liveRoomModel?.currentRoom?.value as Room?
                if (SytatoRoomChecker.isRoomLinkable(room)) {
                    alertView.applyLinkRoomAvatarSize()
                } else {
                    alertView.applyDefaultAvatarSize()
                }
            }
            8 -> alertView.applySmallAvatarSize()
            12 -> alertView.applyMediumAvatarSize()
        }
    }

    private fun initAlert() {
        initView()
        initAnimate()
        // Runs after initView(), because the animators target avatarView.
        setAlertStyle(displayMode)
    }

    private fun initView() {
        acceptView = alertView.findViewById(R.id.tv_accept)
        avatarView = alertView.findViewById(R.id.iv_avatar)
        // The listener gets this animator, not the alert view.
        acceptView.setOnClickListener(
            AcceptClickListener(this)
        )
    }

    private fun initAnimate() {
        initSequences()
    }

    private fun initSequences() {
        // Total 233 + 3900 + 300 = 4433 ms, with the container kept at alpha 0 while the alert
        // shows.
        avatarSequence = AnimatorSet().apply {
            playSequentially(listOf(createFadeOutAnimator(avatarContainer), createCountdownAnimatorTimed(3900L), createFadeInAnimator(avatarContainer)))
        }

        val tv = nameView
        if (tv != null) {
            nameSequence = AnimatorSet().apply {
                playSequentially(listOf(createFadeOutAnimator(tv), createCountdownAnimatorTimed(3900L), createFadeInAnimator(tv)))
            }
        }

        // Three 450 ms shakes with 1400 ms gaps make a cycle of 1850 ms and a total of 4150 ms.
        shakeAnimators.add(createShakeAnimator())
        shakeAnimators.add(createCountdownAnimator(1400L))
        shakeAnimators.add(createShakeAnimator())
        shakeAnimators.add(createCountdownAnimator(1400L))
        shakeAnimators.add(createShakeAnimator())

        // The listener is added only to the shake set, not to the fade, avatar or name sets.
        shakeSet.playSequentially(shakeAnimators)
        shakeSet.addListener(
            FadeOutAnimatorListener(this)
        )

        // Each fade cycle waits 450 ms, then takes 233 + 950 + 217 ms, for 1850 ms in all. This
        // matches the shake cycle, so each dim starts just as a shake ends.
        fadeAnimators.add(createCountdownAnimator(shakeDuration))
        fadeAnimators.add(createDimAnimator())
        fadeAnimators.add(createCountdownAnimator(950L))
        fadeAnimators.add(createRevealAnimator())
        fadeAnimators.add(createCountdownAnimator(shakeDuration))
        fadeAnimators.add(createDimAnimator())
        fadeAnimators.add(createCountdownAnimator(950L))
        fadeAnimators.add(createRevealAnimator())

        // Starts at 3700 ms, along with the third shake. The avatar reaches 0.6 at 3883 ms and is
        // fully gone at 4183 ms.
        fadeAnimators.add(createDimAnimator(183L))
        fadeAnimators.add(ObjectAnimator.ofFloat(avatarView, "alpha", 0.6f, 0.0f).apply {
            interpolator = AccelerateInterpolator()
            setDuration(300L)
        })

        fadeSet.playSequentially(fadeAnimators)
    }

    fun handleAccept() {
        hide()
    }

    /**
     * The alert is hidden first, then its sets are cancelled, and only then is alpha reset. This
     * way a fade cancelled partway cannot leave the container or name view partly transparent.
     */
    internal fun hide() {
        setAlertVisibility(8)
        cancelAnimators()
        resetAlpha()
    }

    /**
     * Only running sets are cancelled. The list is still cleared completely, so the next show adds
     * every set again.
     */
    private fun cancelAnimators() {
        for (animator in runningSets) {
            if (animator.isRunning) {
                animator.cancel()
            }
        }
        runningSets.clear()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
