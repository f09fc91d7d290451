/*
 * Decides whether a pinned comment conflicts with the link state, the keyboard or the KTV state,
 * and turns pin messages and the room's pin data into intents. start registers message listeners,
 * data observers and a KTV subscription, fills the conflicts map, then dispatches the room's
 * current pin. After that, each link-state, keyboard or KTV change updates one map entry and posts
 * a CommentConflictEvent that is true when any entry is true. release removes the listeners and
 * observers and empties the map. Subclasses handle the other observed keys through handleKVData
 * and supply logTag.
 */
package app.live.interaction.pin

import com.bytedance.android.livesdk.ktvapi.IKtvService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.core.ServiceLocator
import app.live.callback.BitFlags
import app.live.message.PinCommentMessage
import app.live.message.PinPositionUpdateMessage
import app.live.text.PinCommentTracker
import app.mvi.MviStateData
import app.mvi.widget.MviWidgetPresenter
import live.pin.CommentEvent
import live.pin.PinEvent
import message.type.MessageType
import k.o.y_2
import io.reactivex.functions.Consumer

abstract class CommentConflictWidget : MviWidgetPresenter<PinEvent, CommentEvent>(), OnMessageListener, y_2<KVData> {

    /**
     * Conflict sources by key: "interaction", "keyboard" and "privinix". Any true value means a
     * conflict.
     */
    protected val conflicts: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Created on first read, so getStateData returns this same instance every time; it starts as a
     * non-conflict dismiss event.
     */
    private val conflictState: Lazy<MviStateData<CommentEvent>> =
            lazy { MviStateData(CommentEvent.CommentDismissEvent(false)) }

    override fun getStateData(): MviStateData<CommentEvent> {
        return conflictState.value
    }

    /**
     * Undoes the listener and observer registrations that start makes, so both keys must stay in
     * step with start.
     */
    override fun release() {
        super.release()
        conflicts.clear()
        dataCenter?.get<IMessageManager>("data_message_manager")?.let {
            it.removeMessageListener(MessageType.PIN_COMMENT.intType, this)
            it.removeMessageListener(MessageType.PIN_POSITION_UPDATE.intType, this)
        }
        dataCenter?.removeObserver(this)
    }

    override fun start() {
        dataCenter?.get<IMessageManager>("data_message_manager")?.let {
            it.addMessageListener(MessageType.PIN_COMMENT.intType, this)
            it.addMessageListener(MessageType.PIN_POSITION_UPDATE.intType, this)
        }
        dataCenter?.let {
            it.observe("data_link_state", this)
            it.observe("data_keyboard_status_douyin", this)
        }

        // The subscription is kept in disposables; "privinix" is a conflict when bit 1 of the KTV
        // state is set.
        ServiceLocator.getService(IKtvService::class.java).ktvAllStateObservable
                ?.subscribe(Consumer<Int> {
                    conflicts["privinix"] = BitFlags.hasFlags(it, 1)
                    postState(CommentEvent.CommentConflictEvent(hasConflicts()))
                })
                ?.let { disposables.add(it) }

        // Fills the map before the pin intents go out, but posts no state itself; the first
        // CommentConflictEvent waits for a later change.
        refreshConflictState()
        loadRoomPin()
    }

    // Dispatches the pin data the room already carries.
    private fun loadRoomPin() {
        dataCenter?.get<Room>("data_room")?.let { room ->
            room.pinContent?.let { dispatchIntent(PinEvent.PinContentEvent(it)) }
            room.pinPosition?.let { dispatchIntent(PinEvent.PinPositionEvent(it)) }
        }
    }

    /**
     * True when any entry is true, false for an empty map; for example {interaction=false,
     * keyboard=true} gives true.
     */
    fun hasConflicts(): Boolean =
            conflicts.filterValues { conflict -> conflict }.isNotEmpty()

    open fun refreshConflictState() {
        conflicts.run {
            dataCenter?.let {
                // A missing link state reads as 0; flag 4 or flag 64 marks an interaction
                // conflict.
                it.get("data_link_state", 0).run {
                    put("interaction", BitFlags.hasFlags(this, 4)
                            || BitFlags.hasFlags(this, 64))
                }
                put("keyboard", it.get("data_keyboard_status_douyin", false))
            }
            ServiceLocator.getService(IKtvService::class.java).let {
                // If the KTV service is missing, "privinix" is false.
                put("privinix", it != null && it.isInKtvState(1))
            }
        }
    }

    abstract fun handleKVData(data: KVData)

    /**
     * Updates with null data are dropped without logging; only the two conflict keys post a new
     * event, and every other key goes to handleKVData.
     */
    override fun onChanged(o: KVData?) {
        (o as KVData?)?.takeIf { it.data != null }?.let {
            when (it.key) {
                "data_link_state" -> {
                    // A missing integer is treated as 0, the same default refreshConflictState
                    // uses.
                    conflicts["interaction"] = BitFlags.hasFlags(it.getData(0) ?: 0, 4)
                            || BitFlags.hasFlags(it.getData(0) ?: 0, 64)
                    postState(CommentEvent.CommentConflictEvent(hasConflicts()))
                }
                "data_keyboard_status_douyin" -> {
                    // A null Boolean counts as no keyboard conflict.
                    conflicts["keyboard"] = it.data as Boolean? ?: false
                    postState(CommentEvent.CommentConflictEvent(hasConflicts()))
                }
                else -> handleKVData(it)
            }
            PinCommentTracker.logSpmEvent(logTag, "Receive ${it.key}, Update Conflict Events: $conflicts")
        }
    }

    /**
     * A PinCommentMessage is tried first; any message that is neither type is ignored.
     */
    override fun onMessage(message: IMessage?) {
        (message as? PinCommentMessage)?.let {
            dispatchIntent(PinEvent.PinCommentMessageEvent(it))
        } ?: (message as? PinPositionUpdateMessage)?.let {
            dispatchIntent(PinEvent.PinPositionMessageEvent(it))
        }
    }

    /**
     * Intents that no handler takes are dropped on purpose.
     */
    override fun onUnhandledIntent(intent: PinEvent) {}

    abstract val logTag: String
}
