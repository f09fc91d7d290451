/*
 * Plays the follow-prompt animation on an OvalFollowWidget and records in a per-room preference
 * when it ran. It proceeds only if the widget is still bound to its current room and a user is
 * logged in. Neither the given user nor the room's target (the channel user in mic rooms,
 * otherwise the owner) may already be followed, and userInRoomFlag must be false. It lazily builds
 * a 3300 ms ValueAnimator of five keyframed values, keeps it on the widget and starts it. It then
 * writes follow_animation_<roomId> and zeroes animatedRoomId, so repeat runs stop at the first
 * check.
 */
package app.live.fans.widget

import android.animation.Keyframe
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.widget.OvalFollowWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.listeners.HostService
import app.ui.util.DisplayUtils
import app.core.AppHolder
import app.prefs.PluginProperty

class FollowAnimTask(val widget: OvalFollowWidget, val user: User?, val tag: String?, val parts: List<String>?,
                     val sceneId: Long, val roomId: Long) : Runnable {
    override fun run() {
        // A supported hot patch replaces the whole run.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 55744).isSupported) {
            return
        }
        val followWidget = this.widget
        val room = followWidget.mRoom
        // animatedRoomId must still equal the room's id; the reset at the end breaks this match
        // for any room with a nonzero id.
        if (room != null && followWidget.animatedRoomId == room.id && (GarviNiaSDKContext.getHostService() as HostService).user() != null
            && (GarviNiaSDKContext.getHostService() as HostService).user().getCurrentUserIfLogin() != null) {
            // user is dereferenced without a check, so the task must be built with a non-null
            // user.
            if (!user!!.isFollowing && !widget.userInRoomFlag) {
                val targetUser = if (this.widget.isMicRoom()) this.widget.mRoom?.officialChannelInfo?.channelUser else this.widget.mRoom?.owner
                if (targetUser != null && !targetUser.isFollowing) {
                    val animWidget = this.widget
                    // These two patch hooks guard only the animation; the preference write below
                    // still runs when a patch takes over here.
                    if (!PatchProxy.proxy(arrayOf<Any>(animWidget), null, OvalFollowWidget.changeQuickRedirect, true, 55757).isSupported) {
                        if (!PatchProxy.proxy(arrayOf<Any>(), animWidget, OvalFollowWidget.changeQuickRedirect, false, 55776).isSupported) {
                            // The animator is built once and reused for later runs
                            if (animWidget.followAnimator == null) {
                                // Both are cubic Béziers. The first decelerates into a keyframe
                                // and the second accelerates into it. A keyframe's interpolator
                                // shapes the interval leading up to that keyframe.
                                val easeOut = PathInterpolator(0.0f, 0.0f, 0.58f, 1.0f)
                                val easeIn = PathInterpolator(0.42f, 0.0f, 1.0f, 1.0f)
                                // At 3300 ms, fraction f is f*3300 ms: 0.04545 is 150 ms, 0.0909
                                // is 300 ms, 0.909 is 3000 ms and 0.9545 is 3150 ms. The icon
                                // fades out by 150 ms, stays hidden, and fades back in from 3000
                                // to 3300 ms.
                                val iconAlpha = PropertyValuesHolder.ofKeyframe("iconAlpha",
                                    Keyframe.ofFloat(0.0f, 1.0f),
                                    Keyframe.ofFloat(0.045454547f, 0.0f).apply { interpolator = LinearInterpolator() },
                                    Keyframe.ofFloat(0.90909094f, 0.0f),
                                    Keyframe.ofFloat(1.0f, 1.0f).apply { interpolator = LinearInterpolator() })
                                // The text is the mirror: it fades in by 150 ms, stays visible
                                // until 3000 ms, and fades out by the end.
                                val textAlpha = PropertyValuesHolder.ofKeyframe("textAlpha",
                                    Keyframe.ofFloat(0.0f, 0.0f),
                                    Keyframe.ofFloat(0.045454547f, 1.0f).apply { interpolator = LinearInterpolator() },
                                    Keyframe.ofFloat(0.90909094f, 1.0f),
                                    Keyframe.ofFloat(1.0f, 0.0f).apply { interpolator = LinearInterpolator() })
                                // The icon eases to -15 dp by 300 ms and holds there. At 3000 ms,
                                // two keyframes share one fraction, so it jumps to +15 dp and then
                                // eases back to 0 by 3150 ms.
                                val iconScroll = PropertyValuesHolder.ofKeyframe("iconScroll",
                                    Keyframe.ofInt(0.0f, 0),
                                    Keyframe.ofInt(0.09090909f, 0 - DisplayUtils.dpToPx(AppHolder.context, 15.0f).toInt()).apply { interpolator = easeOut },
                                    Keyframe.ofInt(0.90909094f, 0 - DisplayUtils.dpToPx(AppHolder.context, 15.0f).toInt()),
                                    Keyframe.ofInt(0.90909094f, DisplayUtils.dpToPx(AppHolder.context, 15.0f).toInt()),
                                    Keyframe.ofInt(0.95454544f, 0).apply { interpolator = easeOut },
                                    Keyframe.ofInt(1.0f, 0))
                                // The text starts at +15 dp, eases to 0 by 300 ms, holds until
                                // 3000 ms, then eases to -8 dp by 3150 ms and stays there while
                                // fading.
                                val textScroll = PropertyValuesHolder.ofKeyframe("textScroll",
                                    Keyframe.ofInt(0.0f, DisplayUtils.dpToPx(AppHolder.context, 15.0f).toInt()),
                                    Keyframe.ofInt(0.09090909f, 0).apply { interpolator = easeOut },
                                    Keyframe.ofInt(0.90909094f, 0),
                                    Keyframe.ofInt(0.95454544f, 0 - DisplayUtils.dpToPx(AppHolder.context, 8.0f).toInt()).apply { interpolator = easeOut },
                                    Keyframe.ofInt(1.0f, 0 - DisplayUtils.dpToPx(AppHolder.context, 8.0f).toInt()))
                                val origin = 0f
                                // Two bounces: from 300 ms the avatar eases to -7 dp at 500 ms,
                                // back to 0 at 700 ms, to -3 dp at 850 ms and back at 1000 ms. The
                                // same pattern runs again from 1500 to 2200 ms.
                                val avatarTranslate = PropertyValuesHolder.ofKeyframe("avatarTranslate",
                                    Keyframe.ofFloat(0.0f, 0.0f),
                                    Keyframe.ofFloat(0.09090909f, 0.0f),
                                    Keyframe.ofFloat(0.15151516f, origin - DisplayUtils.dpToPx(AppHolder.context, 7.0f)).apply { interpolator = easeOut },
                                    Keyframe.ofFloat(0.21212122f, 0.0f).apply { interpolator = easeIn },
                                    Keyframe.ofFloat(0.25757575f, origin - DisplayUtils.dpToPx(AppHolder.context, 3.0f)).apply { interpolator = easeOut },
                                    Keyframe.ofFloat(0.3030303f, 0.0f).apply { interpolator = easeIn },
                                    Keyframe.ofFloat(0.45454547f, 0.0f),
                                    Keyframe.ofFloat(0.5151515f, origin - DisplayUtils.dpToPx(AppHolder.context, 7.0f)).apply { interpolator = easeOut },
                                    Keyframe.ofFloat(0.57575756f, 0.0f).apply { interpolator = easeIn },
                                    Keyframe.ofFloat(0.6212121f, origin - DisplayUtils.dpToPx(AppHolder.context, 3.0f)).apply { interpolator = easeOut },
                                    Keyframe.ofFloat(0.6666667f, 0.0f).apply { interpolator = easeIn },
                                    Keyframe.ofFloat(1.0f, 0.0f))
                                // Each holder's current value is read by its property name through
                                // getAnimatedValue, e.g. "iconAlpha"; no target object is set.
                                val animator = ValueAnimator.ofPropertyValuesHolder(iconAlpha, textAlpha, iconScroll, textScroll, avatarTranslate)
                                animator.duration = 3300L
                                // A linear overall interpolator keeps keyframe fractions
                                // proportional to elapsed time, so only the per-keyframe easings
                                // shape the motion.
                                animator.interpolator = LinearInterpolator()
                                animator.addUpdateListener(FollowAnimUpdateListener(animWidget))
                                animator.addListener(FollowAnimStateListener(animWidget))
                                animWidget.followAnimator = animator
                            }
                            animWidget.followAnimator?.start()
                        }
                    }
                    val tag = this.tag
                    val parts = this.parts
                    val userId = user!!.id
                    // Remembers per room when the follow animation was last shown
                    persist@ do {
                        // break@persist leaves the do/while(false) block, skipping the remaining
                        // writes but still reaching the animatedRoomId reset.
                        if (PatchProxy.proxy(arrayOf<Any?>(widget, tag, parts, sceneId, userId, roomId), null,
                                OvalFollowWidget.changeQuickRedirect, true, 55800).isSupported) {
                            break@persist
                        }
                        if (PatchProxy.proxy(arrayOf<Any?>(tag, parts, sceneId, userId, roomId), widget,
                                OvalFollowWidget.changeQuickRedirect, false, 55794).isSupported) {
                            break@persist
                        }
                        // With an empty tag or no parts, the value is userId-now; for example,
                        // user 7 at time N stores "7-N".
                        if (!tag.isNullOrEmpty() && parts != null && !parts.isEmpty()) {
                            // Only the last entry of parts is read; the text after its first dash
                            // must parse as a Long. For example, "a-42" gives dashIndex 1 and a
                            // parsed time of 42.
                            val dashIndex = parts[parts.size - 1].indexOf('-')
                            if (dashIndex >= 0 && dashIndex < parts[parts.size - 1].length) {
                                val lastPart = parts[parts.size - 1]
                                val timeText = lastPart.substring(dashIndex + 1)
                                // A non-numeric suffix clears the stored value and skips the other
                                // writes.
                                val parseLong = try {
                                    timeText.toLong()
                                } catch (e: Exception) {
                                    PluginProperty("follow_animation_$roomId", "").set("")
                                    break@persist
                                }
                                // If isSamePeriod accepts the parsed time and now, the tag is kept
                                // as a prefix: tag t, user 7 and time N store "t_7-N". Otherwise,
                                // "7-N" is stored.
                                if (widget.isSamePeriod(parseLong, System.currentTimeMillis())) {
                                    PluginProperty("follow_animation_$roomId", "")
                                        .set("${tag}_$userId-${System.currentTimeMillis()}")
                                } else {
                                    PluginProperty("follow_animation_$roomId", "")
                                        .set("$userId-${System.currentTimeMillis()}")
                                }
                            } else {
                                // A last entry with no dash clears the stored value.
                                PluginProperty("follow_animation_$roomId", "").set("")
                            }
                        } else {
                            PluginProperty("follow_animation_$roomId", "")
                                .set("$userId-${System.currentTimeMillis()}")
                        }
                    } while (false)
                    // Reached after every branch above once the follow checks pass, including
                    // patch-skipped writes.
                    widget.animatedRoomId = 0L
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
