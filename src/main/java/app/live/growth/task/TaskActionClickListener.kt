/*
 * Click listener for the task question icon: it passes the widget's context and the task's scheme
 * URL to the action handler found through ServiceLocator.
 */
package app.live.growth.task

import android.view.View
import com.bytedance.android.livesdk.gift.platform.core.ui.growth.LiveGrowthTaskWidget
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import app.core.ServiceLocator
import app.live.model3.TaskInfo

/**
 * 问号按钮点击, 交给 ILiveActionHandler 处理任务的 scheme.
 */
internal class TaskActionClickListener(
    private val widget: LiveGrowthTaskWidget,
    private val event: TaskInfo.TaskDisplay
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The handler is looked up again on every click rather than kept in a field.
        ServiceLocator.getService(ILiveActionHandler::class.java)
            .handle(widget.context, event.schemeUrl)
    }
}
