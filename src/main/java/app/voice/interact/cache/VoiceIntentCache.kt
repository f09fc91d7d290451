package app.voice.interact.cache

import com.ss.android.ugc.aweme.voice.interact.model.Slot
import com.ss.android.ugc.aweme.voice.interact.model.VertexModel
import g.l.b.b.NetworkBuilder
import g.l.b.b.l_2
import java.util.WeakHashMap

object VoiceIntentCache {

    /**
     * Weak keys let an entry be dropped once its key string is no longer otherwise referenced.
     */
    val intentCache = WeakHashMap<String, Any>()

    /**
     * The network is built once when this object is first accessed and shared by all callers.
     */
    val network: l_2<VertexModel, Slot> = l_2(NetworkBuilder<VertexModel, Slot>(true).apply {
        b = true
        e = true
    })

    var vertices = mutableListOf<VertexModel>()

    fun preload(scheme: String?, slots: List<Slot>?, value: Int) {
        // Does nothing.
    }
}
