package live.sdk.room.event

import com.bytedance.android.livesdkapi.depend.model.live.LiveCoreSDKData

/**
 * A quality switch asked of the VS player widget: either a quality of the current stream
 * ([quality], switched by its sdk key) or new stream data ([streamData], a pull url or, when
 * [isMultiStream], multi-stream data with its [qualityKey]).
 */
class SwitchQualityEvent(
    @JvmField val quality: LiveCoreSDKData.Quality?,
    @JvmField val qualityName: String?,
    @JvmField val streamData: String?,
    @JvmField val isMultiStream: Boolean,
    @JvmField val qualityKey: String?,
    @JvmField val sdkParams: String?,
    @JvmField val notifySwitch: Boolean,
    @JvmField val keepAspectRatio: Boolean
)
