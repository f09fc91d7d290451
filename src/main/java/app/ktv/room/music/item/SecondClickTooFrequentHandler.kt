/*
 * Stateless click handler object that shows the same click-too-frequent toast string resource on
 * every click.
 */
package app.ktv.room.music.item

import android.view.View
import app.common.util.ToastUtils
import com.bytedance.android.livesdk.ktvimpl.R

// 这个 listener 没有自己的内部状态，设计成单例
object SecondClickTooFrequentHandler : (View) -> Unit {
    override fun invoke(p1: View) {
        ToastUtils.showResToast(R.string.garvinia_ktv_click_too_frequent)
    }
}
