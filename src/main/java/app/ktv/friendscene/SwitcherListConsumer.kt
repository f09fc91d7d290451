/*
 * An Rx consumer that pushes each non-empty emitted list into the scene view's switcher as its new
 * selected list. Empty options are ignored.
 */
package app.ktv.friendscene

import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.mimetor.view.MimeTorSceneSingView
import com.bytedance.android.livesdk.ktvimpl.mimetor.view.MimeTorSwitcher
import app.event.value.Option2
import app.live.message.AccompanimentSong
import app.event.value.getOrNull
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class SwitcherListConsumer<T>(
    val sceneSingView: MimeTorSceneSingView
) : Consumer<Option2<List<T>>> {
    override fun accept(opt: Option2<List<T>>) {
        if (PatchProxy.proxy(arrayOf(opt), this, changeQuickRedirect, false, 75251).isSupported) return
        // The switcher must exist in the scene view, or the non-null assertion throws. The list is
        // cast to accompaniment songs without checking its elements, so emitters must supply
        // songs.
        opt.getOrNull()?.let {
            (sceneSingView.findViewById<MimeTorSwitcher>(R.id.friend_ktv_switcher)!!).setNewSelectedList(
                it as List<AccompanimentSong>
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
