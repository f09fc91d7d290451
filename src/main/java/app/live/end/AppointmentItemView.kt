package app.live.end

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import app.events.EventBus
import g.a.a.a.b1.reserve.AppointmentEvent
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.reserve.IAppointmentService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Each item inflates its own layout and listens to appointment events until it is detached.
 */
class AppointmentItemView(context: Context, val itemHeight: Int) : FrameLayout(context) {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Both proxy checks run with different receivers, and with no patch installed the method
         * has no effect.
         */
        fun onLiveEvent(itemView: AppointmentItemView, appointmentEvent: AppointmentEvent) {
            if (PatchProxy.proxy(arrayOf<Any?>(itemView, appointmentEvent), null, changeQuickRedirect, true, 37484).isSupported) return
            if (PatchProxy.proxy(arrayOf<Any?>(appointmentEvent), itemView, changeQuickRedirect, false, 37486).isSupported) return
        }
    }

    var appointmentService = ServiceLocator.getService(IAppointmentService::class.java)
    var disposables: CompositeDisposable = CompositeDisposable()

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_appointment_item_vh_layout, this)
        // -1 is MATCH_PARENT, so the row fills the width and has a fixed height of itemHeight.
        layoutParams = MarginLayoutParams(-1, itemHeight)
        val disposable = EventBus.getInstance().observeMain(AppointmentEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 37480).isSupported) return@subscribe
                onLiveEvent(this@AppointmentItemView, it)
            }, RxTransformers.errorConsumer)
        // Added to disposables so that the subscription is cleared on detach and the detached view
        // does not keep receiving events.
        disposable?.let {
            disposables.add(it)
        }
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37488).isSupported) return
        super.onDetachedFromWindow()
        // clear() rather than dispose() keeps the container usable; reserve calls made after
        // reattach still pass it in.
        disposables.clear()
    }
}
