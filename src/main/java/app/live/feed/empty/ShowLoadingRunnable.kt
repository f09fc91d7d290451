/*
 * Runnable that LoadingVisibilityObserver posts to the loading view. It makes the widget's loading
 * view visible and sets its text to the about-to-begin string resource.
 */
package app.live.feed.empty

import app.common.util.ResUtil
import app.common.util.setVisibilityVisible
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.element.VSLiveLoadingWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowLoadingRunnable(val owner: LoadingVisibilityObserver<*>) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 48822).isSupported) {
            return
        }
        this.owner.widget.loadingView.setVisibilityVisible()
        this.owner.widget.loadingView.setText(ResUtil.getString(R.string.garvinia_vs_about_to_begin))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
