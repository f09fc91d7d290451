/*
 * Declares the bridge's session contract, keyed observables and typed state keys; putState ties
 * each key's type parameter to the value it accepts, so CurrentRoomKey takes a Room and
 * RoomMessageKey a JsonObject.
 */
package app.bridge.jsb

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.Observable
import jsbridge.permission.CommandMethod
import org.json.JSONArray

interface BridgeApi {

    interface BridgeSession {
        val key2: JsonObject
        fun callMethod(
            name: String, methods: JSONArray, register: Function2<String, CommandMethod<JsonObject, JsonObject>, kotlin.Unit>,
            callback: Function1<String, kotlin.Unit>
        )

        fun release()
    }

    interface Keyed {
        val key: String
    }

    interface KeyedObservable : Keyed {
        /**
         * Takes its key per call, separately from the key property inherited from Keyed.
         */
        fun observe(key: String): Observable<JsonElement>
    }

    /**
     * T is not used by getName; it only binds a key to its value type at compile time.
     */
    interface StateKey<T> {
        fun getName(): String
    }

    abstract class StateKeyBase<T>(@JvmField val key2: String) : StateKey<T> {

        override fun getName() = key2

        object CurrentRoomKey : StateKeyBase<Room>("current_room")

        object CurrentUserKey : StateKeyBase<User>("current_user")

        /**
         * Passes broadcastKey up as key2 as well, so the override and the inherited getName yield
         * the same string.
         */
        abstract class BroadcastKeyBase<T>(@JvmField val broadcastKey: String) : StateKeyBase<T>(broadcastKey) {

            override fun getName() = broadcastKey

            object BroadcastGameKey : BroadcastKeyBase<JsonObject>("broadcast_game")
        }

        object RoomMessageKey : StateKeyBase<JsonObject>("room_message")
    }

    /**
     * A hierarchy apart from StateKeyBase: putState accepts only StateKeyBase, so none of these
     * keys can be passed to it.
     */
    abstract class LiveStateKeyBase<T>(@JvmField val key2: String) : StateKey<T> {

        override fun getName() = key2

        object AdlogKey : LiveStateKeyBase<JsonObject>("adlog")

        object DouPlusKey : LiveStateKeyBase<JsonObject>("dou_plus")

        object GameKey : LiveStateKeyBase<JsonObject>("game")

        object SytatoKey : LiveStateKeyBase<JsonObject>("sytato")

        object LogKey : LiveStateKeyBase<JsonObject>("log")

        object SettingKey2 : LiveStateKeyBase<JsonObject>("setting")

        object StorageKey : LiveStateKeyBase<JsonObject>("storage")
    }

    fun <T> putState(key: StateKeyBase<T>, value: T)
}
