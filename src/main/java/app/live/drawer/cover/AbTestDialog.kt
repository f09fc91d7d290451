package app.live.drawer.cover

import app.common.util.ToastUtils
import com.bytedance.android.livesdk.R
import io.reactivex.functions.Consumer

/** The dislike (or unfollow) of a cover's room failed: the layer closes and a toast tells so. */
class AbTestDialog(private val holder: DrawerCoverHolder) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        DrawerCoverHolder.setMergeVisible(holder, false)
        ToastUtils.showResToast(R.string.garvinia_network_error)
    }
}
