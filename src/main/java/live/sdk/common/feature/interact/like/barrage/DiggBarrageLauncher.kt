package live.sdk.common.feature.interact.like.barrage

import android.content.Context
import android.view.ViewGroup
import app.live.room.callback.BarrageLauncher

/**
 * The like barrage launcher that DiggService.provideDiggBarrageLauncher makes for a host's barrage
 * container. Context and container may be null; they are kept as they were handed over.
 */
class DiggBarrageLauncher(val context: Context?, val container: ViewGroup?) : BarrageLauncher
