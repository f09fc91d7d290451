/*
 * Toolbar listener that shows or hides the commerce more button from a DataCenter flag, places an
 * externally supplied view into the button's icon frame, and opens a page fragment when tapped.
 * onLoad applies the flag once, stores the room, swaps the icon content, then subscribes;
 * onChanged reapplies later flag values, and onUnload drops the subscription.
 */
package app.room.commerce

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.common.util.common
import app.live.broadcast.toolbar.ToolbarItem2
import app.live.broadcast.toolbar.ToolbarManager2
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.interaction.PlayerInteractContext
import app.live.listeners.HostService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import org.json.JSONObject

class CommerceMoreWidget(var context: Context) : ToolbarManager3.ToolbarListener, Observer<KVData> {
    var room: Room? = null

    override fun onLoad(view: View, dataCenter: DataCenter) {
        // A missing key counts as hidden.
        val show = dataCenter["DATA_AUDIENCE_COMMERCE_MORE_SHOW", false]
        if (show) {
            ToolbarManager2.getInstance().show(moreButton)
        } else {
            ToolbarManager2.getInstance().hide(moreButton)
        }
        // Stored so onClick can require a room with an owner.
        room = common(dataCenter).room
        val moreView = getMoreView()
        if (moreView != null) {
            val icon = view.findViewById<FrameLayout>(R.id.icon)
            // Existing children are cleared first so the frame holds only the supplied view; when
            // no view is supplied the icon is left untouched.
            icon.removeAllViews()
            icon.addView(moreView)
        }
        dataCenter.observe("DATA_AUDIENCE_COMMERCE_MORE_SHOW", this, true)
    }

    override fun onChanged(kvData: KVData?) {
        when (kvData?.key) {
            "DATA_AUDIENCE_COMMERCE_MORE_SHOW" -> {
                // A null value is treated as false, which hides the button.
                val show = kvData?.getData(false) ?: false
                if (show) {
                    ToolbarManager2.getInstance().show(moreButton)
                } else {
                    ToolbarManager2.getInstance().hide(moreButton)
                }
            }
        }
    }

    override fun onClick(v: View) {
        // Taps do nothing unless the context can host fragments and both the room and its owner
        // are known.
        if (context is FragmentActivity && room != null && room!!.owner != null) {
            val service = GarviNiaSDKContext.getHostService() as HostService
            val commerceService = service.livePageView
            val params = JSONObject()
            params.put("entry_name", "commerce_in_more_audience")
            commerceService?.createFragment(context, params)
        }
    }

    override fun onUnload(view: View, dataCenter: DataCenter) {
        dataCenter.removeObserver(this)
    }

    private fun getMoreView(): View? {
        // A null at any step of this chain returns null, so onLoad keeps the existing icon.
        return PlayerInteractContext.getInstance()?.externalViewForButton?.value?.get(moreButton)?.invoke()
    }

    val moreButton: ToolbarItem2
        get() = ToolbarButton.COMMERCE_MORE.extended()


}
