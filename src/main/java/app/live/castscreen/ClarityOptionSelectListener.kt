/*
 * Handles a choice in the cast-screen clarity action sheet: it closes the sheet, passes the chosen
 * item to the widget, then reports a click event with the current clarity. The clarity comes from
 * the widget's cast-screen data context, using the video quality name in VS video mode and the
 * live quality name otherwise.
 */
package app.live.castscreen

import com.bytedance.android.livesdk.castscreen.views.AbsCastScreenConnectWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.stats.EventTracker
import app.cast.screen.actionsheet.CastScreenActionSheet
import app.live.room.VsPlayerContext

/**
 * 选择清晰度选项监听器
 */
class ClarityOptionSelectListener(
    private val widget: AbsCastScreenConnectWidget,
    private val dialog: CastScreenActionSheet
) : CastScreenActionSheet.OnItemClickListener {
    
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    
    override fun onItemClick(item: CastScreenActionSheet.ActionItem?) {
        if (PatchProxy.proxy(arrayOf<Any?>(item), this, changeQuickRedirect, false, 35448).isSupported) {
            return
        }
        dialog.dismiss()
        // Expects a non-null item. The sheet is already dismissed before the widget receives the
        // item.
        widget.onActionItemSelected(item!!)
        // 上报清晰度选项点击
        if (PatchProxy.proxy(
                arrayOf<Any?>(widget),
                null,
                AbsCastScreenConnectWidget.changeQuickRedirect,
                true,
                35479
            ).isSupported
        ) {
            return
        }
        // Like the check above, a patch result here skips only the tracking; dismissal and
        // selection have already happened.
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                widget,
                AbsCastScreenConnectWidget.changeQuickRedirect,
                false,
                35475
            ).isSupported
        ) {
            return
        }
        val params: HashMap<String, String> = LinkedHashMap()
        val playerContext = VsPlayerContext.findByCenter(widget.dataCenter)
        // Worked case: in VS video mode the video quality name is used, otherwise the live one. A
        // missing context or value becomes an empty string before normalizeResolution.
        val clarity = if (playerContext?.isVSVideo?.value == true) {
            widget.castScreenDataContext?.getCastScreenCurVideoQualityName()?.value ?: ""
        } else {
            widget.castScreenDataContext?.getCastScreenCurLiveQualityName()?.value ?: ""
        }
        params["vs_screen_clarity"] = widget.normalizeResolution(clarity)
        params["vs_is_from_cast_screen"] = "1"
        // Tracks through the widget's data center without a null check, unlike the show listener.
        EventTracker.of(widget.dataCenter).track("screen_clarity_option_click", params)
    }
}
