package live.sdk.room

import androidx.lifecycle.MutableLiveData
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * Room status of a VS (episode) room that the player widget reads: whether the video record
 * is to be shown or has been shown, the full-screen state, and whether a default 16:9 video size
 * may stand in for a size the player has not reported yet. One instance per DataCenter, kept
 * under [KEY].
 */
class VSRoomStatusViewModel {

    private val showVideoRecord = MutableLiveData<Boolean>(false)

    private val videoRecordShown = MutableLiveData<Boolean>(false)

    /** Full-screen state of the episode page; null until the page reports it. */
    val fullScreenState = MutableLiveData<Boolean>()

    /** Set by the page when the player may lay out with a default 16:9 size. */
    var defaultVideoSizeEnabled: Boolean = false

    fun showVideoRecord(): MutableLiveData<Boolean> = showVideoRecord

    fun videoRecordShown(): MutableLiveData<Boolean> = videoRecordShown

    fun useDefaultVideoSize(): Boolean = defaultVideoSizeEnabled

    companion object {
        const val KEY = "data_vs_room_status_view_model"

        /** The model of this DataCenter, made and stored on first use; null without a DataCenter. */
        @JvmStatic
        fun of(dataCenter: DataCenter?): VSRoomStatusViewModel? {
            if (dataCenter == null) {
                return null
            }
            val model = dataCenter.get<VSRoomStatusViewModel?>(KEY, null)
            if (model != null) {
                return model
            }
            return VSRoomStatusViewModel().also { dataCenter.put(KEY, it) }
        }
    }
}
