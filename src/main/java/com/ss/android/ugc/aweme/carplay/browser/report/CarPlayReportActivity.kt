/*
 * Shows a report page for one video inside a car-play screen. onCreate reads the video and author
 * ids from the intent, sets up the title, back button and status view, then hosts a browser
 * fragment whose address carries both ids. All view lookups go through findCachedView, which
 * stores each result in a map shared by statusView and the two provider-backed properties.
 * finish() also opens the car-play main route when this activity is the task root.
 */
package com.ss.android.ugc.aweme.carplay.browser.report

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import app.browser.BrowserFragment as CarplayBrowserFragment
import carplay.report.ReportCloseListener
import carplay.report.ReportViewCallback
import app.core.base.common.shared.carplay.event.CarPlayFinishEvent
import app.settings.text.TitleProvider
import app.link.uri.RouterHub as Router
import app.common.util.CoroutineUtils
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe as m_2

class CarPlayReportActivity : AmeSSActivity() {

    /**
     * Both ids are assigned in onCreate before the empty check, and a missing extra becomes an
     * empty string.
     */
    lateinit var videoId : String
    lateinit var authorId : String
    /**
     * Created on the first lookup and maps a view id to its findViewById result. A stored null is
     * looked up again on the next call.
     */
    private var viewCache :HashMap<Int, View?>? = null

    /**
     * Goes through the cache on every read, and the cast throws if the layout has no view with
     * this id.
     */
    val statusView: DmtStatusView
        get() = findCachedView(R.id.status_view) as DmtStatusView

    private class TitleViewProvider(private val activity: CarPlayReportActivity): Function0<DmtTextView> {
        override fun invoke(): DmtTextView {
            return activity.findCachedView(R.id.tv_car_play_container_title) as DmtTextView
        }
    }
    /**
     * The provider casts the lookup to a non-null type, so the first read must come after
     * setContentView. In onCreate, it does.
     */
    private val  titleView: DmtTextView by CoroutineUtils.createLazy(TitleViewProvider(this))

    private class BackButtonProvider(private val activity: CarPlayReportActivity): Function0<FrameLayout> {
        override fun invoke(): FrameLayout {
            return activity.findCachedView(R.id.btn_car_play_setting_back) as FrameLayout
        }
    }
    private val backButton: FrameLayout by CoroutineUtils.createLazy(BackButtonProvider(this))

    override fun finish() {
        super.finish()
        when(isTaskRoot()) {
            true -> { // the task ends with this activity, so open the carplay main page
                Router.getRouter().open(this, "aweme://main/carplay/")
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carplay_report)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        titleView.text = TitleProvider.getTitle(13, this)
        backButton.setOnClickListener(ReportCloseListener(this))
        statusView.setBuilder(DmtStatusView.Builder.createDefault(this))


        videoId = intent.getStringExtra("id")?: ""
        authorId = intent.getStringExtra("authorId") ?: ""

        // An empty id or author finishes the activity and returns before the fragment is added.
        if(TextUtils.isEmpty(videoId) || TextUtils.isEmpty(authorId)) {
            finish()
            return
        }

        // Builds the fragment through the provider's invoke operator and attaches the callback
        // listener before the transaction is committed.
        with(ReportFragmentProvider()(videoId, authorId)) {
            this.setUserVisibleHint(true)
            this.listener = ReportViewCallback(this@CarPlayReportActivity)
            fragmentTransaction.replace(R.id.fl_car_play_setting_container, this, null)
        }

        // Only reached when both ids are non-empty.
        fragmentTransaction.commit()
    }

    private class ReportFragmentProvider{
        operator fun invoke(id: String, authorId: String): CarplayBrowserFragment {
            // Each id passes through Uri.encode, so characters such as '&' or spaces cannot split
            // the query string.
            return CarplayBrowserFragment.getFragment("https://report.example/falcon/fe_app_react/car_report/?object_id=${Uri.encode(id)}&owner_id=${Uri.encode(authorId)}&report_type=video")
        }
    }

    @m_2(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CarPlayFinishEvent) {
        // Stops unless the event asks to finish and isActive() returns true.
        if(!(event.shouldFinish && isActive())) {
            return
        }

        // The isFinishing check prevents a second finish(), which would also open the main route a
        // second time when this is the task root.
        if(event.shouldFinish && !isFinishing) {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // dispatch pending pre-draw callbacks once the activity is stopped
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            try {
                window.decorView.viewTreeObserver.dispatchOnPreDraw()
            } catch (e: Throwable) {
            }
        }
    }

    override fun configDefaultRigsterFlags(): Int {
        return 1
    }

    /**
     * For example, the first call with R.id.status_view runs findViewById and stores the view.
     * Later calls return the stored view without searching the hierarchy.
     */
    fun findCachedView(pId : Int) : View? {
        if(viewCache == null) {
            viewCache  = HashMap()
        }
        var result = viewCache!![pId]
        if(result == null) {
            result = findViewById<View>(pId)
            viewCache!![pId] = result
        }
        return result
    }


    companion object {
        @JvmStatic
        fun getStatusView(activity: CarPlayReportActivity) : DmtStatusView{
            return activity.statusView
        }
    }
}
