/*
 * Adds setup and teardown calls to the indicator controls: room, data center, window attachment
 * and release.
 */
package live.volume.indicator

import android.view.Window
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

interface IndicatorHost : IndicatorControl {

    fun setRoom(room: Room)

    fun bindDataCenter(dataCenter: DataCenter)

    fun attachWindow(window: Window)

    fun release()
}
