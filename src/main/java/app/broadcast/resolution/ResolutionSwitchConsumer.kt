/*
 * Applies a resolution-change response to the anchor's shared state in
 * AnchorVideoResolutionManager. The response is checked against the local resolutions and the
 * current selection, then the manager's default and selected keys are set, saved and reported.
 */
package app.broadcast.resolution

import app.common.util.ToastUtils
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.broadcast.api.model.AnchorResolutionInfo
import com.bytedance.android.live.broadcast.api.model.AnchorVideoResolutionManager
import io.reactivex.functions.Consumer

class ResolutionSwitchConsumer<T>(val resolution: ResolutionItem, val room: com.bytedance.android.livesdkapi.depend.model.live.Room) : Consumer<Any> { 

 override fun accept(it: Any) { 
                    // The cast is unchecked beyond ApiResponse itself, so any other input throws
                    // ClassCastException.
                    it as ApiResponse<AnchorResolutionInfo>
                    val response = AnchorVideoResolutionManager.getResolution(it.data.key)
                    // An unknown key is only logged and leaves every manager field untouched.
                    if (response == null) {
                        AnchorVideoResolutionManager.logMessage("changeResolutionBySelectedResolutionButton failed : local no resolution for ${it.data.key}")
                        return
                    }
                    val targetKey = it.data.key
                    if (targetKey == AnchorVideoResolutionManager.selectedKey) {
                        AnchorVideoResolutionManager.logMessage("changeResolutionBySelectedResolutionButton failed : cannot change to same resolution -> $targetKey")
                        return
                    }
                    // The toast shows the last space-separated word of the item text; for example,
                    // "HD 720p" gives "720p".
                    if (AnchorVideoResolutionManager.currentResolutionText.value != resolution.text) {
                        ToastUtils.showToast("已切换到${resolution.text.split(" ").last()}")
                    }
                    AnchorVideoResolutionManager.defaultKey = targetKey
                    AnchorVideoResolutionManager.setSelectedResolution(targetKey)
                    // This reads selectedKey back after setSelectedResolution, so the saved value
                    // is whatever that setter stored.
                    AnchorVideoResolutionManager.saveResolution(AnchorVideoResolutionManager.selectedKey)
                    AnchorVideoResolutionManager.reportPerformanceDefinition("anchor_change", room)
                } 
}
