/*
 * Shows the camera area and reacts to the player context's camera list. A non-empty list stores
 * the cameras on the room's episode extra and sets hasMoreCameraInfo and toggleEvent to true. An
 * empty list instead loads the link-room sub-widget and sets both flags to false. onBind creates
 * the sub-widget and starts observing; onReleaseData stops observing, hides the views and unloads
 * the sub-widget, so bind must come before release.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import android.view.View
import androidx.lifecycle.Observer
import app.live.room.VsPlayerContext
import app.toolbar.registry.WidgetConfig
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdkapi.depend.model.live.episode.VSCameraInfo

@WidgetConfig(key = WidgetConfig.WidgetKey.PortraitCamera, type = WidgetConfig.AttachPosition.BOTTOM)
class VSVisionWidget : LiveRecyclableWidget(){

    /**
     * Set in onInit, while linkRoomWidget is set in onBind; reading either earlier throws.
     */
    lateinit var linkRoomContainer: View
    lateinit var linkRoomWidget: VSLinkRoomWidget



    val camerasObserver = object : Observer<List<VSCameraInfo>>{
        override fun onChanged(cameras: List<VSCameraInfo>?) {
            // A null list changes nothing, while any list, empty or not, makes both views visible.
            cameras?.let {
                containerView.visibility = View.VISIBLE
                contentView.visibility = View.VISIBLE
                if (it.isNotEmpty()){
                    VsPlayerContext.findByCenter(dataCenter)?.let { context ->
                        context.room.value.episodeExtra?.cameraInfos=cameras
                        context.hasMoreCameraInfo.value=true
                        context.toggleEvent.value=true

                    }

                }else{
                    enableLinkRoomWidget()
                    contentView.setOnClickListener(null)
                    VsPlayerContext.findByCenter(dataCenter)?.let { context ->
                        context.room.value.episodeExtra?.cameraInfos=cameras
                        context.hasMoreCameraInfo.value=false
                        context.toggleEvent.value=false
                    }
                }
            }

        }

    }


    override fun onInit(param: Array<out Any>?) {
        linkRoomContainer = findViewById(R.id.link_room_container)
        // The sub-widget manager is created once and reused while it is non-null.
        if (subWidgetManager == null) {
            subWidgetManager = widgetCallback.widgetManager.createSubWidgetManager()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_vs_camera_layout
    }

    override fun onBind(param: Array<out Any>?) {
        enableSubWidgetManager()
        // A fresh sub-widget is created on each bind.
        linkRoomWidget = VSLinkRoomWidget()
        VsPlayerContext.findByCenter(dataCenter)?.cameraInfoEvent?.observe(this,camerasObserver,true)
    }

    override fun onReleaseData() {
        VsPlayerContext.findByCenter(dataCenter)?.cameraInfoEvent?.removeObserver(camerasObserver)
        containerView.visibility = View.GONE
        contentView.visibility = View.GONE
        linkRoomContainer.visibility=View.GONE
        if (linkRoomWidget.alive){
            subWidgetManager?.unload(linkRoomWidget)
        }
    }
    private fun enableLinkRoomWidget(){
        // Loads only when the sub-widget is not alive and the room is VS live in non-vertical
        // video; the container is shown in every case.
        if (!linkRoomWidget.alive){
           VsPlayerContext.findByCenter(dataCenter)?.let {
               if (it.isVSLive.value && !it.isVerticalVideo.value) {
                   subWidgetManager?.load(R.id.link_room_container, linkRoomWidget)
               }
           }
        }
        linkRoomContainer.visibility=View.VISIBLE
    }
}
