/*
 * Carries an optional DataCenter that the orientation and room helpers read. Attach and detach do
 * nothing.
 */
package app.live.vs.layer

import android.content.Context
import com.bytedance.ies.sdk.widgets.DataCenter

class LayerContext(context: Context, val dataCenter: DataCenter?) : app.layer.LayerContext(context) {
    override fun onAttach() {
    }

    override fun onDetach() {
    }

    val layoutMode = VsLayerConstants
}
