package app.state

import app.json.node.JsonNode
import app.json.node.ObservableJsonNode
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap

/**
 * The shared state nodes that hybrid pages may observe, by their key. A page names a state as
 * "<node key><separator><sub key>", the separator being the path separator of some node.
 */
object StateStore {
    /** The registered nodes by [JsonNode.key]. */
    @JvmStatic
    val nodes = ConcurrentHashMap<String, JsonNode<*>>()

    /** The separators that split a state name into node key and sub key, with how many nodes use each. */
    @JvmStatic
    val delimiters: MutableMap<String, Int> = java.util.Collections.synchronizedMap(linkedMapOf(".".to(0), ":".to(0)))

    @JvmStatic
    fun find(key: String): JsonNode<*>? = nodes[key]

    /** Registers [node] under its key, replacing (and releasing) an earlier node of that key. */
    @JvmStatic
    fun add(node: JsonNode<*>) {
        val old = nodes.put(node.key(), node)
        if (old != null && old !== node) {
            (old as? ObservableJsonNode<*>)?.onRelease()
        }
        val separator = node.pathSeparator().toString()
        synchronized(delimiters) {
            delimiters[separator] = (delimiters[separator] ?: 0) + 1
        }
    }

    @JvmStatic
    fun remove(key: String): JsonNode<*>? {
        val node = nodes.remove(key) ?: return null
        (node as? ObservableJsonNode<*>)?.onRelease()
        return node
    }

    @JvmStatic
    fun register(node: JsonNode<*>): Observable<Unit> = Observable.create { emitter ->
        add(node)
        emitter.setCancellable { if (nodes[node.key()] === node) remove(node.key()) }
        emitter.onNext(Unit)
    }
}
