/*
 * Picks the LayerDelegate class for a LayerIndex by choosing one of two fixed tables based on the
 * room's orientation. getDelegateClass reads isPortrait from the RoomContext on each call and
 * looks the index up in either the portrait map or the landscape map. Both maps are built lazily
 * on first use and are read-only afterwards. An index missing from the chosen table yields null.
 */
package app.live.layer

import app.lifecycle.room.RoomContext
import app.lifecycle.room.isPortrait
import app.layer.LayerModel
import app.layer.listener.LayerDelegateFactory
import app.ui.widgetfactory.LayerIndex
import com.bytedance.android.live.core.tetris.layer.core.delegate.LayerDelegate
import com.bytedance.android.livesdk.widgetdescriptor.delegate.Landscape0thDelegate
import com.bytedance.android.livesdk.widgetdescriptor.delegate.Landscape1stDelegate
import com.bytedance.android.livesdk.widgetdescriptor.delegate.Landscape3rdDelegate
import com.bytedance.android.livesdk.widgetdescriptor.delegate.Landscape4thDelegate
import com.bytedance.android.livesdk.widgetdescriptor.delegate.Landscape5thDelegate
import com.bytedance.android.livesdk.widgetdescriptor.delegate.Portrait2ndDelegate
import com.bytedance.android.livesdk.widgetdescriptor.delegate.Portrait3rdDelegate
import com.bytedance.android.livesdk.widgetdescriptor.delegate.Portrait4thDelegate
import com.bytedance.android.livesdk.widgetdescriptor.delegate.Portrait5thDelegate
import com.bytedance.android.livesdk.widgetdescriptor.delegate.Portrait6thDelegate
import com.bytedance.android.livesdk.widgetdescriptor.delegate.element.Portrait0thDelegate

class CropCallback : LayerDelegateFactory<RoomContext> {

    override fun getDelegateClass(
        layerIndex: LayerIndex,
        layerContext: RoomContext
    ): Class<out LayerDelegate<out LayerModel, out RoomContext>>? {
        // Orientation is checked on every call rather than cached, so the same factory can answer
        // differently after the room rotates. The two tables cover different indexes: INDEX_1
        // resolves only in landscape, while INDEX_2 and INDEX_6 resolve only in portrait. For
        // example, INDEX_2 in a landscape room returns null.
        return if (layerContext.isPortrait) {
            portraitDelegates[layerIndex]
        } else {
            landscapeDelegates[layerIndex]
        }
    }

    /**
     * Landscape table with five entries: INDEX_0, 1, 3, 4 and 5. `by lazy` defers building it
     * until the first landscape lookup.
     */
    private val landscapeDelegates: Map<LayerIndex, Class<out LayerDelegate<out LayerModel, out RoomContext>>> by lazy {
        mapOf(
            LayerIndex.INDEX_0 to Landscape0thDelegate::class.java,
            LayerIndex.INDEX_1 to Landscape1stDelegate::class.java,
            LayerIndex.INDEX_3 to Landscape3rdDelegate::class.java,
            LayerIndex.INDEX_4 to Landscape4thDelegate::class.java,
            LayerIndex.INDEX_5 to Landscape5thDelegate::class.java
        )
    }

    /**
     * Portrait table with six entries; unlike landscape, it has no INDEX_1 entry.
     */
    private val portraitDelegates: Map<LayerIndex, Class<out LayerDelegate<out LayerModel, out RoomContext>>> by lazy {
        mapOf(
            LayerIndex.INDEX_0 to Portrait0thDelegate::class.java,
            LayerIndex.INDEX_2 to Portrait2ndDelegate::class.java,
            LayerIndex.INDEX_3 to Portrait3rdDelegate::class.java,
            LayerIndex.INDEX_4 to Portrait4thDelegate::class.java,
            LayerIndex.INDEX_5 to Portrait5thDelegate::class.java,
            LayerIndex.INDEX_6 to Portrait6thDelegate::class.java
        )
    }
}
