/*
 * RxJava consumer that hands the data of a battle panel response to the dialog's updateMatchList.
 * The response itself, including any status it carries, is not inspected.
 */
package app.live.interact.pk.random.wait

import app.pk.model.dto.BattlePanelData
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.live.liveinteract.pk.dialog.PkRandomMatchDialogV2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class MatchResultConsumer<T : ApiResponse<BattlePanelData?>?>(val dialog: PkRandomMatchDialogV2) :
    Consumer<ApiResponse3<BattlePanelData>> {

    override fun accept(t: ApiResponse3<BattlePanelData>) {
        // A supported PatchProxy result skips the list update entirely.
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false,
                19482).isSupported) {
            return
        }
        dialog.updateMatchList(t.data)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
