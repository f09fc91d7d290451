package app.redpacket.rush

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.common.util.rx.addTo
import app.redpacket.RemainingTimeMapper
import app.redpacket.currentTime
import app.ui.util.IntervalTimer
import com.bytedance.android.live.profit.impl.R
import com.bytedance.android.live.profit.redpacket.RedPacketState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * The count-down of a red packet card (RedPacketDetailView puts
 * it into its count_down_container): while the packet is Waiting it shows the seconds left until
 * the packet opens and a ring that runs down over the wait; in any other state it is hidden.
 */
@SuppressLint("ViewConstructor")
internal class RedPacketCardView(
    private val viewModel: RedPacketRushViewModel,
    context: Context
) : FrameLayout(context) {

    private val disposables = CompositeDisposable()

    private val progressView: RedPacketProgressView

    private val countDownText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_red_packet_count_down_text_layout, this)
        progressView = RedPacketProgressView(context)
        findViewById<FrameLayout>(R.id.count_down_progress_container).addView(progressView)
        countDownText = findViewById(R.id.count_down_text)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disposables.clear()
        val info = viewModel.redPacket.state.info
        val waitMillis = (info.waitDuration * 1000L).coerceAtLeast(1L)
        // Ticks every second from now; the view shows the time left until availableAt.
        IntervalTimer.interval(0L, 1L, TimeUnit.SECONDS)
            .map { currentTime() }
            .map(RemainingTimeMapper(info.availableAt))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { left ->
                val millis = left.coerceAtLeast(0L)
                countDownText.text = context.getString(
                    R.string.garvinia_red_packet_count_down_long_text,
                    (millis + 999L) / 1000L
                )
                progressView.progress = millis.toFloat() / waitMillis
            }
            .addTo(disposables)
        viewModel.redPacket.observeState()
            .map { it.to }
            .startWith(viewModel.redPacket.state)
            .subscribe { state ->
                visibility = if (state is RedPacketState.Waiting) View.VISIBLE else View.GONE
            }
            .addTo(disposables)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
    }
}
