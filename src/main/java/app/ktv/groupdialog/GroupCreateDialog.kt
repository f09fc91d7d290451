/*
 * Shows a dialog whose one action creates a group: building the content logs a show event and
 * gives the access label a click listener, which logs a click, asks the shared view model to
 * create the group and closes the dialog. The title is set in onCreate so that the base class can
 * build its header from it.
 */
package app.ktv.groupdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.util.CoroutineUtils
import app.ktv.music.stats.KtvLogger
import com.bytedance.android.livesdk.ktvimpl.R
import ktv.viewmodel.KtvViewModel

class GroupCreateDialog : KtvBaseDialogFragment() {

    var accessView: TextView? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View? {
        container.setBackgroundResource(R.drawable.garvinia_ktv_dialog_fragment_main_bg)
        val root = inflater.inflate(
                R.layout.garvinia_ktv_group_create_dialog_fragment,
                container,
                false
        )
        // If the layout lacks this view, no text, show event or click handling is set up.
        accessView = root.findViewById(R.id.ktv_group_dialog_access)
        accessView?.let {
            it.text = "创建歌友群"
            KtvLogger.reportLiveEvent(
                    "livesdk_ktv_friends_group_create_icon_show",
                    CoroutineUtils.pairsToMap("page" to "interact_function")
            )
            it.setOnClickListener(
                    AccessClickListener(
                            it,
                            this
                    )
            )
        }
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.garvinia_ktv_dialog_with_status_bar)
        // This runs before the base onCreateView, so the header is built with this title.
        setTitle("歌友群")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class AccessClickListener(
            private val textView: TextView,
            private val fragment: GroupCreateDialog
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            KtvLogger.reportLiveEvent(
                    "livesdk_ktv_friends_group_create_click",
                    CoroutineUtils.pairsToMap("page" to "interact_function")
            )
            // The dismiss happens only inside this branch; if the view model chain is missing, the
            // safe calls skip the create call and the dialog still closes.
            textView.context?.let {
                KtvViewModel.getInstance()?.ktvGroupViewModel?.value?.createGroup(it, "interact_function")
                fragment.dismiss()
            }
        }
    }

    companion object

}
