// Stand-in for the hybrid-container SDK's pop-up fragment (bullet.popup.PopupManager): a bottom-sheet
// dialog fragment opened for a schema with its pop-up config and listener. The SDK's kit renders the
// page into it; with no kit engine in the app it shows an empty container of the config's size.
// Pop-ups in view are kept in a process-wide list (addController/getControllers).
package bullet.popup

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import bullet.model.popup.PopupListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

open class PopupManager(
    val act: Activity,
    val config: BulletPopUpConfig,
    val listener: PopupListener?
) : BottomSheetDialogFragment() {

    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    /** The id of the page the pop-up shows, null while none. */
    open val reactId: String?
        get() = null

    /** Hands a page event to the pop-up's page; nothing runs a page in this stand-in. */
    open fun sendEvent(name: String, params: JSONObject) {}

    fun setOnBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
        bottomSheetCallback = callback
    }

    override fun onStart() {
        super.onStart()
        val callback = bottomSheetCallback ?: return
        (dialog as? BottomSheetDialog)?.behavior?.addBottomSheetCallback(callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = FrameLayout(act)
        val height = if (config.height > 0) config.height else ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        controllers.remove(this)
    }

    companion object {
        private val controllers = CopyOnWriteArrayList<PopupManager>()

        @JvmStatic
        fun addController(popup: PopupManager) {
            controllers.add(popup)
        }

        @JvmStatic
        fun getControllers(): List<PopupManager> = controllers
    }
}
