package app.ui.util

import app.live.prefs.PrefValue
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The anchor's Ren Qi Bao (Dou+ for live) promotion entry: whether the broadcast toolbar offers it
 * (BroadcastToolbarProvider) and the per-user flag that the entry was tapped once (RenQiBaoEntry).
 */
object DouPlusUtils {

    /** The entry is the anchor's own: it is offered in the anchor's room only. */
    @JvmStatic
    fun shouldShowDouPlusEntry(dataCenter: DataCenter?): Boolean =
        dataCenter?.get("data_is_anchor", false) == true

    /** Set once the user with this sec-uid has tapped the entry; false until then. */
    @JvmStatic
    fun getRenQiBaoEntryFlag(secUid: String?): PrefValue<Boolean> =
        ActivityTransmission.getSecUidFlag("live_ren_qi_bao_entry_clicked_" + secUid)
}
