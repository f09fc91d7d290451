/*
 * Handles a tap on a device row in the cast device list. The device is marked connected, then
 * published to the adapter's data center under "action_show_device" for observers of that key.
 */
package app.live.castscreen

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.cast.player.CastDevice

/**
 * 选择设备的点击监听器
 */
class DeviceSelectClickListener(
    private val parentHolder: CastDeviceListAdapter.DeviceViewHolder,
    private val device: CastDevice
) : View.OnClickListener {
    
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 35527).isSupported) {
            return
        }
        device.setConnected(true)
        
        // If the holder has no adapter or the adapter has no data center, the device stays marked
        // connected but nothing is published.
        val eventDataCenter = parentHolder.adapter?.dataCenter
        eventDataCenter?.put("action_show_device", device)
    }
}
