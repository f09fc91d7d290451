/*
 * Keeps a name-keyed map of JSON state sources for the bridge and mirrors each putState write into
 * the shared StateStore. A put value either updates an existing source in place or becomes a
 * StaticState, while attached sources stay only as long as their subscription.
 */
package app.live.data

import app.bridge.jsb.BridgeApi
import app.bridge.live.UserProvider
import app.json.node.JsonSubjectStore
import app.json.node.ValueJsonStore
import app.live.roomstate.json.GameStateInfo
import app.live.roomstate.json.CommonLogParams
import app.live.roomstate.json.SettingsKeyValue
import app.live.roomstate.json.PrefsKeyValue
import app.live.roomstate.json.RoomInfoParams
import app.state.StateStore
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap

class StateRegistry : BridgeApi {

    /**
     * Entries from putState are keyed by state.getName(), while those from register and attach use
     * the source's own key.
     */
    val states = ConcurrentHashMap<String, JsonSource<*>>()

    class KeyedState constructor(private val state: BridgeApi.StateKeyBase<*>, private val initial: Any?, value: Any?)
        : ValueJsonStore<Any?>(value) {
        override fun key(): String = state.key2

        override fun onRelease() {}
    }

    /**
     * An existing entry is assigned, pushed or both, depending on which types it casts to; an
     * entry of neither type ignores the value.
     */
    override fun <T : Any?> putState(state: BridgeApi.StateKeyBase<T>, value: T) {
        val contain = states[state.getName()]
        if (contain != null) {
            (contain as? ValueSource<Any?>)?.value = (value)
            (contain as? SubjectSource<Any?>)?.push(value)
        } else {
            states[state.getName()] = StaticState(state, value, value)
        }
        // A new store is added when none exists or the existing one cannot take pushed values.
        val js = StateStore.find(state.getName())
        js?.let {
            (it as? ValueJsonStore<Any?>)?.value = (value)
            (it as? JsonSubjectStore<Any?>)?.push(value)
        } ?: StateStore.add(KeyedState(state, value, value))
    }

    class StaticState(private val state: BridgeApi.StateKeyBase<*>, private val initial: Any?, value: Any?)
        : ValueSource<Any?>(value) {
        override fun keyInfo(): BridgeApi.StateKey<*> = state

        override fun refresh() {}
    }

    @Synchronized
    fun <T : Any?> attach(state: JsonSource<T>): Observable<Unit> {
        // The source is stored only when the returned Observable is subscribed, not when attach is
        // called; on dispose a subject source is refreshed before removal.
        return Observable.empty<Unit>().doOnSubscribe {
            states[state.key] = state
        }.doOnDispose {
            (state as? SubjectSource<*>)?.refresh()
            unregister(state)
        }
    }

    init {
        // UserProvider is stored only through this subscribe call; the others are stored at once.
        attach(UserProvider()).subscribe()
        register(SettingsKeyValue())
        register(RoomInfoParams())
        register(CommonLogParams())
        register(PrefsKeyValue())
        register(GameStateInfo())
    }

    fun <T : Any?> register(state: JsonSourceBase<T>) {
        states[state.key] = state
    }

    @Synchronized
    fun <T : Any?> unregister(state: JsonSource<T>) {
        // Two-argument remove deletes only while the key still maps to this instance, so a newer
        // source under the same key stays.
        states.remove(state.key, state)
    }
}
