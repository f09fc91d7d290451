/*
 * Shows and hides a paid-live ticket sale card in a room widget, driven by the card stream of the
 * room's ticket sale manager. On bind it observes the manager and subscribes to that manager's
 * card stream through withLatest. Each emitted Optional either inflates a new card or fades out
 * the current one. Showing always calls removeCard first, so the container holds at most one card
 * from this widget, and both paths write the visibility flag "data_paid_live_ticket_card_show" to
 * the data center. Subscriptions are collected in a CompositeDisposable that is created in onBind
 * and disposed in onReleaseData after the card is removed.
 */
package com.bytedance.android.livesdk.chatroom.paidlive

import android.view.LayoutInflater
import android.view.ViewGroup
import app.live.message.RoomTicketMessage
import app.live.ticketsale.TempWatchCardView
import app.live.ticketsale.TempWatchCardView.TempWatchCardListener
import app.live.ticketsale.TicketSaleCardAnimatorListener
import app.live.ticketsale.TicketSaleDataSource
import app.state.rx.withLatest
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class PaidLiveTicketSaleCardWidget : RoomRecyclableWidget(), TempWatchCardListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var cardContainer: ViewGroup? = null
    private var ticketCard: TempWatchCardView? = null

    private var disposables: CompositeDisposable? = null

    override fun onFallbackRequested(cardInfo: RoomTicketMessage) {
        // Returns early when PatchProxy reports the call as supported. Otherwise nothing follows
        // the check, so a fallback request is ignored.
        if (PatchProxy.proxy(
                arrayOf<Any>(cardInfo), this, changeQuickRedirect, false, 39224
            ).isSupported
        ) {
            return
        }
    }

    override fun onCloseClicked(cardInfo: RoomTicketMessage) {
        if (PatchProxy.proxy(
                arrayOf<Any>(cardInfo), this, changeQuickRedirect, false, 39222
            ).isSupported
        ) {
            return
        }
        // Closing does not touch the view directly; it only asks the data source, if one exists,
        // to refresh.
        getTicketSaleDataSource()?.refresh()
    }

    private fun getTicketSaleDataSource(): TicketSaleDataSource? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39214)
        if (result.isSupported) {
            return result.result as TicketSaleDataSource?
        }
        // Yields null when the view model, the manager or its value is missing, or when that value
        // is not a TicketSaleDataSource.
        return roomViewModel?.paidLiveTicketSaleManager?.value as? TicketSaleDataSource
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_view_paid_live_ticket_card
    }

    override fun onInit(args: Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 39218).isSupported) {
            return
        }
        // Looked up once at init; if it is null, the addView and removeView calls below do
        // nothing.
        cardContainer = findViewById(R.id.fl_card_container) as ViewGroup?
    }

    override fun onBind(args: Array<Any?>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(args), this, changeQuickRedirect, false, 39219).isSupported) {
            return
        }
        // Created fresh on each bind; onReleaseData disposes it, which ends every subscription
        // added below.
        disposables = CompositeDisposable()
        // Every value the manager emits starts another card-stream subscription, and all of them
        // are kept until release.
        roomViewModel?.paidLiveTicketSaleManager?.observe { manager ->
            val dataSource = manager as? TicketSaleDataSource
            dataSource?.getCardStream()?.withLatest()?.subscribe { cardInfo ->
                val cardMessage = cardInfo.orElse(null) as RoomTicketMessage?
                if (cardMessage != null) {
                    // A present message replaces any current card, and an empty Optional fades it
                    // out.
                    showTicketCard(cardMessage)
                } else {
                    hideTicketCard()
                }
            }?.let { addDisposable(it) }
        }
    }

    private fun showTicketCard(cardData: RoomTicketMessage) {
        if (PatchProxy.proxy(
                arrayOf<Any>(cardData), this, changeQuickRedirect, false, 39211
            ).isSupported
        ) {
            return
        }
        // Clears the previous card first so an earlier view and its animation never stay in the
        // container.
        removeCard()
        // Inflated with attachToRoot false so the view can be wrapped in TempWatchCardView before
        // it is added below.
        val cardView = LayoutInflater.from(context).inflate(
            R.layout.garvinia_item_paid_live_ticket_card,
            cardContainer, false
        )
        ticketCard = TempWatchCardView(cardData, cardView, this)
        cardContainer?.addView(ticketCard?.cardView)
        dataCenter?.put("data_paid_live_ticket_card_show", true)
    }

    // Fades the card out; the listener takes care of removing it afterwards.
    private fun hideTicketCard() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 39223
            ).isSupported
        ) {
            return
        }
        // Fades alpha to 0 over 200 ms while the view stays in the container. The animator
        // listener receives this widget.
        ticketCard?.cardView?.animate()?.alpha(0f)?.setDuration(200L)
            ?.setListener(TicketSaleCardAnimatorListener(this))
    }

    private fun addDisposable(disposable: Disposable): Boolean? {
        val result = PatchProxy.proxy(arrayOf<Any>(disposable), this, changeQuickRedirect, false, 39213)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        // Returns null before onBind has created the composite, and in that case the disposable is
        // not tracked.
        return disposables?.add(disposable)
    }

    fun removeCard() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 39221
            ).isSupported
        ) {
            return
        }
        // Clears the listener before cancelling, so the cancel does not reach
        // TicketSaleCardAnimatorListener's cancel or end callbacks.
        ticketCard?.let { card ->
            card.cardView?.let { cardView ->
                cardView.animate()?.let { animator ->
                    animator.setListener(null)
                    animator.cancel()
                }
            }
        }
        ticketCard?.cardView?.let { cardView ->
            cardContainer?.removeView(cardView)
        }
        ticketCard?.onDestroy()
        ticketCard = null
        // Written even when no card existed, so the flag ends up false after every removal.
        dataCenter?.put("data_paid_live_ticket_card_show", false)
    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, changeQuickRedirect, false, 39220
            ).isSupported
        ) {
            return
        }
        // Removes the card before disposing so that no stream emission can re-add it during
        // teardown.
        removeCard()
        disposables?.dispose()
    }
}
