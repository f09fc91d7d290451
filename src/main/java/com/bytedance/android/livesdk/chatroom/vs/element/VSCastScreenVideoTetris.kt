/*
 * Hosts the cast screen connect widget in its own inflated layout and loads that widget at most
 * once, with castScreenConnected guarding showCastScreenConnect. onLoadWidgets always calls
 * showCastScreenConnect. When the vsCastScreenOpt setting is on, it first observes
 * action_show_device on the layer's data center. onChanged then shows the widget and writes the
 * device back under the same key, but only while no widget is loaded yet. onDestroy disposes the
 * disposable container after the base teardown.
 */
package com.bytedance.android.livesdk.chatroom.vs.element

import androidx.lifecycle.Observer
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.core.tetris.layer.core.tetris.LiveTetris
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.view.CastScreenVideoConnectWidget
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import ui.layout.widget.ViewFactory
import app.cast.player.CastDevice
import app.live.castscreen.CastScreenViewModel
import app.live.vs.layer.LayerContext
import io.reactivex.disposables.CompositeDisposable

class VSCastScreenVideoTetris : LiveTetris<LayerContext>(), Observer<KVData> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var castScreenVideoConnectContainer : ViewGroup
    /**
     * Set once the widget is loaded and never cleared, so later show calls return early.
     */
    private var castScreenConnected = false

    private var disposables: CompositeDisposable =
        CompositeDisposable()
    /**
     * Assigned only when the opt setting is on; otherwise it stays null and the put in onChanged
     * is skipped.
     */
    private var liveDataCenter: DataCenter? =null


    override fun onChanged(data: KVData?) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 48789).isSupported) {
            return
        }

        // Keys other than action_show_device, and a null event, fall through with no effect.
        when (data?.key) {
            "action_show_device" -> if (!castScreenConnected) {
                showCastScreenConnect()
                // showCastScreenConnect sets the flag before this put, so if the put notifies this
                // observer again the branch is not re-entered; a payload that is not a CastDevice
                // is stored as null.
                liveDataCenter?.put("action_show_device", data?.data as? CastDevice)
            }
        }

    }

    override fun onDestroy() {

        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48790).isSupported) {
            return
        }

        super.onDestroy()
        disposables.dispose()
    }

    override fun onCreateView(inflater: ViewFactory): View {
        val result = PatchProxy.proxy(arrayOf(inflater), this, changeQuickRedirect, false, 48788)
        if (result.isSupported) {
            return result.result as View
        }

        val view = inflater.inflateView(R.layout.garvinia_tetris_cast_screen)
        castScreenVideoConnectContainer = view.findViewById(R.id.cast_screen_connect)


        return view
    }

    override fun onLoadWidgets() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48786).isSupported) {
            return
        }
        // A new container replaces the one created with the field on each load.
        disposables = CompositeDisposable()
        if (LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value.vsCastScreenOpt) {
            liveDataCenter = layerContext ?.dataCenter

            // Subscribed before showCastScreenConnect runs below, so an event delivered during
            // observe still finds the flag false.
            liveDataCenter?.observe("action_show_device", this)


            // The current cast screen mode is read, but the connect widget is loaded either way.
            CastScreenViewModel.getForDataCenter(liveDataCenter)?.castScreenMode?.value

            showCastScreenConnect()
        }
        else {
            showCastScreenConnect()
        }

    }

    fun showCastScreenConnect() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48787).isSupported) {
            return
        }

        if (castScreenConnected) return
        loadWidget(
            CastScreenVideoConnectWidget::class.java,
            castScreenVideoConnectContainer,
            false
        )
        castScreenConnected = true
    }



}
