/*
 * Builds the gift panel's receiver-selection state machine, whose states are gift-list sources,
 * whose inputs are panel events and whose transitions also emit a mode state. It starts in an
 * AnchorSource holding the room owner. A non-empty receiver list moves it to a CurrentSource,
 * which keeps one receiver list per integer position. When the last list is removed it falls back
 * to an AnchorSource. The room owner is looked up from LiveRoomViewModel each time it is needed,
 * with a blank User() when no room is available, and next() runs last to add further rules to the
 * same builder.
 */
package app.live.gift.sort

import app.common.util.StateMachine.Matcher
import app.common.util.StateMachine.StoreBuilder
import app.event3.findViewModel
import app.feature.pageselect.rules.GiftPanelState.GiftReceiverListData
import app.feature.pageselect.rules.GiftPanelState.ModeState
import app.feature.pageselect.rules.GiftPanelState.ModeState.DefaultModeState
import app.feature.pageselect.rules.GiftPanelState.ModeState.EnabledModeState
import app.feature.pageselect.rules.GiftPanelState.PanelEvent
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.ChangeDefaultReceiverEvent
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.ChangeReceiverEvent
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.HideDialogEvent
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.UpdateGroupLiveListEvent
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.UpdateReceiverLiveListEvent
import app.live.gift.sort.GiftListSource.AnchorSource
import app.live.gift.sort.GiftListSource.CurrentSource
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.base.model.user.User

/**
 * Implements the function type itself, so an instance can be passed wherever a builder block for
 * this store is expected. The wrapped next block is applied after the rules below.
 */
