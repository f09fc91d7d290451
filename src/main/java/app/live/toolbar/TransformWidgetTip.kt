/*
 * Shows a one-time tip popup for the transform widget, anchored to a view, and exposes helpers
 * that dismiss it and related popups and report events. show returns at once when anchorView is
 * null. Otherwise it checks and then sets a per-account preference keyed by secUid, so each
 * account sees the tip once. It starts a five-second timer tied to the activity lifecycle that
 * dismisses the tip, then builds and shows the popup. The companion functions let static callers
 * reach the private helpers.
 */
package app.live.toolbar

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.live.popup.CountDownFactory
import app.common.util.rx.AutoDisposeHelper
import app.core.ServiceLocator
import app.live.room.prefs.transformWidgetFoldPopupShown
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

@SuppressLint("InflateParams")
class TransformWidgetTip(val context: Context) {

    /**
     * Holds the popup built by show. dismissTip closes it and nulls the field, so a later dismiss
     * does nothing.
     */
    private var tipPopup: CountDownFactory? = null
    private val disposables = CompositeDisposable()
    private var extraTask: CountDownFactory? = null
    private var timerTask: CountDownFactory? = null
    private var widgetTask: CountDownFactory? = null
    private var overlayTask: CountDownFactory? = null
    private var exitTask: CountDownFactory? = null
    private var entryTask: CountDownFactory? = null
    private var firstTime = true
    private var anchorView: View? = null
    private var dataCenter: DataCenter? = null

    /**
     * Each clear helper dismisses its popup if one exists and then nulls the field, so repeated
     * calls are harmless.
     */
    private fun clearTimerTask() {
        timerTask?.dismiss()
        timerTask = null
    }

    private fun clearOverlayTask() {
        overlayTask?.dismiss()
        overlayTask = null
    }

    private fun clearWidgetTask() {
        widgetTask?.dismiss()
        widgetTask = null
    }

    private fun clearExitTask() {
        exitTask?.dismiss()
        exitTask = null
    }

    /**
     * Every event goes out with page live_take_detail and category live_take, plus the caller's
     * extra params.
     */
    private fun reportEvent(type: String, extraParams: Map<String, String>) {
        EventTracker.getInstance()
            .sendLog(
                type,
                extraParams,
                EventParams().apply {
                    this.eventPage = "live_take_detail"
                    this.category = "live_take"
                },
                Room::class.java
            )
    }

    fun show() {
        val anchorView = anchorView ?: return
        val localUserId = ServiceLocator.getService(IUserService::class.java).user().currentUser.secUid
        // the tip is shown only once per account
        if (transformWidgetFoldPopupShown(localUserId).value) return
        // Marked before the popup is built, so the tip will not show again for this account even
        // if building or showing it fails.
        transformWidgetFoldPopupShown(localUserId).value = true
        // The timer result is delivered on the main thread and disposed with the activity. The
        // context must be a FragmentActivity, or this cast throws ClassCastException.
        val disposable = Single
            .timer(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind(context as FragmentActivity))
            .subscribe { dismissTip() }
        disposables.add(disposable)

        val view = LayoutInflater.from(context).inflate(R.layout.garvinia_view_transform_widget_tip, null)
        (view.findViewById<View>(R.id.tv_content) as TextView).setText(R.string.garvinia_transform_widget_tip)
        // Tapping the tip closes it early. When the timer fires later, it finds tipPopup null and
        // does nothing.
        view.setOnClickListener {
            dismissTip()
        }
        // 添加tip
        tipPopup = CountDownFactory
            .create(context)
            .setView(view)
            .setFocusable(true)
            .setCancelable(true)
            .build()
        // The popup was assigned just above, so the non-null assertion holds.
        tipPopup!!.show(
            anchorView,
            1,
            4,
            0,
            -4
        )
    }

    private fun dismissTip() {
        tipPopup?.dismiss()
        tipPopup = null
    }

    /**
     * dismissOverlay forwards to clearOverlayTask and clearTask forwards to clearTimerTask. The
     * other three forward to the helpers of the same name.
     */
    companion object {
        @JvmStatic
        fun dismissTip(tip: TransformWidgetTip) = tip.dismissTip()

        @JvmStatic
        fun reportEvent(tip: TransformWidgetTip, type: String, extraParams: Map<String, String>) = tip.reportEvent(type, extraParams)

        @JvmStatic
        fun dismissOverlay(tip: TransformWidgetTip) = tip.clearOverlayTask()

        @JvmStatic
        fun clearWidgetTask(tip: TransformWidgetTip) = tip.clearWidgetTask()

        @JvmStatic
        fun clearTask(tip: TransformWidgetTip) = tip.clearTimerTask()
    }
}
