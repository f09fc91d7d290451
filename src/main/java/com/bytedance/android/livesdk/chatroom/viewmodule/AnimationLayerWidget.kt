/*
 * Finds the animation layer view and shares it with the room view model. It also hides the layer
 * during clear-screen mode. onInit must run before onBind, because onBind publishes the view that
 * onInit found and subscribes to the clear-screen key. onReleaseData drops that subscription.
 * Incoming events are routed by key to the visibility handler.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.view.View
import androidx.lifecycle.Observer
import app.common.util.room
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.widget.AnimationLayer
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData

class AnimationLayerWidget : LiveRecyclableWidget(), Observer<KVData> {

    private var animationLayer: AnimationLayer? = null

    override fun onInit(vararg args: Any?) {
        animationLayer = containerView.findViewById(R.id.animation_layer)
    }

    override fun onBind(vararg args: Any?) {
        // If getOrCreate returns null for this data center and room id, the layer is simply not
        // published.
        LiveRoomViewModel.getOrCreate(dataCenter, dataCenter.room().id)?.let { it.animationLayer.value = animationLayer }
        dataCenter.observe("cmd_live_clear_screen_notify", this)
    }

    override fun onReleaseData() {
        dataCenter.removeObserver(this)
    }

    override fun getLayoutId(): Int = R.layout.garvinia_layout_animation_layer

    override fun onChanged(event: KVData?) {
        val data = event ?: return
        when (data.key) {
            "cmd_live_clear_screen_notify" -> onClearScreenChanged(data)
        }
    }

    // The layer is hidden while the screen is cleared and shown again afterwards.
    private fun onClearScreenChanged(data: KVData) {
        // Nothing changes unless the setting is on and the payload is a Boolean. A payload of true
        // gives GONE and false gives VISIBLE.
        if (LiveConfigSettingKeys.LIVE_CLEAR_SCREEN_OPTIMIZE_ENABLE.value && data.getData<Any>() is Boolean) {
            // The Boolean type check above means the payload read here is non-null.
            UIUtils.setViewVisibility(animationLayer, if (data.getData<Boolean>()!!) View.GONE else View.VISIBLE)
        }
    }
}
