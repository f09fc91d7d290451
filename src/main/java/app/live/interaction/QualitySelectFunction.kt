/*
 * Handles a quality choice for a QualityListAdapter. Choosing the quality that is already selected
 * only calls the adapter's select listener. A new choice posts a StreamInfo on the event bus,
 * saves it as the current resolution, refreshes the list and, in merge mode, stores it in the data
 * center. It then calls the listener. The room's multi-pull data decides which stream fields are
 * filled.
 */
package app.live.interaction

import app.events.EventBus
import app.live.resolution.AudienceResolution
import app.live.room.LiveRoomViewModel
import app.live.events.StreamInfo
import com.bytedance.android.livesdkapi.depend.model.live.LiveCoreSDKData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class QualitySelectFunction (@JvmField val viewModel: QualityListAdapter) : Function1<String, Unit> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(quality: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(quality), this, changeQuickRedirect, false, 42390).isSupported) {
            return
        }
        val adapter = viewModel
        // The adapter's own patch hooks are checked too, so a patch on the adapter's select method
        // can take over the whole choice.
        if (PatchProxy.proxy(arrayOf<Any?>(adapter, quality), null, QualityListAdapter.changeQuickRedirect, true, 42395).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf<Any?>(quality), adapter, QualityListAdapter.changeQuickRedirect, false, 42392).isSupported) {
            return
        }
        if (quality == adapter.selectedQuality) {
            adapter.onSelectListener(quality)
            return
        }
        // With multi-pull data, the Quality entry is found by name, e.g. "hd" matches the entry
        // named "hd", and no match gives null. Without that data, the pull URL and SDK params are
        // built instead.
        val selectedQuality: LiveCoreSDKData.Quality? = if (adapter.room.isMultiPullDataValid()) {
            adapter.room.streamUrl.qualityList.firstOrNull { it.name == quality }
        } else {
            null
        }
        // Pull url and sdk params are only built when the room has no multi-pull data
        val pullUrl = if (!adapter.room.isMultiPullDataValid()) adapter.room.buildPullUrl(quality) else null
        val sdkParams = if (!adapter.room.isMultiPullDataValid()) adapter.room.getSdkParams(quality) else null
        EventBus.getInstance().post(StreamInfo(quality, pullUrl, sdkParams, selectedQuality))
        AudienceResolution.setCurrentResolutionByRoom(quality)
        adapter.notifyDataSetChanged()
        val roomViewModel = LiveRoomViewModel.getOrCreate(adapter.dataCenter)
        if (roomViewModel != null && roomViewModel.isMergeValvoDor) {
            adapter.dataCenter?.put("data_target_resolution", quality)
        }
        adapter.onSelectListener(quality)
    }
}
