/*
 * Shows a rank entrance row that cycles through items pushed by the room's rank entrance
 * repository, cross-fading between two text views and animating the text container's width to fit
 * each text. onBind resets the view state, reads the rank context from the room view model, sets
 * the click handler and subscribes to the item stream. onReleaseData disposes that subscription.
 * Each accepted item is reported as shown. A click reports the current item and opens a rank
 * dialog for its rank type.
 */
package com.bytedance.android.livesdk.rank.dailyrank.verticalrank

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import androidx.fragment.app.FragmentActivity
import android.util.Log
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import app.core.ServiceLocator
import app.common.util.doOnEnd
import app.common.util.doOnStart
import app.common.util.isAnchor
import app.common.util.room
import app.common.util.rx.addTo
import app.common.util.rx.RxUtils
import app.common.util.setVisibilityGone
import g.a.a.a.anchorrank.RankSettingEntrance
import g.a.a.a.u3.o.i.rankentrance.RankEntranceTracker
import g.a.a.a.u3.o.verticalrank.LynxDialogErrorLogger
import g.a.a.a.u3.o.verticalrank.LynxDialogFailLogger
import g.a.a.a.u3.o.verticalrank.VerticalRankEntranceItem
import app.live.room.LiveRoomViewModel
import app.app.common.image.loadImage
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.liverankimpl.R
import com.bytedance.android.live.rowcontract.RowRecyclableWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.rank.IRankService
import com.bytedance.android.livesdk.rank.IRankService.KEY_RANK_ENTRANCE_DISPLAY_KTV
import io.reactivex.disposables.CompositeDisposable

class VerticalRankEntranceWidget : RowRecyclableWidget() {

    private val iconView: HSImageView by lazy { findViewById(R.id.rank_entrance_icon) }

    private val textView1: TextView by lazy { findViewById(R.id.rank_entrance_text1) }

    private val textView2: TextView by lazy { findViewById(R.id.rank_entrance_text2) }

    private val textContainer: FrameLayout by lazy { findViewById(R.id.rank_entrance_text_container) }

    private lateinit var rankCtx: RankSettingEntrance

    /**
     * Recreated in each onBind because a disposed CompositeDisposable disposes anything added to
     * it afterward.
     */
    private var disposables = CompositeDisposable()

    // Set while an item switch is being animated; further items are ignored until it ends
    private var hasLoaded = false

    /**
     * The parity of this counter picks the next text view; starting at 1 sends the first item to
     * textView2.
     */
    private var toggleCount = 1

    /**
     * Holds the item whose text is on screen. It is null until the first item arrives, which picks
     * the whole-row fade-in and makes clicks do nothing.
     */
    private var currentItem: VerticalRankEntranceItem? = null

    override fun getLayoutId(): Int {
        return R.layout.garvinia_vertical_rank_entrance
    }

    override fun onInit(vararg args: Any?) {
        Log.d("VerticalRankEntrance", "onInit")
    }

    override fun onBind(vararg args: Any?) {
        Log.d("VerticalRankEntrance", "onLoad")
        disposables = CompositeDisposable()
        hasLoaded = false
        currentItem = null
        // Width starts at zero so the first width animation grows from nothing to the measured
        // text width.
        textContainer.layoutParams.width = 0
        textContainer.requestLayout()
        contentView.setVisibilityGone()
        textView1.setVisibilityGone()
        textView2.setVisibilityGone()
        // Without a rank context the row stays hidden, and neither the click handler nor the
        // subscription is set up, leaving rankCtx uninitialized.
        val value = LiveRoomViewModel.getOrCreate(dataCenter)?.rankContext?.value ?: return
        rankCtx = value as RankSettingEntrance
        val rankDailyReporter = RankEntranceTracker(rankCtx.roomContext)
        setVisible(false)
        contentView.setOnClickListener {
            val item = currentItem
            if (item != null) {
                Log.d("VerticalRankEntrance", "打开榜单：${item.content} (${item.rankType})")
                rankDailyReporter.reportEntranceClick(item.rankType, item.contentType, true)
                showDialog(item.rankType)
            }
        }
        // Items that arrive while hasLoaded is true are dropped, not queued; the flag clears only
        // when animCurrent ends.
        RxUtils.applySchedulers(rankCtx.rankEntranceRepo.value.itemSubject).subscribe { item ->
            if (!hasLoaded) {
                hasLoaded = true
                rankDailyReporter.reportEntranceShow(item.rankType, item.contentType, true)
                val nextView = getCurrentTextView()
                val currView = if (nextView == textView1) textView2 else textView1
                // When the content type is unchanged, both fades get zero duration, so the text
                // swaps instantly while the width still animates over 300 ms.
                val switch = item.contentType != currentItem?.contentType
                nextView.text = item.content
                if (currentItem == null) {
                    // On the first item the whole row fades in from alpha 0 to 1, and no old text
                    // view is faded out.
                    animFirst().doOnStart { setVisible(true); contentView.visibility = View.VISIBLE }.start()
                } else {
                    // The outgoing view is hidden after its fade so only one text view stays
                    // visible.
                    animOthers(currView, switch).doOnEnd { currView.setVisibilityGone() }.start()
                }
                // The target is the new text's measured pixel width. For example, the container
                // animates from 120 to 80 px when a shorter text replaces a longer one.
                animWidth(nextView.paint.measureText(item.content).toInt()).start()
                animCurrent(nextView, switch)
                    .doOnStart { nextView.visibility = View.VISIBLE }
                    .doOnEnd { hasLoaded = false }
                    .start()
                iconView.loadImage(item.icon)
                // Stored only after the animations are set up, so the switch check above compares
                // against the previous item.
                currentItem = item
            }
        }.addTo(disposables)
    }

