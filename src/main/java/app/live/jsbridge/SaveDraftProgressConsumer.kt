/*
 * Passes each progress value from the draft-save stream to SaveDraftMethod.showProgressDialog with
 * a fixed processing string, so the first value opens the dialog and later ones update it.
 */
package app.live.jsbridge

import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class SaveDraftProgressConsumer<T>(val host: SaveDraftMethod) : Consumer<Int> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(progress: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(progress), this, changeQuickRedirect, false, 72328).isSupported) {
            return
        }
        host.showProgressDialog(R.string.garvinia_replay_save_draft_processing, progress)
    }
}
