package app.live.banner

import app.live.interaction.VideoViewParams
import androidx.lifecycle.MutableLiveData

/**
 * Supplies video view parameters through a MutableLiveData holder.
 */
interface ParamsProvider {
	val params: MutableLiveData<VideoViewParams>
}
