/*
 * Feeds the cast device picker list. submitList compares each incoming list with the cached one,
 * position by position, using isSameDevice. It forwards only changed lists to ListAdapter, and
 * only while listDone is false; each forwarded list also signals the data center and logs a scan
 * success. DeviceViewHolder reads the adapter's current selectedDevice to pick the highlighted
 * look and to decide whether a row is clickable. clear() skips the comparison and empties the
 * shown list directly.
 */
package app.live.castscreen

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cast.player.CastDevice
import app.cast.screen.ScreenProjectionLogger
import app.common.util.ResUtil
import app.logging.LogUtils
import app.monitor.ErrorReporter
import app.util3.AdapterPatchHolder
import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.Logger
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

/**
 * 投屏设备列表适配器
 */
class CastDeviceListAdapter(val dataCenter: DataCenter?, var selectedDevice: CastDevice?, mShowFrom: String)
    : ListAdapter<CastDevice, RecyclerView.ViewHolder>(CastScreenItemDiffCallback()) {
    /**
     * Holds the last list passed to submitList or clear. It is updated even when listDone blocks
     * display, so it can be ahead of what ListAdapter shows.
     */
    private var deviceList: List<CastDevice>? = null// 缓存数据源
    /**
     * Set from outside. Once true, changed lists are still cached but are no longer submitted,
     * logged or signalled.
     */
    var listDone = false
    private var showFrom = mShowFrom

    fun clear() {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35531)
        if (result.isSupported) {
            return
        }
        // Pushes an empty list straight to ListAdapter, skipping the listDone check, the log and
        // the show signal. The cache becomes empty rather than null, so a later null list counts
        // as changed.
        deviceList = ArrayList()
        super.submitList(deviceList)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val result = PatchProxy.proxy(arrayOf<Any>(holder, position), this, changeQuickRedirect, false, 35532)
        if (result.isSupported) {
            return
        }
        // Every holder here comes from onCreateViewHolder, which only builds DeviceViewHolder.
        val device = this.getItem(position)
        (holder as DeviceViewHolder).bind(device)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A patch on AdapterPatchHolder takes precedence over this adapter's own hook. Its holder
        // is returned as is, without the parent check below.
        val hookResult = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this,
            AdapterPatchHolder.changeQuickRedirect, false, 135350)
        if (hookResult.isSupported) {
            return hookResult.result as RecyclerView.ViewHolder
        }
        val result = PatchProxy.proxy(arrayOf<Any>(parent, viewType), this, changeQuickRedirect, false, 35538)
        val holder: RecyclerView.ViewHolder = if (result.isSupported) {
            result.result as DeviceViewHolder
        } else {
            // Inflated with attachToRoot false because RecyclerView attaches item views itself.
            // The check below logs and reports if the view still arrives with a parent.
            val view: View = LiveUtils.inflaterFrom(parent, "parent").inflate(R.layout.garvinia_layout_cast_screen_item,
                parent, false)
            DeviceViewHolder(view, this)
        }
        // 新建的 itemView 若已挂在父布局上，记录并上报
        try {
            if (holder.itemView.parent != null) {
                val message = "onCreateViewHolder getParent() != null crash hook," + " holder " + holder.javaClass.name +
                        " parent " + parent.javaClass.name + " viewType " + viewType
                Logger.w("findViewHolderCrash", message)
                ErrorReporter.report(message)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            // Failures in the diagnostics are printed and swallowed, so the holder is still
            // returned.
            e.printStackTrace()
        }
        return holder
    }

    override fun submitList(devices: List<CastDevice>?) {
        val result = PatchProxy.proxy(arrayOf<Any?>(devices), this, changeQuickRedirect, false, 35537)
        if (result.isSupported) {
            return
        }
        LogUtils.info("LiveLeboPlayController_UI", "submitList: list(" + devices?.size + ") done(" + listDone + ')')
        // True means the same devices in the same order. The cache is replaced only when the lists
        // differ.
        val unchanged = compareLists(deviceList, devices)
        if (!unchanged) {
            deviceList = devices
            // Example: with listDone true, a new 3-device list replaces the cache while the screen
            // keeps the old list. A later identical list is then ignored as unchanged.
            if (!listDone) {
                notifyDeviceListShow()
                ScreenProjectionLogger.instance.logScanSuccess(dataCenter, showFrom)
                super.submitList(deviceList)
            }
        }
    }

    private fun notifyDeviceListShow() {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 35539)
        if (result.isSupported) {
            return
        }
        if (dataCenter != null) {
            dataCenter.put("cast_screen_device_list_show", null)
        }
    }

    private fun compareLists(oldList: List<CastDevice>?, newList: List<CastDevice>?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(oldList, newList), this, changeQuickRedirect, false, 35535)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Both null, or equal by ==, count as unchanged. Exactly one null, or different sizes,
        // count as changed.
        if (oldList == null && newList == null) {
            return true
        }
        if (oldList == newList) {
            return true
        }
        if (oldList == null || newList == null) {
            return false
        }
        if (oldList.size != newList.size) {
            return false
        }
        val length = oldList.size
        // The check goes by position, so [A, B] against [B, A] counts as changed even though the
        // devices are the same.
        for (i in 0 until length) {
            val item = oldList[i]
            val newItem = newList[i]
            if (!compareItem(item, newItem)) {
                return false
            }
        }
        return true
    }

    private fun compareItem(item: CastDevice?, newItem: CastDevice?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(item, newItem), this, changeQuickRedirect, false, 35534)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A null entry matches only another null. Otherwise identity is decided by
        // CastDevice.isSameDevice, not by equals.
        return if (item == null && newItem == null) {
            true
        } else if (item == null || newItem == null) {
            false
        } else {
            item.isSameDevice(newItem)
        }
    }

    class DeviceViewHolder(itemView: View, val adapter: CastDeviceListAdapter) : RecyclerView.ViewHolder(itemView) {
        private val iconView: ImageView = itemView.findViewById<View>(R.id.tv_device_icon) as ImageView
        private val nameView: TextView = itemView.findViewById<View>(R.id.tv_device_name) as TextView
        private val selectedView: ImageView = itemView.findViewById<View>(R.id.tv_device_selected) as ImageView

        fun bind(device: CastDevice) {
            val result = PatchProxy.proxy(arrayOf<Any>(device), this, changeQuickRedirect, false, 35529)
            if (result.isSupported) {
                return
            }
            // enable stays false only for the selected row, so clicking the current device does
            // nothing.
            var enable = false
            val selectedDevice = adapter.selectedDevice
            // The check runs at bind time, so a change to selectedDevice shows only after the rows
            // are rebound.
            if (selectedDevice != null && selectedDevice.isSameDevice(device)) {
                nameView.text = device.getName()
                nameView.setTextColor(ResUtil.getColor(R.color.garvinia_cast_screen_device_item_selected))
                iconView.setImageResource(R.drawable.garvinia_cast_screen_device_item_selected_icon)
                selectedView.visibility = View.VISIBLE
            } else {
                nameView.text = device.getName()
                nameView.setTextColor(ResUtil.getColor(R.color.garvinia_cast_screen_white_90))
                iconView.setImageResource(R.drawable.garvinia_cast_screen_device_item_icon)
                selectedView.visibility = View.GONE
                enable = true
            }
            if (enable) {
                itemView.setOnClickListener(DeviceSelectClickListener(this, device))
            } else {
                // Cleared explicitly because holders are recycled. A row reused for the selected
                // device would otherwise keep the listener from its earlier binding.
                itemView.setOnClickListener(null)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
