/*
 * Receives load callbacks for the light feedback widget's hybrid container and logs each stage
 * with the room id. The fallback and error callbacks log and then defer to the base class. A
 * successful load hands the widget's current hybrid card back to it through setHybridCard, and a
 * load failure only logs.
 */
package g.a.a.a.v1.feedback.widget

import android.view.View
import app.feedback.light2.EventLogger
import app.common.util.room
import app.logging.LogUtils
import app.view.BaseWebViewClient
import com.bytedance.android.livesdk.feedback.light.LiveLightFeedbackWidget

class LightFeedbackLynxCallback(private val widget: LiveLightFeedbackWidget) : BaseWebViewClient() {

    override fun tryRecover(code: Int, errorMessage: String): Boolean {
        EventLogger.create()
            .page("LiveLightFeedbackWidget")
            .message("initLynxContainer---onFallback")
            .addAll(
                "roomId" to widget.dataCenter?.room()?.idStr
            ).log()
        // The base class result decides whether recovery is tried; this override only adds the log
        // event.
        return super.tryRecover(code, errorMessage)
    }

    override fun showError(code: Int, errorMessage: String) {
        EventLogger.create()
            .page("LiveLightFeedbackWidget")
            .message("initLynxContainer---onInnerFallback")
            .addAll(
                "roomId" to widget.dataCenter?.room()?.idStr
            ).log()
        super.showError(code, errorMessage)
    }

    override fun setChecked(view: View?, firstLoad: Boolean) {
        // Writes only a local log line; no event is sent and the base behaviour is not called.
        LogUtils.info("LiveLightFeedbackWidget", "onLynxLoadStart")
    }

    override fun onLoadSuccess(view: View?) {
        EventLogger.create()
            .page("LiveLightFeedbackWidget")
            .message("initLynxContainer---onLoadSuccess")
            .addAll(
                "roomId" to widget.dataCenter?.room()?.idStr
            ).log()

        LogUtils.info("LiveLightFeedbackWidget", "onLynxLoadSuccess")

        // Skipped when the widget has no hybrid card yet.
        widget.hybridCard?.let {
            widget.setHybridCard(it)
        }
    }

    override fun bindText(view: View?, errorCode: String?, detailMsg: String?) {
        EventLogger.create()
            .page("LiveLightFeedbackWidget")
            .message("initLynxContainer---onLoadFail")
            .addAll(
                "roomId" to widget.dataCenter?.room()?.idStr
            ).log()

        LogUtils.error("LiveLightFeedbackWidget", "the light feedback lynx load fail" + widget.dataCenter.room().idStr)
    }
}
