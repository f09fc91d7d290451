/*
 * Holds shared voice intent state: a weakly keyed cache, a directed network of vertices joined by
 * slot edges, and a vertex list. Preloading does nothing.
 */
package app.voice.interact.cache

import com.ss.android.ugc.aweme.voice.interact.model.Slot
import com.ss.android.ugc.aweme.voice.interact.model.VertexModel
import com.google.common.graph.MutableNetwork
import com.google.common.graph.NetworkBuilder
import java.util.WeakHashMap

object VoiceIntentCache {

    /**
     * Entries can disappear once their key string has no other strong reference.
     */
    val intentCache = WeakHashMap<String, Any>()

    /**
     * The same vertex pair can be linked by several slots, and a vertex can link to itself.
     */
    val network: MutableNetwork<VertexModel, Slot> =
        NetworkBuilder.directed().allowsParallelEdges(true).allowsSelfLoops(true).build<VertexModel, Slot>()

    var vertices = mutableListOf<VertexModel>()

    fun preload(scheme: String?, slots: List<Slot>?, value: Int) {
        // Does nothing.
    }
}
