package live.interact.audience.seat

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import app.common.util.ToastUtils
import live.base.robust.link.LinkCrossRoomDataHolder
import g.a.a.b.a.r.callback.InteractAnchorService
import app.link.event.LinkLogger

/**
 * Click handler for a seat's accept control: it schedules adding the user as a member and puts the
 * seat into its loading state.
 */
class SeatAcceptClickListener(private val seatView: AudienceVideoWindow,
                              private val user: User?) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        // When an installed patch handles this method, PatchProxy reports it as supported and the
        // body below is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 18030).isSupported) return
        // A nonzero guestUserId means a cross-room guest is already set, so the click only shows a
        // toast and changes nothing.
        if (LinkCrossRoomDataHolder.getInstance().guestUserId != 0L) {
            ToastUtils.showResToast(R.string.garvinia_interact_audience_pk_reject)
            return
        }

        // The user is added as a member shortly after the click, on the main thread
        val timer = Observable.timer(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                    override fun accept(t: Long) {
                        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 18029).isSupported) return
                        user?.let {
                            // With a null user no member is added, yet logging and the loading
                            // state below still run.
                            InteractAnchorService.provider.getInstance()?.addMember(it);
                        }
                    }
                })

        // Registering the subscription with the seat lets the seat cancel the pending 300 ms timer
        // by clearing its disposables.
        seatView.compositeDisposable.add(timer)
        seatView.loading = true

        // A null user is logged with id 0 and isFollow false.
        LinkLogger.logAudiencePass(user?.id ?: 0L, "anchor", null, "seat",
                isFollow = user?.isFollowing ?: false)

        // Accept and close are hidden and the loading layout shown while the timer is pending.
        seatView.findViewById<TextView>(R.id.accept).visibility = View.INVISIBLE
        seatView.findViewById<LinearLayout>(R.id.loading).visibility = View.VISIBLE
        seatView.findViewById<ImageView>(R.id.close).visibility = View.INVISIBLE
        // Forwards the click to the seat's own listener, if set, passing the seat view instead of
        // the clicked view.
        seatView.clickListener?.onClick(seatView)
    }
}
