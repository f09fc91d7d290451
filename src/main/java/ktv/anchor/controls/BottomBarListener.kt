/*
 * Forwards the music controller bottom bar's clicks to the adjust dialog fragment it was built
 * with. Going to KTV or finishing a song change refreshes the music panel, and a click on the
 * selected list shows that list.
 */
package ktv.anchor.controls

import com.bytedance.android.livesdk.ktvimpl.base.tuning.KtvComponentMusicControllerBottomBarWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BottomBarListener(@JvmField val presenter: KtvRoomAdjustDialogFragment) : KtvComponentMusicControllerBottomBarWidget.ViewClickCallback {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Adjust clicks do nothing here, and this is the only override without a Robust redirect
     * check.
     */
    override fun onAdjustClick() {
    }

    override fun onGoKtvClick() {
        // When a Robust redirect is installed and reports the call as supported, the method
        // returns before its own body runs.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78365).isSupported) return
        this.presenter.updateMusicPanel()
        // This runs after the panel refresh and is skipped when the fragment's listener is null.
        this.presenter.listener?.onSelectedSongsEmpty()
    }

    override fun onSelectedListClick() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78364).isSupported) return
        this.presenter.setSelectedSongListVisible(true)
    }

    override fun onSongChangeDone() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 78363).isSupported) return
        this.presenter.updateMusicPanel()
    }
}
