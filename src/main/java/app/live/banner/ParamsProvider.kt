package app.live.banner

import app.live.interaction.VideoViewParams
import k.o.x_2

/**
 * Supplies video view parameters through an x_2 holder.
 */
interface ParamsProvider {
	val params: x_2<VideoViewParams>
}
