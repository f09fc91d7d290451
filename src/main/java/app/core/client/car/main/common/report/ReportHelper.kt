package app.core.client.car.main.common.report

import androidx.fragment.app.FragmentActivity
import app.carplay.report.AdShowEvent
import app.carplay.report.ReportEventObserver
import app.carplay.report.ReportOptions2
import app.carplay.report.ReportRequest
import app.carplay.report.ReportResultObserver
import app.carplay.report.ReportViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference

/**
 * Keeps the activity that the report flow opens its page from: the feed card's more menu binds
 * it right before it asks for the report page, and the handler of that request reads it.
 */
object ReportHelper {
    private var activityRef: WeakReference<FragmentActivity>? = null
    private var observedRef: WeakReference<FragmentActivity>? = null

    @JvmStatic
    fun bindActivity(activity: FragmentActivity) {
        activityRef = WeakReference(activity)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /** The bound activity while it is alive, else null. */
    @JvmStatic
    val activity: FragmentActivity?
        get() = activityRef?.get()

    /**
     * A video's report asked for from the feed card (show type 0): the activity's report view
     * model starts on the video's reasons and report request, and the activity's report page
     * (ReportEventObserver) and result toasts (ReportResultObserver) follow it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AdShowEvent) {
        val activity = activity ?: return
        val aweme = event.aweme ?: return
        if (event.showType != 0) return
        val viewModel = ReportViewModel.get(activity)
        val request = ReportRequest(aweme.aid ?: "", aweme.author?.uid ?: aweme.authorUid ?: "", event.eventType ?: "", event.pageViewName ?: "")
        viewModel.start(ReportOptions2.defaultOptions, request, event.showType)
        if (observedRef?.get() !== activity) {
            observedRef = WeakReference(activity)
            viewModel.stateHolder.observe(activity, ReportEventObserver(activity))
            viewModel.stateLive.observe(activity, ReportResultObserver(activity))
        }
    }
}
