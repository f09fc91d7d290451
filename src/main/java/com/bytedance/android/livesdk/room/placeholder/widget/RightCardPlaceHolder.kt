/*
 * On bind, the placeholder records its class name in the data center. When the room view model's
 * isMergeValvoDor is set, it hides its container while the interactive component is shown and
 * reveals it when hidden. On release it clears the room's placeholder list and passes each cached
 * wrapper to removeWidget. It then empties the cache before the base release.
 */
package com.bytedance.android.livesdk.room.placeholder.widget

import androidx.lifecycle.Observer
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import widget.rightcard.RightCardWidgetWrapper
import app.live.room.LiveRoomViewModel
import app.live.room.VsPlayerContext
import live.player.listener.PlayerLifecycleListener
import com.bytedance.ies.sdk.widgets.KVData

class RightCardPlaceHolder : SingleViewPlaceHolder(), Observer<KVData> {
    val cache = HashMap<PlayerLifecycleListener, RightCardWidgetWrapper>()

    override fun onBind(args: Array<out Any>) {
        if (!alive) return
        super.onBind(args)
        dataCenter.put("cmd_specific_widget_loaded", RightCardPlaceHolder::class.java.name)

        val liveRoomViewModel = LiveRoomViewModel.getOrCreate(dataCenter) ?: return
        if (!liveRoomViewModel.isMergeValvoDor) return
        dataCenter.observe("data_live_interactive_component_show", this@RightCardPlaceHolder, false)
    }

    override fun onReleaseData() {
        val context = VsPlayerContext.findByCenter(dataCenter)
        context?.roomPlaceHolders?.value?.clear()
        // removeWidget acts only on the wrapper that is currentWidget, so other cached wrappers
        // are not detached here; they are just dropped from the cache.
        for (widgetWrapper in cache.values) {
            removeWidget(widgetWrapper)
        }
        cache.clear()
        super.onReleaseData()
    }

    override fun onChanged(t: KVData?) {
        if (t == null) {
            return
        }
        when (t.key) {
            "data_live_interactive_component_show" -> {
                // Data that is not a Boolean is ignored and leaves visibility unchanged.
                val isShow = t.data as? Boolean ?: return
                if (isShow) {
                    containerView?.setVisibilityGone()
                } else {
                    containerView?.setVisibilityVisible()
                }
            }
        }
    }
}
