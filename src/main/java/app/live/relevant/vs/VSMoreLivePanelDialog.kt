/*
 * Shows a panel dialog of linked rooms that fills the screen width and most of its height. It
 * opens only when created through newInstance, which stores the context and data center. Once the
 * view exists, VSMoreLivePanelWidget is loaded into the layout's container slot through a
 * WidgetManager fed with that data center. If the stored context is not a FragmentActivity, the
 * dialog closes instead.
 */
package app.live.relevant.vs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dialog.AdaptiveDialogFragment
import app.ui.util.ScreenUtil
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.vs.linkedroom.VSMoreLivePanelWidget
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.Widget
import com.bytedance.ies.sdk.widgets.WidgetManager

class VSMoreLivePanelDialog : AdaptiveDialogFragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            // The height is a fixed fraction of the system screen height, truncated toward zero: a
            // 1920 px screen gives 1638 px.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (ScreenUtil.getSystemScreenHeight() * 0.85333335f).toInt())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.garvinia_layout_vs_more_dialog, container, false)
        containerView = root?.findViewById(R.id.container)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This reads the field set by newInstance, not the host; when it is null, nothing loads.
        if (context is FragmentActivity) {
            loadWidget(getWidget())
        } else {
            dismissSafely()
        }
    }

    /** Closes the dialog unless it is already gone; state loss is allowed, as the page may be stopping. */
    private fun dismissSafely() {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    private fun loadWidget(widget: Widget) {
        WidgetManager.of(this, view).apply {
            // The data center is handed over before load, so it is already in place when the
            // widget loads.
            setDataCenter(dataCenter)
            load(R.id.container, widget)
        }
    }

    private fun getWidget(): Widget {
        // The callback holds this dialog.
        return VSMoreLivePanelWidget(VSMoreLivePanelCallback(this))
    }

    var containerView: View? = null
    @JvmField
    var context: Context? = null
    /**
     * This stays null unless newInstance sets it.
     */
    var dataCenter: DataCenter? = null

    companion object {
        /** The linked-room list dialog of the room in [dataCenter], shown from [context] (LinkedRoomEntryView). */
        @JvmStatic
        fun newInstance(context: Context, dataCenter: DataCenter): VSMoreLivePanelDialog =
            VSMoreLivePanelDialog().also {
                it.context = context
                it.dataCenter = dataCenter
            }
    }
}
