/*
 * Inflates a layout that holds two container views and keeps references to both. It then loads an
 * entrance widget into one container and a camera container widget into the other. onCreateView
 * must run before onLoadWidgets: each container is filled only if it was found. A container that
 * is missing from the layout just skips its widget, with no error.
 */
package com.bytedance.android.livesdk.chatroom.vs.camera

import android.view.View
import android.view.ViewGroup
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.tetris.compat.ABSTetris
import com.bytedance.android.livesdk.chatroom.vs.widget.VSVisionContainerWidget
import com.bytedance.android.livesdk.chatroom.vs.widget.VSVisionEntranceWidget
import ui.layout.widget.ViewFactory

class VSVisionTetris : ABSTetris() {

    private var entranceContainer: ViewGroup? = null
    private var cameraContainer: ViewGroup? = null

    override fun onCreateView(inflater: ViewFactory): View {
        val rootView = inflater.inflateView(R.layout.garvinia_vs_vision_tetris_layout)

        entranceContainer = rootView.findViewById(R.id.vs_vision_entrance_container)
        cameraContainer = rootView.findViewById(R.id.vs_vision_tetris_camera_container)
        return rootView
    }

    override fun onLoadWidgets() {
        entranceContainer?.let {
            loadWidget(VSVisionEntranceWidget::class.java, it)
        }
        cameraContainer?.let {
            loadWidget(VSVisionContainerWidget::class.java, it)
        }
    }
}
