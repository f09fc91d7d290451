/*
 * Handles taps on the room's heat border. It returns early when the patch proxy takes over the
 * call or when the room view is eligible for clean-screen mode. Otherwise it reads the ordering
 * user of the current song from the controller's state and builds the URL from the heat-rank
 * config.
 */
package app.ktv.room.ui

import android.util.Log
import android.view.View
import app.ktv.challenge.view.KtvRoomPresenter
import app.logging.LogUtils
import app.common.util.ScreenUtils2
import app.core.ServiceManager
import app.live.room.SchemaUrlUtils
import app.ktv.config.KtvConfigs
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 热度边框点击监听器
 *
 * 功能：在热度配置的 schema 上拼接 singer_id，并交由 ILiveActionHandler 处理
 */
class SingHotSchemeClickListener(@JvmField val roomView: KtvSingRoomView) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        // When the proxy reports the call as supported, nothing below runs.
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 78877).isSupported) {
            return
        }

        if (roomView.isCleanScreenModeEligible) {
            LogUtils.error("KtvRoomView", "rejected openRoomSingHotBorder for new clean mode")
            return
        }

        val controller = roomView.ktvController
        // The schema is built only when a controller exists and its own proxy check reports
        // unsupported; otherwise the tap does nothing.
        if (controller != null &&
            !PatchProxy.proxy(arrayOf<Any>(), controller, KtvRoomPresenter.changeQuickRedirect, false, 79408).isSupported
        ) {
            // A missing link anywhere from the music to the user leaves the singer null, without
            // throwing.
            val singer = controller.currentState().currentMusic?.songDetail?.orderInfo?.userInfo
            val schema = KtvConfigs.getSingingHotRankConfig()?.singleSchema
            // 无歌手时拼接的是字符串 "null"
            val singerId = singer?.userId.toString()
            val schemaUrl = SchemaUrlUtils.appendParams(schema, mutableMapOf("singer_id" to singerId))
            LogUtils.info(
                "garvinia_ktv",
                "schemaUrl:$schemaUrl, invoke class :${KtvRoomPresenter::class.java.simpleName}"
            )
            Log.d("onSingHotClick", schemaUrl)
            // Dispatch uses the context from ScreenUtils2, not the clicked view's context.
            ServiceManager.getService(ILiveActionHandler::class.java).handle(ScreenUtils2.getContext(), schemaUrl)
        }
    }
}
