/*
 * Holds values of type T and publishes them as JSON through an Rx stream. push wraps each value in
 * NullableData and emits it on a lazily created PublishSubject. loadObservable maps each emission
 * through toJson on the io scheduler and pairs the stream with key(). Path and key handling go to
 * JsonNode.JsonNodeUtils, with '.' as separator. Subscribers see only values pushed after they
 * subscribe.
 */
package app.json.node

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

abstract class JsonSubjectStore<T>: ObservableJsonNode<T> {

    val subject: PublishSubject<NullableData<T>> by lazy { PublishSubject.create<NullableData<T>>() }

    fun push(t: T) {
        subject.onNext(NullableData(t))
    }

    override fun pathSeparator(): Char = '.'

    override fun toWrapper(): JsonNode<T> = JsonNode.JsonNodeUtils.wrapNode(this)

    override fun extractPath(paths: List<String>, element: JsonElement): JsonElement =
        JsonNode.JsonNodeUtils.buildNestedJson(this, paths, element)

    /** The part of the current value that the key path names (the whole value when it is no object). */
    override fun get(key: String): JsonElement = JsonNode.JsonNodeUtils.extractKey(this, key)

    override fun extractElement(key: String, jsonElement: JsonElement): JsonElement =
        JsonNode.JsonNodeUtils.extractByKeyPath(this, key, jsonElement)

    /**
     * The path is not used here, so the returned key is key() alone.
     */
    override fun loadObservable(path: String): Pair<String, Observable<JsonElement>> {
        return key() to subject
            .map { toJson(it.data) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * A JsonElement passes through unchanged and other values go through JsonConverter. Null or an
     * unconvertible value becomes an empty JsonObject, so the stream never emits null.
     */
    fun toJson(t: T?): JsonElement {
        if (t is JsonElement) {
            return t
        }
        if (t != null) {
            val json = JsonConverter.Companion.instance.toJsonElement(t)
            if (json != null) {
                return json
            }
        }
        return JsonObject()
    }
}
