/*
 * When the JS bridge manager is set up, registers each name and handler pair from the widget
 * presenter's feedback options. If there is no presenter or no options, nothing is registered.
 */
package g.a.a.a.v1.feedback.widget

import app.accessibility.core.bridge.JsBridgeManager
import app.platform.hybrid.core.api.container.DialogManager
import com.bytedance.android.livesdk.feedback.light.LiveLightFeedbackWidget

class FeedbackMethodRegistrar(private val widget: LiveLightFeedbackWidget) : DialogManager.DialogManagerListener {
    override fun register(manager: JsBridgeManager) {
        widget.presenter?.getFeedbackOptions()?.forEach { pair ->
            manager.registerMethod(pair.first, pair.second)
        }
    }

}
