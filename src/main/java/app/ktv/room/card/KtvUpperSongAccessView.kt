/*
 * Panel view that shows how many songs are selected and switches between the select-song and
 * tuning panels. Clicks are handled by listeners built with this view. Component streams feed
 * consumers that are also built with this view. Their subscriptions sit in one composite, which is
 * cleared on detach and remade on the next attach while it is empty. postSongSelect sends the
 * open-dialog event through the same component.
 */
package app.ktv.room.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.util.rx.RxUtils
import app.ktv.conflict.KtvComponent
import app.ktv.groupinvite.KtvRoomDialogFragment
import com.bytedance.android.livesdk.ktvimpl.R
import io.reactivex.disposables.CompositeDisposable

/**
 * Inflates its own layout and wires the select, mic and tuning buttons. Subscriptions are made
 * only when a KtvComponent instance exists at construction or attach time.
 */
class KtvUpperSongAccessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttrs) {

    /**
     * Holds both component subscriptions, and its size also serves as the marker for whether the
     * view is subscribed.
     */
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Lookup cache keyed by view id. A null result is not kept, because getOrPut treats a stored
     * null as missing and searches again.
     */
    private val cachedViews = mutableMapOf<Int, View?>()
    private val maxDisplayCount = 99

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_layout_ktv_room_upper_song_access, this)

        findViewCached<ConstraintLayout>(R.id.ktv_song_control_panel_select_song)
            ?.setOnClickListener(LiveSongSeatClickListener(this))

        findViewCached<ImageView>(R.id.iv_ktv_song_control_panel_turning_mic)
            ?.setOnClickListener(LiveSongSeatTapListener(this))

        findViewCached<ImageView>(R.id.iv_ktv_song_control_panel_turning)
            ?.setOnClickListener(ToneTuningSeatClickListener(this))

        // Without a component nothing is subscribed, so the song count and singer state do not
        // update from streams until an attach finds one.
        subscribeToComponent()
    }

    private fun subscribeToComponent() {
        val ktvComponent = KtvComponent.getInstance()
        if (ktvComponent != null) {
            ktvComponent.ktvRoomSelectedMusicList2.asObservable()
                .subscribe(ItemCountConsumer(this))
                .let { RxUtils.addTo(it, mCompositeDisposable) }

            ktvComponent.currentUserIsSinger.asObservable()
                .subscribe(BooleanStateConsumer(this))
                .let { RxUtils.addTo(it, mCompositeDisposable) }
        }
    }

    fun postSongSelect(reason: String, isFromHint: Boolean) {
        KtvComponent.getInstance()?.openKtvRoomDialogEvent2?.send(KtvRoomDialogFragment.OpenInfo(reason, isFromHint))
    }

    fun updateTurningVisibility(isSing: Boolean) {
        findViewCached<ConstraintLayout>(R.id.ktv_song_control_panel_select_song)?.visibility = if (isSing) View.GONE else View.VISIBLE
        findViewCached<ConstraintLayout>(R.id.ktv_song_control_panel_turning)?.visibility = if (isSing) View.VISIBLE else View.GONE
    }

    fun updateSongNum(size: Int) {
        if (size > 0) {
            // Counts above the cap are shortened, so 150 shows as 99+ while 99 shows as 99.
            val tvSongNumText = if (size <= maxDisplayCount) size.toString() else "${maxDisplayCount}+"
            findViewCached<TextView>(R.id.ktv_song_control_panel_song_num)?.visibility = View.VISIBLE
            findViewCached<TextView>(R.id.ktv_song_control_panel_song_num)?.text = tvSongNumText
        } else {
            // A count of zero or below resets the text to 0 and hides the badge.
            findViewCached<TextView>(R.id.ktv_song_control_panel_song_num)?.text = "0"
            findViewCached<TextView>(R.id.ktv_song_control_panel_song_num)?.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // An empty composite means either that init found no component or that a detach cleared
        // it. This check keeps an attach right after a successful init from subscribing twice.
        if (mCompositeDisposable.size() == 0) {
            subscribeToComponent()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes the subscriptions but leaves the composite usable, so the next attach can
        // add new ones.
        mCompositeDisposable.clear()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T? {
        // The cast is unchecked, so the caller's type must match the view found by that id.
        return cachedViews.getOrPut(id) { findViewById(id) } as T?
    }
}
