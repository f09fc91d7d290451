package app.common.util

import com.bytedance.common.utility.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

/**
 * Small Kotlin helpers callable from Java too: lazy values, list helpers and the log lines of
 * long-running jobs.
 */
object CoroutineUtils {

    /** Appends "key=value" to [builder], separated from what it holds by a comma. */
    @JvmStatic
    fun appendKeyValue(builder: StringBuilder, key: String, value: String?) {
        if (builder.isNotEmpty()) builder.append(',')
        builder.append(key).append('=').append(value)
    }

    @JvmStatic
    fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = lazy(mode, initializer)

    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

    /** A gift tab store's starting sort modes: none set, so every tab reads mode 0 (default order). */
    @JvmStatic
    fun defaultOrderMap(): Map<Int, Int> = HashMap()

    /** Index of the last element, -1 for an empty list. */
    @JvmStatic
    fun lastIndex(list: List<*>): Int = list.size - 1

    /** A new modifiable list holding the elements in order. */
    @JvmStatic
    fun <T> mutableListOf(vararg elements: T): MutableList<T> = elements.toMutableList()

    @JvmStatic
    fun <K, V> emptyMap(): Map<K, V> = kotlin.collections.emptyMap()

    /** Logs a line of the job that owner runs, tagged with the owner's class. */
    @JvmStatic
    fun logInfo(owner: Any, message: String) {
        Logger.i(owner.javaClass.simpleName, message)
    }

    @JvmStatic
    fun logDebug(owner: Any, message: String) {
        Logger.d(owner.javaClass.simpleName, message)
    }

    /** The value, or a NullPointerException with the message when it is null. */
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)

    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.toList()

    @JvmStatic
    fun <T> singletonListOf(element: T): List<T> = java.util.Collections.singletonList(element)

    @JvmStatic
    fun <T> asList(vararg elements: T): List<T> = elements.asList()

    @JvmStatic
    fun <T> toList(elements: Array<out T>?): List<T> = elements?.toList() ?: kotlin.collections.emptyList()

    @JvmStatic
    fun <T> toSet(elements: Iterable<T>): Set<T> = elements.toSet()

    @JvmStatic
    fun <K, V> toMap(vararg pairs: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(*pairs)

    @JvmStatic
    fun <K, V> pairsToMap(vararg pairs: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(*pairs)

    @JvmStatic
    fun <K, V> singletonMap(pair: Pair<K, V>): Map<K, V> = java.util.Collections.singletonMap(pair.first, pair.second)

    @JvmStatic
    fun <K, V> newHashMap(vararg pairs: Pair<K, V>): HashMap<K, V> = hashMapOf(*pairs)

    @JvmStatic
    fun roundToInt(value: Float): Int = Math.round(value)

    @JvmStatic
    fun roundToLong(value: Float): Long = Math.round(value.toDouble())

    /** Orders two values, a null one first (as [kotlin.comparisons.compareValues]). */
    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)

    @JvmStatic
    fun <K, V> newMap(): MutableMap<K, V> = HashMap()

    @JvmStatic
    fun compareFloats(a: Float, b: Float): Int = a.compareTo(b)

    @JvmStatic
    fun compareInts(a: Int, b: Int): Int = a.compareTo(b)

    @JvmStatic
    fun <T> sortWith(list: MutableList<T>, comparator: Comparator<in T>) = list.sortWith(comparator)

    @JvmStatic
    fun <T> shuffle(list: MutableList<T>) = list.shuffle()

    @JvmStatic
    fun <T> contains(elements: Iterable<T>, element: T): Boolean = elements.contains(element)

    @JvmStatic
    fun <T> removeAll(list: MutableList<T>, predicate: (T) -> Boolean): Boolean = list.removeAll(predicate)

    @JvmStatic
    fun readBytes(input: java.io.InputStream): ByteArray = input.readBytes()

    /** A copy of the map, so the caller may change the original while reading the copy. */
    @JvmStatic
    fun <K, V> toMap(map: Map<out K, V>): Map<K, V> = map.toMap()

    @JvmStatic
    fun <T> asSequence(iterator: Iterator<T>): Sequence<T> = iterator.asSequence()

    @JvmStatic
    fun <T, R> map(sequence: Sequence<T>, transform: (T) -> R): Sequence<R> = sequence.map(transform)

    @JvmStatic
    fun <T> toSet(sequence: Sequence<T>): Set<T> = sequence.toSet()

    @JvmStatic
    fun <T> newArrayList(vararg elements: T): ArrayList<T> = arrayListOf(*elements)

    @JvmStatic
    fun <T> pickElement(elements: Array<out T>): T = elements.random()

    /** The flow with its upstream run on the given dispatcher. */
    @JvmStatic
    fun <T> flowOn(flow: Flow<T>, dispatcher: CoroutineContext): Flow<T> = flow.flowOn(dispatcher)

    /** Makes the folder (and its parents) when it is missing and gives its path back. */
    @JvmStatic
    fun ensureDirectory(path: String): String {
        val dir = java.io.File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    private val pendingPairs = LinkedHashMap<String, Any?>()

    private val committedPairs = java.util.concurrent.ConcurrentHashMap<String, Any>()

    @JvmStatic
    fun putPair(pair: Pair<String, Any?>) {
        synchronized(pendingPairs) {
            pendingPairs[pair.first] = pair.second
        }
    }

    @JvmStatic
    fun commit() {
        synchronized(pendingPairs) {
            for ((key, value) in pendingPairs) {
                if (value == null) committedPairs.remove(key) else committedPairs[key] = value
            }
            pendingPairs.clear()
        }
    }

    @JvmStatic
    fun parseColorValue(value: String?): List<String> =
        value?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: kotlin.collections.emptyList()
}
