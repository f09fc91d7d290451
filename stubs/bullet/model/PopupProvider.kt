// Stand-in for the hybrid-container SDK's pop-up provider service: opens a schema as a pop-up and
// lists the pop-ups shown, and gives the views a pop-up is built of.
package bullet.model

import android.content.Context
import android.net.Uri
import android.widget.FrameLayout
import bullet.popup.PopupManager
import sdk.web.hybrid.bullet.service.api.popup.PopupConfig

interface PopupProvider {
    fun getPopupView(context: Context): PageView?

    fun getContentView(context: Context): ViewFactory?

    fun getMaskLayoutParams(): FrameLayout.LayoutParams?

    fun getPopupLayoutParams(): FrameLayout.LayoutParams?

    fun openSchema(context: Context, schema: Uri, config: PopupConfig): Boolean

    fun getPopups(): List<PopupManager>
}
