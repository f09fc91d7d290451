/*
 * Handles a user picking a resolution by name. It checks the choice against the shared
 * AudienceResolution state and updates that state. It then posts a StreamInfo on the event bus
 * carrying the pull URL and SDK params built for that name. Last, it reports the setting.
 */
package app.live.resolution

import app.events.EventBus
import app.live.events.StreamInfo
import app.logging.LogUtils
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * 游标：用户档位切换
 */
class ResolutionSelectAction(private val dataCenter: DataCenter?) : Function1<String, Unit> {
    override fun invoke(selectedName: String) {
        changeResolution(selectedName)
        // Reporting runs even when changeResolution returned early because the room was null, the
        // name matched the current quality, or the name was not in the list.
        AudienceResolution.instance.reportDefinitionSetting(selectedName)
    }

    private fun changeResolution(selectedName: String) {
        if (AudienceResolution.roomRef == null) {
            LogUtils.debug("audience_resolution", "change resolution failed : null room info")
            return
        }
        if (selectedName == AudienceResolution.currentQuality?.name) {
            LogUtils.debug("audience_resolution", "change resolution failed : same resolution ")
            //点击当前档同一个档位
            return
        }
        val selectedResolution = AudienceResolution.qualityList.firstOrNull { it.name == selectedName }
        if (selectedResolution == null) {
            LogUtils.debug("audience_resolution", "change resolution failed : null selectedResolution ")
            return
        }

        // Only episode stages 1 and 2 store the target resolution name in the data center. Any
        // other stage, or a null anywhere in the chain, skips this step.
        val episodeStage = AudienceResolution.roomRef?.get()?.episodeExtra?.mod?.episodeStage
        if (episodeStage == 1 || episodeStage == 2) {
            dataCenter?.put("data_target_resolution", selectedResolution.name)
        }
        AudienceResolution.setCurrentResolutionByRoom(selectedName)
        val pullUrl = AudienceResolution.roomRef?.get()?.buildPullUrl(selectedName)
        val mSdkParams = AudienceResolution.roomRef?.get()?.getSdkParams(selectedName)
        val operation = StreamInfo(
                selectedName,
                pullUrl,
                mSdkParams,
                selectedResolution
        )
        EventBus.getInstance().post(operation)
    }
}
