/*
 * Stateless click handler object whose every click only shows the click-too-frequent toast string
 * resource.
 */
package app.ktv.room.music.item

import android.view.View
import app.common.util.ToastUtils
import com.bytedance.android.livesdk.ktvimpl.R

// 这个 listener 没有自己的内部状态，设计成单例
object ClickTooFrequentHandler : (View) -> Unit {
    override fun invoke(v: View) {
        ToastUtils.showResToast(R.string.garvinia_ktv_click_too_frequent)
    }
}