    private fun animFirst(): ObjectAnimator =
        ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f).also {
            it.interpolator = PathInterpolator(0.42f, 0f, 0.58f, 1f)
            it.duration = 300L
        }

    /**
     * Fades the outgoing text from 0.9, the peak alpha that animCurrent gives visible text.
     */
    private fun animOthers(currView: TextView, switch: Boolean): ObjectAnimator =
        ObjectAnimator.ofFloat(currView, "alpha", 0.9f, 0f).also {
            it.interpolator = PathInterpolator(0f, 0f, 0.58f, 1f)
            it.duration = if (switch) 300L else 0L
        }

    /**
     * Starts from the container's current width, so a new animation begins from wherever the last
     * one left it.
     */
    private fun animWidth(width: Int): ValueAnimator =
        ValueAnimator.ofInt(textContainer.layoutParams.width, width).also {
            it.interpolator = PathInterpolator(0f, 0f, 0.58f, 1f)
            it.duration = 300L
            // layoutParams.width is written here, followed by a requestLayout call in this
            // listener.
            it.addUpdateListener { animation ->
                textContainer.layoutParams.width = animation.animatedValue as Int
                textContainer.requestLayout()
            }
        }

    private fun animCurrent(nextView: TextView, switch: Boolean): ObjectAnimator =
        ObjectAnimator.ofFloat(nextView, "alpha", 0f, 0.9f).also {
            it.interpolator = PathInterpolator(0f, 0f, 0.58f, 1f)
            it.duration = if (switch) 300L else 0L
        }

    private fun showDialog(rankType: Int) {
        // The hour rank dialog is used only when both container settings are on. Otherwise a
        // dialog is fetched from the rank service and shown if one is returned.
        if (LiveSettingKeys.LIVE_ENABLE_ANNIE_CONTAINER.value && LiveSettingKeys.LIVE_ENABLE_HOUR_RANK_ANNIE_CONTAINER.value) {
            ServiceLocator.getService(IRankService::class.java).showAnnieHourRankDialog(context,
                dataCenter,
                rankType,
                dataCenter.room(),
                dataCenter.isAnchor(),
                true,
                System.currentTimeMillis(),
                rankDialogExtra(),
                LynxDialogErrorLogger)
        } else {
            val lynxRankDialog = ServiceLocator.getService(IRankService::class.java).getLynxRankDialog(dataCenter,
                rankType,
                dataCenter.room(),
                dataCenter.isAnchor(),
                true,
                System.currentTimeMillis(),
                rankDialogExtra(),
                LynxDialogFailLogger)
            // Requires the widget's context to be a FragmentActivity.
            lynxRankDialog?.show((context as FragmentActivity).supportFragmentManager, "VerticalRankDialog")
        }
    }

    // The dialog is told whether the entrance shows the KTV rank, as the global rank entrance does.
    private fun rankDialogExtra(): Map<String, Any> =
        mapOf(KEY_RANK_ENTRANCE_DISPLAY_KTV to (rankCtx.rankEntranceRepo.value.rankInfoSubject.value?.displayKtv ?: false))

    override fun onReleaseData() {
        Log.d("VerticalRankEntrance", "onUnload")
        // Ends the item subscription; the click listener and any running animators are left as
        // they are.
        disposables.dispose()
    }

    // Alternates between the two text views on every call
    private fun getCurrentTextView(): TextView =
        if (toggleCount++ % 2 == 0) textView1 else textView2
}
