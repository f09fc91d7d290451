/*
 * Panel entry that toggles the camera for one link. Its title and its icon are both read from
 * isCameraOpen(linkId) each time they are requested, so they always match the camera's current
 * state. While the camera is open they show the close-camera string and image, and otherwise the
 * open-camera ones. A click only forwards to the listener's onToggleCamera.
 */
package app.interact.panel

import android.view.View
import app.common.util.ResUtil
import app.link.camera.reply.InteractStateEditor
import app.link.camera.reply.SceneTag
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R

internal class CameraPanelItem(
    action: PanelActionListener,
    private val linkId: String,
    private val cameraManager: SceneTag,
) :
    PanelItem(action) {
    override fun getTitle(): String {
        val title: String
        if ((cameraManager as InteractStateEditor).isCameraOpen(linkId)) {
            title = ResUtil.getString(R.string.garvinia_interact_close_camera)
        } else {
            title = ResUtil.getString(R.string.garvinia_interact_open_camera)
        }
        return title
    }

    /**
     * There is no fixed icon resource; the image is set in bindIcon from the current camera state.
     */
    override fun getIconResId(): Int {
        return 0
    }

    override fun onItemClick(view: View) {
        action.onToggleCamera()
    }

    override fun bindIcon(view: HSImageView) {
        if ((cameraManager as InteractStateEditor).isCameraOpen(linkId)) {
            view.setActualImageResource(com.bytedance.android.live.renberex.R.drawable.garvinia_panel_item_close_camera)
        } else {
            view.setActualImageResource(com.bytedance.android.live.renberex.R.drawable.garvinia_panel_item_open_camera_enable)
        }
    }
}
