/*
 * Inflates one fixed-height appointment row at construction and fills it from an Appointment on
 * each bind call. Construction also subscribes to AppointmentEvent on the event bus and keeps that
 * subscription in disposables. onDetachedFromWindow clears that subscription. Each bind makes one
 * AppointmentClickListener, which handles clicks on both the row and its button. The subscriber,
 * onLiveEvent and onDetachedFromWindow first ask PatchProxy about the call, and return early when
 * it reports the call as supported.
 */
package app.live.end

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.live.base.model.Appointment
import com.bytedance.android.live.core.widget.HSImageView
import java.text.SimpleDateFormat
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

class AppointmentItemView(context: Context, val itemHeight: Int) : FrameLayout(context) {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun onLiveEvent(itemView: AppointmentItemView, appointmentEvent: AppointmentEvent) {
            if (PatchProxy.proxy(arrayOf<Any?>(itemView, appointmentEvent), null, changeQuickRedirect, true, 37484).isSupported) return
            if (PatchProxy.proxy(arrayOf<Any?>(appointmentEvent), itemView, changeQuickRedirect, false, 37486).isSupported) return
        }
    }

    var appointmentService = ServiceLocator.getService(IAppointmentService::class.java)
    var disposables: CompositeDisposable = CompositeDisposable()

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_appointment_item_vh_layout, this)
        // -1 is MATCH_PARENT, so the row takes its parent's width, while itemHeight is used as the
        // row height in pixels.
        layoutParams = MarginLayoutParams(-1, itemHeight)
        val disposable = EventBus.getInstance().observeMain(AppointmentEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 37480).isSupported) return@subscribe
                onLiveEvent(this@AppointmentItemView, it)
            }, RxTransformers.errorConsumer)
        disposable?.let {
            disposables.add(it)
        }
    }

    /**
     * Fills the row as the live-end widget's appointment list does: cover, title, subtitle, start
     * time and the button for the appointment's state (live, replay extracts, reserved, reserve).
     */
    fun bind(appointment: Appointment) {
        val cover = findViewById<HSImageView>(R.id.program_cover)
        val title = findViewById<TextView>(R.id.program_title)
        val subTitle = findViewById<TextView>(R.id.program_sub_title)
        val time = findViewById<TextView>(R.id.program_time)
        val button = findViewById<TextView>(R.id.program_button)
        val lottie = findViewById<LottieAnimationView>(R.id.live_lottie)
        // bind first resets everything the state branches below may change: the animation, the
        // button color, and the time's color, face and visibility. A second bind on this view
        // therefore keeps nothing from the first, and each branch overrides only what differs from
        // the plain reserve look.
        lottie.cancelAnimation()
        lottie.visibility = View.GONE
        (button.background as? GradientDrawable)?.setColor(ScreenUtils2.getColor3(R.color.garvinia_normal_btn_red_bg))
        time.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_white_50))
        time.typeface = Typeface.DEFAULT
        time.visibility = View.VISIBLE
        // With a null or empty cover URL, the image view is left untouched and keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(appointment.coverImgUrl)) {
            ImageLoader.showUrl(cover, appointment.coverImgUrl ?: "")
        }
        if (!TextUtils.isEmpty(appointment.subTitle)) {
            subTitle.text = appointment.subTitle
            subTitle.visibility = View.VISIBLE
        } else {
            subTitle.visibility = View.GONE
        }
        title.text = appointment.title
        // dueStartTime must parse as a Long. SimpleDateFormat reads that number as epoch
        // milliseconds and prints hours and minutes in the default time zone, e.g. "0" prints
        // 00:00 only where the offset is zero.
        if (!TextUtils.isEmpty(appointment.dueStartTime)) {
            time.text = String.format(ScreenUtils2.getString(R.string.garvinia_start_time),
                SimpleDateFormat("HH:mm").format(appointment.dueStartTime?.toLong()))
        } else {
            time.text = ""
        }
        // The branches are tried in order, so the first match wins. A living appointment that is
        // also reserved shows the live button. A reserved appointment with replay extracts shows
        // the extracts button.
        if (appointment.isLiving) {
            button.text = ScreenUtils2.getString(R.string.garvinia_open_live)
            lottie.playAnimation()
            lottie.visibility = View.VISIBLE
            // While live, the start time is replaced by the living label in a fixed color and bold
            // face. The reset at the top restores both on the next bind.
            time.text = ScreenUtils2.getString(R.string.garvinia_living)
            time.setTextColor(Color.parseColor("#E6ED3495"))
            time.typeface = Typeface.DEFAULT_BOLD
        } else if (appointment.liveExtractsMap != null && !appointment.liveExtractsMap.isEmpty()) {
            button.text = ScreenUtils2.getString(R.string.garvinia_open_fragments)
            (button.background as? GradientDrawable)?.setColor(ScreenUtils2.getColor3(R.color.garvinia_std_bg_1))
            // Hidden for replays. The reset at the top makes it visible again for the other
            // states.
            time.visibility = View.GONE
        } else if (appointment.isReserved) {
            button.text = ScreenUtils2.getString(R.string.garvinia_has_reserved)
            (button.background as? GradientDrawable)?.setColor(ScreenUtils2.getColor3(R.color.garvinia_std_bg_1))
        } else {
            button.text = ScreenUtils2.getString(R.string.garvinia_reserve)
        }
        // A new listener is made on each bind, so clicks always carry the appointment bound last.
        val clickListener = AppointmentClickListener(this, appointment, button)
        setOnClickListener(clickListener)
        button.setOnClickListener(clickListener)
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 37488).isSupported) return
        super.onDetachedFromWindow()
        // Disposes the subscription taken in init, so AppointmentEvent deliveries stop reaching
        // this view after detach.
        disposables.clear()
    }
}