internal class OwnerFlowBuilder(
    private val next: StoreBuilder<GiftListSource, PanelEvent, ModeState>.() -> Unit
) : (StoreBuilder<GiftListSource, PanelEvent, ModeState>) -> Unit {
    override fun invoke(owner: StoreBuilder<GiftListSource, PanelEvent, ModeState>) {
        owner.apply {
            // The flag starts false here. The only place that sets it true is the emptied-list
            // fallback in the CurrentSource rules.
            initialState(
                AnchorSource((findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)?.currentRoom?.value?.owner ?: User(), false)
            )

            state(Matcher.any(CurrentSource::class.java)) {
                on(Matcher.any(UpdateGroupLiveListEvent::class.java)) { event ->
                    val state = this
                    // A null or empty group list removes the group entry, while a non-empty one
                    // replaces it. Example: with map {1: A, 4: G}, an empty group event leaves {1:
                    // A} and the machine stays in CurrentSource.
                    if (event.UserList.isNullOrEmpty()) {
                        // the group receiver list is kept under key 4
                        val newReceiverListMap =
                            state.currentListMap.filterNot { it.key == 4 }
                        // Once no list remains, the selection resets to the room owner rather than
                        // keeping currentUser. This differs from the per-position rule below.
                        if (newReceiverListMap.isEmpty()) {
                            val anchorSource = AnchorSource(
                                (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)?.currentRoom?.value?.owner ?: User(),
                                false
                            )
                            transition(
                                state,
                                anchorSource,
                                DefaultModeState
                            )
                        } else {
                            val newState = CurrentSource(
                                state.currentUser,
                                state.defaultUser,
                                newReceiverListMap
                            )
                            // The mode carries the event's notify value through unchanged, so the
                            // caller decides whether the enabled mode is announced.
                            transition(
                                state,
                                newState,
                                EnabledModeState(event.notify)
                            )
                        }
                    } else {
                        // Copies the map, so the previous state's map is not mutated and the old
                        // state passed to transition stays intact.
                        val newReceiverListMap = state.currentListMap.toMutableMap()
                        newReceiverListMap[4] = GiftReceiverListData(event.UserList, event.groupShow)
                        val newState = CurrentSource(
                            state.currentUser,
                            state.defaultUser,
                            newReceiverListMap
                        )
                        transition(
                            state,
                            newState,
                            EnabledModeState(event.notify)
                        )
                    }
                }
                // Same add, replace or remove logic as the group rule, but keyed by
                // event.position. The stored entry has no group-show value.
                on(Matcher.any(UpdateReceiverLiveListEvent::class.java)) { event ->
                    val state = this
                    if (event.sytaToUserList.isNullOrEmpty()) {
                        val newReceiverListMap =
                            state.currentListMap.filterNot { it.key == event.position }
                        // Example: with map {2: L}, emptying position 2 leaves {}. If currentUser
                        // is not the owner, the machine returns to AnchorSource keeping that user,
                        // with the flag set true. If currentUser is the owner, it stays in
                        // CurrentSource with an empty map and an enabled mode.
                        if (newReceiverListMap.isEmpty() && state.currentUser.id != (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)?.currentRoom?.value?.owner?.id) {
                            val anchorSource = AnchorSource(state.currentUser, true)
                            transition(
                                state,
                                anchorSource,
                                DefaultModeState
                            )
                        } else {
                            val newState = CurrentSource(
                                state.currentUser,
                                state.defaultUser,
                                newReceiverListMap
                            )
                            transition(
                                state,
                                newState,
                                EnabledModeState(event.notify)
                            )
                        }
                    } else {
                        // Setting a position that already exists overwrites its previous list, so
                        // each position holds at most one list.
                        val newReceiverListMap = state.currentListMap.toMutableMap()
                        newReceiverListMap[event.position] = GiftReceiverListData(event.sytaToUserList, null)
                        val newState = CurrentSource(
                            state.currentUser,
                            state.defaultUser,
                            newReceiverListMap
                        )
                        transition(
                            state,
                            newState,
                            EnabledModeState(event.notify)
                        )
                    }
                }
                // Changes only the selected receiver. The lists and the default user are kept, and
                // the mode goes back to default.
                on(Matcher.any(ChangeReceiverEvent::class.java)) { event ->
                    val state = this
                    val newState = CurrentSource(
                        event.toUser,
                        state.defaultUser,
                        state.currentListMap
                    )
                    transition(state, newState, DefaultModeState)
                }
                on(Matcher.any(ChangeDefaultReceiverEvent::class.java)) { event ->
                    val state = this
                    // A null user resets the default receiver to the room owner (or a blank User()
                    // when no room is available) instead of clearing it.
                    if (event.user == null) {
                        val newState = CurrentSource(
                            state.currentUser,
                            (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)?.currentRoom?.value?.owner ?: User(),
                            state.currentListMap
                        )
                        transition(state, newState, DefaultModeState)
                    } else {
                        val newState = CurrentSource(
                            state.currentUser,
                            event.user,
                            state.currentListMap
                        )
                        transition(state, newState, DefaultModeState)
                    }
                }
            }

            // In AnchorSource there are no lists yet. Any non-empty list starts a fresh
            // CurrentSource whose only entry is that list, with the anchor as the current user and
            // the room owner as the default user.
            state(Matcher.any(AnchorSource::class.java)) {
                on(Matcher.any(UpdateGroupLiveListEvent::class.java)) { event ->
                    val state = this
                    // An empty list has nothing to remove here, so the state is kept as is and no
                    // mode is emitted.
                    if (event.UserList.isNullOrEmpty()) {
                        dontTransition(state)
                    } else {
                        val newState = CurrentSource(
                            state.anchor,
                            (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)?.currentRoom?.value?.owner ?: User(),
                            mapOf(
                                4 to GiftReceiverListData(event.UserList, event.groupShow)
                            )
                        )
                        transition(
                            state,
                            newState,
                            EnabledModeState(event.notify)
                        )
                    }
                }
                on(Matcher.any(UpdateReceiverLiveListEvent::class.java)) { event ->
                    val state = this
                    if (event.sytaToUserList.isNullOrEmpty()) {
                        dontTransition(state)
                    } else {
                        // The new map holds only this event's position. Example: an event at
                        // position 3 yields {3: list}.
                        val newState = CurrentSource(
                            state.anchor,
                            (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)?.currentRoom?.value?.owner ?: User(),
                            mapOf(
                                event.position to GiftReceiverListData(event.sytaToUserList, null)
                            )
                        )
                        transition(
                            state,
                            newState,
                            EnabledModeState(event.notify)
                        )
                    }
                }
                // Rebuilds the anchor from the room owner with the flag false, dropping any user
                // or true flag kept by the emptied-list fallback. Unlike the other rules, it
                // passes no mode state.
                on(Matcher.any(HideDialogEvent::class.java)) { event ->
                    val state = this
                    val newState = AnchorSource(
                        (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)?.currentRoom?.value?.owner ?: User(),
                        false
                    )
                    transition(state, newState)
                }
                // The event's toUser is ignored. The selection always resets to the room owner
                // with the flag false.
                on(Matcher.any(ChangeReceiverEvent::class.java)) { event ->
                    val state = this
                    transition(
                        state,
                        AnchorSource(
                            (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)?.currentRoom?.value?.owner ?: User(),
                            false
                        )
                    )
                }
            }

            // Runs last, so any states or events it adds are registered on the same builder after
            // these rules.
            next()
        }
    }
}
