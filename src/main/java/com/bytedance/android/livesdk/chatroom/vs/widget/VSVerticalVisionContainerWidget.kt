/*
 * Hosts a bottom-attached camera-selection panel. onBind loads the camera sub-widget and starts
 * observing the player context's camera list. Each non-null list is forwarded to the camera
 * presenter along with the selected camera id. A non-empty list shows the container and logs a
 * panel-show event; an empty list hides it. The link-room sub-widget is created on bind but is
 * loaded into its container only on a camera update that finds it not alive, after which
 * deferLinkRoom is called. onReleaseData hides the panel, detaches the observer and unloads both
 * sub-widgets.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import android.view.View
import androidx.lifecycle.Observer
import app.live.room.VsPlayerContext
import app.toolbar.registry.WidgetConfig
import app.live.stats.EventTracker
import live.util2.LiveUtils
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSCameraInfo

@WidgetConfig(
    key = WidgetConfig.WidgetKey.VerticalVersion,
    type = WidgetConfig.AttachPosition.BOTTOM
)
class VSVerticalVisionContainerWidget : LiveRecyclableWidget() {
    private lateinit var contentView: View
    private var linkRoomWidget: VSVisionLinkRoomWidget? = null
    private var cameraWidget: VSCameraWidget = VSCameraWidget()
    /**
     * Null emissions are ignored. An empty list hides the container first and is still passed to
     * updateCameraList, so the presenter also receives the empty list.
     */
    private val cameraInfoObserver = object : Observer<List<VSCameraInfo>> {
        override fun onChanged(it: List<VSCameraInfo>?) {
            if (it != null) {
                if (it.isNotEmpty()) {
                    updateCameraList(it)
                } else {
                    containerView.visibility = View.GONE
                    updateCameraList(it)
                }
            }
        }
    }

    override fun onInit(vararg args: Any?) {
        enableSubWidgetManager()
        contentView = findViewById(R.id.vs_version_content_view)
    }

    /**
     * Each bind creates new sub-widget instances, replacing the ones unloaded by the previous
     * onReleaseData.
     */
    override fun onBind(vararg args: Any?) {
        enableSubWidgetManager()
        cameraWidget = VSCameraWidget()
        linkRoomWidget = VSVisionLinkRoomWidget()
        subWidgetManager.load(
            R.id.vs_version_camera_container,
            cameraWidget,
            false
        )
        // observeForever is not tied to a lifecycle, so the removeObserver call in onReleaseData
        // is the only thing that detaches this observer.
        getVsViewModel()?.cameraInfoEvent?.observeForever(cameraInfoObserver, true)
    }

    override fun onReleaseData() {
        containerView.visibility = View.GONE
        getVsViewModel()?.cameraInfoEvent?.removeObserver(cameraInfoObserver)
        subWidgetManager.unload(cameraWidget)
        subWidgetManager.unload(linkRoomWidget)
    }

    private fun updateCameraList(cameraList: List<VSCameraInfo>) {
        if (cameraList.isNotEmpty()) {
            // This runs on every non-empty update, so the show event is logged each time the list
            // changes, not just once.
            containerView.visibility = View.VISIBLE
            // 上报“选机”面板展示
            EventTracker.of(dataCenter)
                .track(
                    "relevant_live_panel_show",
                    mapOf("tab_name" to "more_machine")
                )
        }

        // The presenter is told only when a room is present. If cameraId holds null, the room
        // episode's defaultCameraId is sent as the selection instead.
        val room: Room? = VsPlayerContext.findByCenter(dataCenter)?.room?.value
        if (room != null) {
            cameraWidget.getPresenter()?.onCameraListReady(
                cameraList,
                VsPlayerContext.findByCenter(dataCenter)?.cameraId?.value ?: room.episodeExtra.defaultCameraId
            )
        }
        // This check is false when linkRoomWidget is null, so nothing is loaded before onBind
        // creates the widget.
        if (linkRoomWidget?.alive == false) {
            subWidgetManager.load(
                R.id.vs_version_link_room_container,
                linkRoomWidget,
                false
            )
            linkRoomWidget?.deferLinkRoom()
        }
    }

    override fun getLayoutId(): Int = R.layout.garvinia_vs_vertical_vision_layout

    private fun getVsViewModel(): VsPlayerContext? = VsPlayerContext.findByCenter(dataCenter)

}
