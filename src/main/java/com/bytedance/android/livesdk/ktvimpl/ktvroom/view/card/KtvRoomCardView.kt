/*
 * A floating guide card for a KTV room: it scales in to list the user's own ordered songs or to
 * hint their next song, then hides itself five seconds later. It also hides when the right-side
 * commerce or promotion cards change. bindData connects the presenter, its data-center keys and
 * the component streams. These feed updateSongList, showNextSongHint and onChanged, which all end
 * in setCardVisible. The view is its own LifecycleOwner: STARTED on attach and DESTROYED on
 * detach, when its subscriptions, the timer and the data-center observer are released.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.PathInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import app.common.util.ResUtil
import app.common.util.StateMachine
import app.common.util.rx.RxUtils
import com.bytedance.android.livesdk.ktvimpl.R
import app.ktv.conflict.KtvComponent
import app.ktv.music.stats.KtvLogger
import app.ktv.config.isOwnSong
import com.bytedance.android.livesdk.ktvimpl.ktvroom.viewmodel.KtvRoomLyricsStateMachineConfig
import app.ktv.challenge.view.KtvRoomPresenter
import app.ktv.room.card.CardHideAnimationListener
import app.ktv.room.card.CardCloseAction
import app.ktv.room.card.CardHintDismissAction
import app.ktv.room.card.CardListConsumer
import app.ktv.room.card.CardListRefreshConsumer
import app.ktv.room.card.CardStateObserver
import app.ui.util.debounceClick
import app.live.message.AccompanimentSong
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.ttlive_view_ktv_room_card.view.*

class KtvRoomCardView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?
) : FrameLayout(context, attr, 0), LifecycleOwner, Observer<KVData> {

    // Backs getLifecycle, so presenter.observeTransition in bindData is tied to this view's
    // attachment rather than to an activity.
    private val lifecycleRegistry = LifecycleRegistry(this)
    // Holds the component stream subscriptions made in bindData until the view detaches.
    private val disposables = CompositeDisposable()
    var viewModel: KtvRoomPresenter? = null
        private set
    // The pending five-second auto-hide; each show replaces it.
    private var timerDisposable: Disposable? = null

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.markState(Lifecycle.State.STARTED)
    }

    // Hides the card with no list or hint only while a commerce card is showing and one of the two
    // right-side keys changes. A null kv or a null viewModel does nothing.
    override fun onChanged(kv: KVData?) {
        if (viewModel?.isCommerceCardShowing ?: false &&
            (kv?.key == "data_bottom_right_state" ||
                    kv?.key == "data_promotion_right_card_container_show")
        ) {
            setCardVisible(false, false)
        }
    }

    override fun onDetachedFromWindow() {
        // Releases everything that bindData and shows set up, so no stream, timer or data-center
        // callback reaches a detached view.
        disposables.clear()
        lifecycleRegistry.markState(Lifecycle.State.DESTROYED)
        timerDisposable?.dispose()
        viewModel?.dataCenter?.removeObserver(this)
        super.onDetachedFromWindow()
    }

    init {
        setBackgroundResource(R.drawable.garvinia_bg_ktv_room_guide_card_view)
        View.inflate(context, R.layout.garvinia_view_ktv_room_card, this)

    }

    var isAnimating = false
    // Either flag means show and both false means hide. A show is dropped while a commerce card is
    // showing; with no viewModel yet, that check passes. Showing reports the card width, scales in
    // only from a non-visible state, and restarts the timer. Hiding scales out only if currently
    // visible. The child view swap below runs in every case.
    fun setCardVisible(isListShow: Boolean, isHintShow: Boolean) {
        if ((isListShow || isHintShow) && viewModel?.isCommerceCardShowing == true) {
            return
        }
        if (isListShow || isHintShow) {
            KtvComponent.getInstance()?.ktvCardViewSizeChanged2?.send(
                ResUtil.getDimensionInt(
                R.dimen.garvinia_ktv_room_card_width))
            // A repeated show while already visible skips the animation and only swaps content and
            // resets the timer.
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
                // Scales from 6% to full size, pivoting on the bottom-right corner (pivot 1,1
                // relative to self).
                val scaleAnimation =
                    ScaleAnimation(
                        0.06f, 1.0f, 0.06f, 1.0f, Animation.RELATIVE_TO_SELF,
                        1f, Animation.RELATIVE_TO_SELF, 1f
                    )
                scaleAnimation.interpolator = PathInterpolator(0.66f, 0f, 0.34f, 1f)
                scaleAnimation!!.duration = 350
                // fillAfter keeps the final full-size frame after the animation ends.
                scaleAnimation!!.fillAfter = true
                startAnimation(scaleAnimation)
            }
            // Cancels the earlier countdown so only the latest show's timer hides the card: shows
            // at 0 s and 3 s hide it at 8 s, not 5 s.
            timerDisposable?.apply {
                if (!isDisposed) {
                    timerDisposable?.dispose()
                }
            }
            // hide the card again after 5 seconds
            val ob: Observable<Long> = Observable.timer(5, TimeUnit.SECONDS)
            // When the timer fires, it hides the card through onCardStateChanged(false, false).
            timerDisposable = RxUtils.applySchedulers(ob)
                .subscribe(Consumer {
                    onCardStateChanged(false, false)
                })
            listener?.onShow()
        } else if (visibility == View.VISIBLE) {
            // Shrinks both axes to zero toward the bottom-right corner; end-of-animation handling
            // is done by CardHideAnimationListener with this view.
            val scaleAnimation =
                ScaleAnimation(
                    1f, 0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF,
                    1f, Animation.RELATIVE_TO_SELF, 1f
                )
            scaleAnimation.interpolator = PathInterpolator(0.66f, 0f, 0.34f, 1f)
            scaleAnimation!!.duration = 350

            scaleAnimation!!.setAnimationListener(CardHideAnimationListener(this))
            startAnimation(scaleAnimation)
            listener?.onHide()
        }
        // If both flags are true, the hint block runs last, so the hint is what stays visible.
        if (isListShow) {
            KtvLogger.reportGuideCard(viewModel?.dataCenter, "song_guide_card")
            card_list.visibility = View.VISIBLE
            card_hint_container.visibility = View.GONE
        }
        if (isHintShow) {
            card_list.visibility = View.GONE
            card_hint_container.visibility = View.VISIBLE
        }
    }


    fun updateSongList(panels: List<AccompanimentSong>) {
        // Only own, non-local songs are listed, while the full list is passed for row numbering. A
        // real list change shows the card with the updated list.
        panels.filter { isOwnSong(it.music) && !it.isLocal }.also {
            // The card shows only when the list view reports true from its update.
            if (card_list.updateSongList(it, panels)) {
                setCardVisible(true, false)
            }
        }
    }

    // Acts only on transitions into Preparing whose current music is the user's own; the title
    // falls back to an empty string.
    fun showNextSongHint(state: StateMachine.Transition.Valid<KtvRoomLyricsStateMachineConfig.State, *, *>?) {
        if (state?.toState is KtvRoomLyricsStateMachineConfig.State.Preparing) {
            // The is-check above guarantees both that state is non-null and that this cast
            // succeeds.
            val preparingState = state?.toState as KtvRoomLyricsStateMachineConfig.State.Preparing
            val next = preparingState.currentMusic
            if (isOwnSong(next.music)) {
                card_hint_container.setRelevantLiveSongTitle(next?.music?.mTitle ?: "")
                KtvLogger.reportGuideCard(viewModel?.dataCenter, "sing_guide_card")
                setCardVisible(false, true)
            }
        }
    }

    /**
     * Binds the card to the room's presenter: it hides when the right-side cards change, lists the
     * user's ordered songs, hints the user's next song, and its hint and list open the room dialog.
     */
    fun bindData(presenter: KtvRoomPresenter) {
        viewModel = presenter
        // Both keys are handled by onChanged; the observer is removed in onDetachedFromWindow.
        presenter.dataCenter.observe("data_bottom_right_state", this)
            .observe("data_promotion_right_card_container_show", this)
        // With no component instance, neither the song list nor the singer stream is subscribed.
        KtvComponent.getInstance()?.let { component ->
            disposables.add(component.ktvRoomSelectedMusicList2.asObservable().subscribe(CardListConsumer(this)))
            disposables.add(component.currentUserIsSinger.asObservable().subscribe(CardListRefreshConsumer(this)))
        }
        presenter.observeTransition(this, CardStateObserver<Any>(this))
        card_hint_container.setOnClickListener(debounceClick(onClick = CardHintDismissAction(this)))
        card_list.setShowDialogAction(CardCloseAction(this))
    }

    /** The card's child view of [id] (the hint container or the song list). */
    fun findCachedView(id: Int): View? = findViewById(id)

    /** Whether the first guide card may show: for a viewer (not the anchor) with no song of their own ordered. */
    fun shouldShowFirstGuideCard(): Boolean {
        val presenter = viewModel ?: return false
        if (presenter.isAnchor()) return false
        // A missing list counts as empty, so a viewer qualifies before any list has arrived.
        return KtvComponent.getInstance()?.ktvRoomSelectedMusicList2?.value.orEmpty().none { isOwnSong(it.music) }
    }

    /** Set once the link guide has shown on this card. */
    var linkGuideShown = false

    // Entry point used by the auto-hide timer; same behaviour as setCardVisible.
    fun onCardStateChanged(isListShow: Boolean, isHintShow: Boolean) {
        setCardVisible(isListShow, isHintShow)
    }

    // Within this class only onShow and onHide are called, from setCardVisible.
    var listener: CardListener? = null
    var isExpanded = false
    var hasPendingHide = false

    interface CardListener {
        fun onShow()
        fun onHide()
        fun onExpandChanged(isExpand: Boolean)
        fun onRefresh()
    }
}
