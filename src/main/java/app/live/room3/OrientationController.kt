/*
 * Declares a device check and a switch that turns automatic orientation change on or off for a
 * VideoContext.
 */
package app.live.room3

import app.live.Marker
import com.ss.android.videoshop.context.VideoContext

public interface OrientationController : Marker {
    public fun isPadABOn(): Boolean

    public fun setAutoOrientationChange(context: VideoContext?, enable: Boolean)
}
