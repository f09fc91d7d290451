/*
 * Shows a tappable card that pops in with a scale animation, pulses a background layer for a
 * configured time, and carries a badge counting the ordered songs not flagged as local. The badge
 * and the card's label come from KtvComponent's song list and singer flag. setCardShown reads them
 * once, while bindData keeps them updated through subscriptions held in one CompositeDisposable
 * that is cleared on detach. Child views are looked up once and memoized by getCachedView. The
 * gradient background is a single lazily built drawable that every updateBackgroundColor call
 * reuses.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R

import app.logging.LogUtils
import app.common.util.ScreenUtils2
import app.common.util.doOnEnd
import app.ktv.conflict.KtvComponent
import app.live.message.AccompanimentSong
import app.ui.util.debounceClick
import io.reactivex.disposables.CompositeDisposable

class KtvRoomCardAccessView : FrameLayout {
    /**
     * Created on the first getCachedView call, then maps view ids to the views already found.
     */
    private var viewCache: HashMap<Int, View>? = null

    /** 动画时间 */
    private var animationDurationMs = 300L
    private val disposables = CompositeDisposable()
    private val gradientDrawableHolder = lazy { GradientDrawable() }
    /**
     * Assigned at most once, by setBreathingAnimation. Being non-null is also what makes
     * onDetachedFromWindow post its cleanup.
     */
    private var autoHideRunnable: Runnable? = null
    private var roomDialogAction: () -> Unit = {} //点击进入麦序弹框

    private var breathAnimator: ObjectAnimator? = null
    /**
     * Hiding only sets GONE with no animation, but every show call replays the pop-in. The badge
     * value is the list size minus the local entries: 5 songs with 2 local gives 3.
     */
    fun setCardShown(isShown: Boolean) {

        if (isShown) {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
            setAddCardAnimShown()
            val songNum = countSelectedSongs(
                    KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value
            )
            val hintSongNum =
                    KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value?.size ?: 0
            updateSongCount(hintSongNum - songNum)
        } else {
            visibility = View.GONE
        }
    }

    /**
     * The init block runs after this super call, so the layout is inflated and the breathing
     * animation started before any public method can be called.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, 0)

    init {
        inflate(context, R.layout.garvinia_view_ktv_room_card_access, this)
        setBreathingAnimation()

        // roomDialogAction is read when the click happens, so an action set later through
        // setRoomDialogAction still takes effect.
        setOnClickListener(debounceClick {
            roomDialogAction()
        })
    }


    fun countSelectedSongs(list: List<AccompanimentSong>?): Int {
        // Comparing with true counts a null isLocal as not local, and a null list gives 0.
        return list?.filter { it.isLocal == true }?.size ?: 0
    }

    private fun setAddCardAnimShown() {
        // The pop-in runs in three stages on this view's own scale: it grows from 0 to 1.2,
        // shrinks to 0.95, then settles at 1.
        val itemScaleAppearShow: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1.2f)
        ).apply {
            interpolator = PathInterpolator(0.48f, 0.03f, 0.52f, 0.97f)
            duration = 250
        }
        val itemScaleAppearDown: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f, 0.95f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f, 0.95f)
        ).apply {
            interpolator = PathInterpolator(0.48f, -0.02f, 0.52f, 1.02f)
            duration = 200
        }
        val itemScaleAppearFinish: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat("scaleX", 0.95f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.95f, 1f)
        ).apply {
            interpolator = PathInterpolator(0.48f, 0.02f, 0.52f, 0.98f)
            duration = 133
        }

        // Counting the 50 ms start delay, the whole pop-in takes 50 + 250 + 200 + 133 = 633 ms.
        AnimatorSet().apply {
            playSequentially(itemScaleAppearShow, itemScaleAppearDown, itemScaleAppearFinish)
            startDelay = 50
            doOnEnd { }
        }.start()
    }

    /**
     * 更新背景渐变色
     * @param startColor 渐变色的起始色，如#FF9CEC
     * @param endColor 渐变色的终点色，如 #FF43CC
     */
    fun updateBackgroundColor(startColor: String?, endColor: String?) {
        // The default colors are applied first, so a missing or unparsable color falls back to
        // them instead of keeping the colors from an earlier call.
        getGradientDrawable().colors = intArrayOf(
                Color.parseColor("#25ecff"),
                Color.parseColor("#685fff")
        )

        if (!startColor.isNullOrEmpty() && !endColor.isNullOrEmpty()) {
            // Color.parseColor throws IllegalArgumentException for an unknown string. Only the log
            // is written in that case, and the default colors stay.
            try {
                getGradientDrawable().colors = intArrayOf(
                        Color.parseColor(startColor),
                        Color.parseColor(endColor)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.error("KtvRoomCardAccessView", "updateBgColor: parse color false, startColor is $startColor, endColor is $endColor，exception is $e")
            }
        }
        // Because the drawable is lazily held, every call assigns the same instance.
        getCachedView<View>(R.id.card_access).background = getGradientDrawable()
    }

    private fun getGradientDrawable(): GradientDrawable {
        return gradientDrawableHolder.value
    }

    /**
     * Counts above 99 show as "99+", so 150 displays "99+". Zero or a negative count writes "0"
     * and hides the badge.
     */
    fun updateSongCount(hintSongNum: Int) {
        if (hintSongNum > 0) {
            var showHintSongNum = hintSongNum.toString()
            if (hintSongNum > 99) showHintSongNum = "99+"

            val selfUserIsSinger =
                    KtvComponent.getInstance()?.currentUserIsSinger?.value
            // A singer never sees the badge, even when there are songs to count. A null flag is
            // treated as not a singer.
            if (selfUserIsSinger == true) {
                getCachedView<TextView>(R.id.card_song_num).visibility = View.GONE
            } else {
                getCachedView<TextView>(R.id.card_song_num).visibility = View.VISIBLE
            }
            getCachedView<TextView>(R.id.card_song_num).text = showHintSongNum
        } else {
            // updateCardType reads this "0" text to decide whether to show the badge again.
            getCachedView<TextView>(R.id.card_song_num).text = "0"
            getCachedView<TextView>(R.id.card_song_num).visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        if (autoHideRunnable != null) {
            post {
                removeCallbacks(autoHideRunnable)
                if (breathAnimator != null && breathAnimator!!.isRunning) {
                    breathAnimator?.cancel()
                }
            }
        }
        super.onDetachedFromWindow()
    }


    /**
     * bindData passes the singer flag in as isSuccess. The badge reappears only for a non-singer
     * whose badge text is not the "0" set by updateSongCount.
     */
    fun updateCardType(isSuccess: Boolean) {
        getCachedView<TextView>(R.id.card_access_type).text = ScreenUtils2.getString(
                if (isSuccess) {
                    R.string.garvinia_ktv_sing_adjust_song
                } else {
                    R.string.garvinia_interactive_audience_order_song
                }
        )
        getCachedView<TextView>(R.id.card_song_num).visibility =
                if (!isSuccess && getCachedView<TextView>(R.id.card_song_num).text.toString() != "0") {
                    View.VISIBLE
                } else {
                    View.GONE
                }
    }

    /**
     * The pulse runs once, scaling card_breath_bg up to 1.2 and back over 2 s, and is cancelled
     * after animationDurationMs if it is still running.
     */
    private fun setBreathingAnimation() {
        val breathAnimator = ObjectAnimator.ofPropertyValuesHolder(
                getCachedView<View>(R.id.card_breath_bg),
                PropertyValuesHolder.ofFloat("scaleX", 1F, 1.2F, 1F),
                PropertyValuesHolder.ofFloat("scaleY", 1F, 1.2F, 1F)
        ).apply {
            duration = 2000
        }
        val hasAnchorPermission = KtvComponent.getInstance()?.isAnchor?.value == true
        // The setting is in seconds, so a value of 3 becomes 3000 ms.
        animationDurationMs = if (hasAnchorPermission) {
            LiveSettingKeys.Live_KTV_ROOM_ANIMATION_TIME.value.anchorAnimationTime * 1000L
        } else {
            LiveSettingKeys.Live_KTV_ROOM_ANIMATION_TIME.value.audienceAnimationTime * 1000L
        }
        breathAnimator.start()
        // This guard keeps a second call from scheduling another cancel runnable.
        if (autoHideRunnable == null) {
            autoHideRunnable = Runnable {
                breathAnimator.cancel()
            }
            postDelayed(autoHideRunnable, animationDurationMs)
        }
    }

    /** Keeps the badge in step with the room's ordered songs and the card type with the singer state. */
    fun bindData() {
        val component = KtvComponent.getInstance() ?: return
        // The handler reads the component's current value rather than the emitted item. Every
        // bindData call adds another pair of subscriptions until detach clears them.
        disposables.add(component.ktvRoomSelectedMusicList2.asObservable().subscribe {
            val list = component.ktvRoomSelectedMusicList2.value
            updateSongCount((list?.size ?: 0) - countSelectedSongs(list))
        })
        disposables.add(component.currentUserIsSinger.asObservable().subscribe { updateCardType(it) })
    }

    fun setRoomDialogAction(showKtvRoomDialogAction: () -> Unit) {
        roomDialogAction = showKtvRoomDialogAction
    }

    /**
     * The cast to T is unchecked. The id must exist in the inflated layout, because `view as View`
     * throws when findViewById returns null.
     */
    fun <T : View?> getCachedView(id: Int): T {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        return cache[id] as? T ?: run {
            val view: T = findViewById(id)
            cache[id] = view as View
            view
        }
    }
}
