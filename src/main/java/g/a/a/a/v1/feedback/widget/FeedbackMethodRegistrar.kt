package g.a.a.a.v1.feedback.widget

import app.core.sdk.hybrid.container.bridge.BridgeManager
import app.core.sdk.hybrid.container.dialog.DialogManager
import com.bytedance.android.livesdk.feedback.light.LiveLightFeedbackWidget

/**
 * Registers no methods when the widget has no presenter or no options.
 */
class FeedbackMethodRegistrar(private val widget: LiveLightFeedbackWidget) : DialogManager.DialogManagerListener {
    override fun registerBridgeMethods(manager: BridgeManager) {
        // Each pair gives a method name and its handler.
        widget.presenter?.getFeedbackOptions()?.forEach { pair ->
            manager.registerMethod(pair.first, pair.second)
        }
    }

}
