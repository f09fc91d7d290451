/*
 * Forwards a tap on the adjust button to the singer info view's item click listener, unless the
 * patch hook takes the call first.
 */
package app.ktv.friendscene

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.mimetor.view.MimeTorSingerSingInfoView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GoAdjustClickListener(
    val singerInfoView: MimeTorSingerSingInfoView
) : (View) -> Unit {
    override fun invoke(p1: View) {
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false, 75270).isSupported) return
        // With no listener set, the tap has no effect.
        singerInfoView.onItemClickListener?.onAdjustClick()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
