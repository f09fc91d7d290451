/*
 * Reports an impression event each time the cast-screen clarity action sheet is shown. The clarity
 * is built the same way as in ClarityOptionSelectListener, so the show and click events carry
 * comparable values. Any of three PatchProxy checks can end the method before tracking: one on
 * this listener and two on the widget's hook.
 */
package app.live.castscreen

import com.bytedance.android.livesdk.castscreen.views.AbsCastScreenConnectWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.stats.EventTracker
import app.cast.screen.actionsheet.CastScreenActionSheet
import app.live.room.VsPlayerContext

/**
 * 清晰度面板显示监听器
 */
class ClarityPanelShowListener(private val widget: AbsCastScreenConnectWidget) : CastScreenActionSheet.VisibilityListener {
    
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    
    override fun onShow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 35449).isSupported) {
            return
        }
        // 上报清晰度面板展示
        if (PatchProxy.proxy(
                arrayOf<Any?>(widget),
                null,
                AbsCastScreenConnectWidget.changeQuickRedirect,
                true,
                35465
            ).isSupported
        ) {
            return
        }
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                widget,
                AbsCastScreenConnectWidget.changeQuickRedirect,
                false,
                35477
            ).isSupported
        ) {
            return
        }
        val params: HashMap<String, String> = LinkedHashMap()
        val playerContext = VsPlayerContext.findByCenter(widget.dataCenter)
        // Uses the video quality name in VS video mode and the live quality name otherwise; a
        // missing value becomes an empty string.
        val clarity = if (playerContext?.isVSVideo?.value == true) {
            widget.castScreenDataContext?.getCastScreenCurVideoQualityName()?.value ?: ""
        } else {
            widget.castScreenDataContext?.getCastScreenCurLiveQualityName()?.value ?: ""
        }
        params["vs_screen_clarity"] = widget.normalizeResolution(clarity)
        params["vs_is_from_cast_screen"] = "1"
        val dataCenter = widget.dataCenter
        // With no data center on the widget, the event is dropped rather than tracked.
        if (dataCenter != null) {
            EventTracker.of(dataCenter).track("screen_clarity_option_show", params)
        }
    }
    
    override fun onDismiss() {
        // 不需要处理
    }
}
