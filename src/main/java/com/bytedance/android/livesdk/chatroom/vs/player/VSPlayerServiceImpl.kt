/*
 * Hands out three player services for each DataCenter: progress, tip display and widget layer
 * control. Each is created lazily on first request, and the same instance comes back afterwards
 * for that key. Each kind lives in its own map keyed by the DataCenter's hash code, so all three
 * services for one DataCenter share a key. releaseService tears them down together. It resets the
 * controller's widgets and then drops all three entries, so a later provide call builds fresh
 * instances.
 */
package com.bytedance.android.livesdk.chatroom.vs.player

import androidx.annotation.Keep

import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSProgressService
import com.bytedance.ies.sdk.widgets.DataCenter

import app.widget.host.TipDisplayer
import app.widget.host.WidgetLayerController
import app.player.tips.service.DefaultTipService
import app.vs.playercontrol.VSPlayerViewControlService
import live.vsplayer.progress.ProgressServiceImpl
import app.logging.LogUtils

@Keep
open class VSPlayerServiceImpl : IVSPlayerService {

    companion object {
        const val TAG = "VSPlayerServiceImpl"

    }

    // Services are cached per DataCenter, keyed by its hash code
    private val mVSProgressServiceMap = mutableMapOf<Int, IVSProgressService?>()

    /**
     * Holds tip displayers per DataCenter hash; entries are added only by
     * provideVSPlayerTipService and removed only by releaseService.
     */
    private val mVSPlayerTipServiceMap = mutableMapOf<Int, TipDisplayer>()

    /**
     * Holds widget layer controllers per DataCenter hash; releaseService calls resetWidgets on an
     * entry before removing it.
     */
    private val mVSPlayerViewControlServiceMap = mutableMapOf<Int, WidgetLayerController>()

    override fun provideVSProgressService(dataCenter: DataCenter): IVSProgressService {
        run {
            var service = mVSProgressServiceMap[dataCenter.hashCode()]
            // The first call for a key creates and stores the service; every later call returns
            // that same instance until releaseService removes it.
            if (null == service) {
                service = ProgressServiceImpl()
                mVSProgressServiceMap[dataCenter.hashCode()] = service
                // The log carries the map size after insertion, so a second distinct DataCenter
                // reports size 2.
                LogUtils.warn(TAG, "create IVSProgressService for dataCenter:${dataCenter.hashCode()},now size:${mVSProgressServiceMap.size}")
            }
            return service
        }
    }

    override fun provideVSPlayerTipService(dataCenter: DataCenter): TipDisplayer {
        run {
            var service = mVSPlayerTipServiceMap[dataCenter.hashCode()]
            if (null == service) {
                service = DefaultTipService()
                mVSPlayerTipServiceMap[dataCenter.hashCode()] = service
                LogUtils.warn(TAG, "create IVSPlayerTipService for dataCenter:${dataCenter.hashCode()},now size:${mVSPlayerTipServiceMap.size}")
            }
            return service
        }
    }

    override fun provideVSPlayerViewControlService(dataCenter: DataCenter): WidgetLayerController {
        run {
            var service = mVSPlayerViewControlServiceMap[dataCenter.hashCode()]
            if (null == service) {
                service = VSPlayerViewControlService()
                mVSPlayerViewControlServiceMap[dataCenter.hashCode()] = service
                LogUtils.warn(TAG, "create IVSPlayerViewControlService for dataCenter:${dataCenter.hashCode()},now size:${mVSPlayerViewControlServiceMap.size}")
            }
            return service
        }
    }

    override fun releaseService(dataCenter: DataCenter) {
        if (null == dataCenter) {
            return
        }
        LogUtils.warn(TAG, "start do release for dataCenter:${dataCenter.hashCode()}")
        val key = dataCenter.hashCode()
        // The reset has to happen while the controller is still in the map, because the removal
        // below leaves nothing to reset. The safe call skips it when no controller was ever
        // created for this key.
        mVSPlayerViewControlServiceMap[key]?.resetWidgets()
        // Progress and tip services are dropped without any teardown call of their own.
        mVSProgressServiceMap.remove(key)
        mVSPlayerTipServiceMap.remove(key)
        mVSPlayerViewControlServiceMap.remove(key)
    }
}
