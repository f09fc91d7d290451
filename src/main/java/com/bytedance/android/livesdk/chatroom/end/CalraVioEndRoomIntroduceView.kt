/*
 * Shows the end-of-live introduction as a title, a description and a button stacked vertically,
 * filled from an EndInfoHolder. bindInfo checks the cases in a fixed order: end card, paid room,
 * reservation, then normal room. It fills the views for the first case that matches and returns
 * that case's name. The companion's setSubscribedState sets the button for the reservation case.
 * The disposables are cleared when the view leaves the window.
 */
package com.bytedance.android.livesdk.chatroom.end

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.live.end.EndInfoHolder
import app.live.end.OpenVideoClickListener
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class CalraVioEndRoomIntroduceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var liveEndFragmentInfo: EndInfoHolder? = null

    var disposable: Disposable? = null

    val disposables = CompositeDisposable()

    private val titleView = TextView(context)

    private val descView = TextView(context)

    private val buttonView = TextView(context)

    init {
        orientation = VERTICAL
        titleView.setTextColor(Color.WHITE)
        titleView.textSize = 15f
        descView.setTextColor(Color.LTGRAY)
        descView.textSize = 13f
        buttonView.setTextColor(Color.WHITE)
        buttonView.textSize = 14f
        addView(titleView)
        addView(descView)
        addView(buttonView)
    }

    /**
     * All three texts and the button's listener are reset first, so a reused view keeps nothing
     * from an earlier bind.
     */
    fun bindInfo(holder: EndInfoHolder): String {
        liveEndFragmentInfo = holder
        val info = holder.endInfo
        titleView.text = ""
        descView.text = ""
        buttonView.text = ""
        buttonView.setOnClickListener(null)
        val card = info.endCardInfo
        if (card != null) {
            titleView.text = card.title ?: ""
            buttonView.text = card.buttonText ?: ""
            return "activity_room"
        }
        // Example: with no end card and a paid room, the title becomes anchorInfo's countStr and
        // the call returns paid_room. The reservation and video checks are then never reached.
        val room = info.anchorInfo?.room
        if (room != null && room.isPaidLive) {
            titleView.text = info.anchorInfo?.countStr ?: ""
            return "paid_room"
        }
        val reservation = info.reservation
        if (reservation != null) {
            titleView.text = reservation.content ?: ""
            // isReserved == true makes a null value count as not subscribed.
            setSubscribedState(this, reservation.isReserved == true)
            return "announce_room"
        }
        // Only a non-empty itemId makes the whole view clickable. Without one, normal_room is
        // still returned, with the title left empty.
        val video = info.previewVideo
        if (video != null && !video.itemId.isNullOrEmpty()) {
            titleView.text = info.endReplayInfo?.replayHint ?: ""
            setOnClickListener(OpenVideoClickListener(this, video))
        }
        return "normal_room"
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear disposes what the composite holds but keeps it usable, so work added after the
        // view is attached again is still tracked.
        disposables.clear()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun setSubscribedState(view: CalraVioEndRoomIntroduceView, subscribed: Boolean) {
            view.buttonView.text = if (subscribed) "已订阅" else "订阅"
            view.buttonView.isSelected = subscribed
            view.buttonView.visibility = View.VISIBLE
        }
    }
}
