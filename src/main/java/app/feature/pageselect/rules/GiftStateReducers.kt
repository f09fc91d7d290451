/*
 * Builds the transition tables of a state machine for an image item. Each reducer object is
 * invoked with a state scope and registers one handler per action type through on and Matcher.any.
 * Each handler turns the current state and the action into a transition, or into dontTransition.
 * ImageLoadReducer covers the FrameState scope and ImageDecodeReducer covers the DecodeState
 * scope, while the Idle handler classes are callable objects that hold an IdleState scope. Several
 * handlers change the item object in place before wrapping it, so the state being left sees those
 * changes too.
 */
package app.feature.pageselect.rules

import app.common.util.StateMachine
import app.gift.item.ItemBase

internal object GiftStateReducers {

    /**
     * Each on call in invoke binds one action class to the handler that answers it while in
     * FrameState.
     */
    object ImageLoadReducer : (StateMachine.StoreBuilder<CropCallback.EmojiMessageListener, CropCallback.GiftAction, CropCallback.GiftSubState>.StateScope<CropCallback.EmojiMessageListener.FrameState>) -> Unit {

        override fun invoke(p1: StateMachine.StoreBuilder<CropCallback.EmojiMessageListener, CropCallback.GiftAction, CropCallback.GiftSubState>.StateScope<CropCallback.EmojiMessageListener.FrameState>) {

            // Reset, cancel and frame actions go to the binding classes below, which keep p1 so
            // they can build transitions outside this lambda.
            p1.on(StateMachine.Matcher.any(CropCallback.GiftAction.ResetEvent::class.java), GroupStartBinding(p1))
            p1.on(StateMachine.Matcher.any(CropCallback.GiftAction.CancelEvent::class.java), GroupEndBinding(p1))
            p1.on(StateMachine.Matcher.any(CropCallback.GiftAction.FrameEvent::class.java), GroupFlagBinding(p1))

            // Inside each lambda, this is the current FrameState and event is the matched action,
            // which is why currentState is taken from this.
            p1.on(StateMachine.Matcher.any(CropCallback.GiftAction.FrameAdvanceEvent::class.java)) { event -> val currentState = this
                // The new frame takes data and info from the action, counts one more than before
                // and carries value forward, so a state with count 2 yields count 3.
                val frameLoadState = CropCallback.EmojiMessageListener.FrameState(
                    event.data, event.info,
                    currentState.count + 1, currentState.value
                )
                p1.transition(currentState, frameLoadState, CropCallback.GiftSubState.Update)
            }

            p1.on(StateMachine.Matcher.any(CropCallback.GiftAction.SizeEvent::class.java)) { event -> val currentState = this
                // Count restarts at 0, value is carried over and level comes from the action,
                // unlike the decode and idle size handlers, which set value to null.
                val sizeLoadState = CropCallback.EmojiMessageListener.SizeState(
                    event.data, event.info,
                    0, currentState.value,
                    event.level
                )
                p1.transition(currentState, sizeLoadState, CropCallback.GiftSubState.Update)
            }

            p1.on(StateMachine.Matcher.any(CropCallback.GiftAction.TagEvent::class.java)) { event -> val currentState = this
                // apply writes the action's state into the item object itself before it is
                // wrapped, so every holder of that item sees the new state.
                val tagState = event.item.apply { state = event.state }.let { item ->
                    CropCallback.EmojiMessageListener.TagState(
                        item
                    )
                }
                // This tag handler reports TagChanged, while the decode and idle tag handlers
                // report Update.
                p1.transition(currentState, tagState, CropCallback.GiftSubState.TagChanged)
            }

        }


        /**
         * Callable object for ResetEvent in FrameState that ignores the action's content and moves
         * to a new ResetState.
         */
        class GroupStartBinding(private val scope: StateMachine.StoreBuilder<CropCallback.EmojiMessageListener, CropCallback.GiftAction, CropCallback.GiftSubState>.StateScope<CropCallback.EmojiMessageListener.FrameState>) :
            (CropCallback.EmojiMessageListener.FrameState, CropCallback.GiftAction.ResetEvent) -> StateMachine.Graph.State.TransitionTo<CropCallback.EmojiMessageListener, CropCallback.GiftSubState> {

            override fun invoke(
                state: CropCallback.EmojiMessageListener.FrameState,
                event: CropCallback.GiftAction.ResetEvent
            ): StateMachine.Graph.State.TransitionTo<CropCallback.EmojiMessageListener, CropCallback.GiftSubState> =
                scope.transition(state, CropCallback.EmojiMessageListener.ResetState(), CropCallback.GiftSubState.Update)
        }

        /**
         * Same shape as GroupStartBinding, but it ends in a new CancelledState.
         */
        class GroupEndBinding(private val scope: StateMachine.StoreBuilder<CropCallback.EmojiMessageListener, CropCallback.GiftAction, CropCallback.GiftSubState>.StateScope<CropCallback.EmojiMessageListener.FrameState>) :
            (CropCallback.EmojiMessageListener.FrameState, CropCallback.GiftAction.CancelEvent) -> StateMachine.Graph.State.TransitionTo<CropCallback.EmojiMessageListener, CropCallback.GiftSubState> {
            override fun invoke(
                state: CropCallback.EmojiMessageListener.FrameState,
                event: CropCallback.GiftAction.CancelEvent
            ): StateMachine.Graph.State.TransitionTo<CropCallback.EmojiMessageListener, CropCallback.GiftSubState> =
                scope.transition(state, CropCallback.EmojiMessageListener.CancelledState(), CropCallback.GiftSubState.Update)
        }

        /**
         * A plain FrameEvent leaves FrameState unchanged, while FrameAdvanceEvent moves the count
         * on.
         */
        class GroupFlagBinding(private val scope: StateMachine.StoreBuilder<CropCallback.EmojiMessageListener, CropCallback.GiftAction, CropCallback.GiftSubState>.StateScope<CropCallback.EmojiMessageListener.FrameState>) :
            (CropCallback.EmojiMessageListener.FrameState, CropCallback.GiftAction.FrameEvent) -> StateMachine.Graph.State.TransitionTo<CropCallback.EmojiMessageListener, CropCallback.GiftSubState> {
            override fun invoke(
                state: CropCallback.EmojiMessageListener.FrameState,
                event: CropCallback.GiftAction.FrameEvent
            ): StateMachine.Graph.State.TransitionTo<CropCallback.EmojiMessageListener, CropCallback.GiftSubState> =
                scope.dontTransition(state)
        }

    }

    /**
     * Registers handlers for DecodeState, adding bitmap results and selection to the reset,
     * cancel, size and tag cases.
     */
    object ImageDecodeReducer : (StateMachine.StoreBuilder<CropCallback.EmojiMessageListener, CropCallback.GiftAction, CropCallback.GiftSubState>.StateScope<CropCallback.EmojiMessageListener.DecodeState>) -> Unit {

        override fun invoke(p1: StateMachine.StoreBuilder<CropCallback.EmojiMessageListener, CropCallback.GiftAction, CropCallback.GiftSubState>.StateScope<CropCallback.EmojiMessageListener.DecodeState>) {

            // The action itself is not read, so any ResetEvent leads to a new ResetState.
            p1.on(StateMachine.Matcher.any(CropCallback.GiftAction.ResetEvent::class.java)) { _ -> val currentState = this
                p1.transition(currentState, CropCallback.EmojiMessageListener.ResetState(), CropCallback.GiftSubState.Update)
            }

            p1.on(StateMachine.Matcher.any(CropCallback.GiftAction.CancelEvent::class.java)) { event -> val currentState = this
                p1.transition(currentState, CropCallback.EmojiMessageListener.CancelledState(), CropCallback.GiftSubState.Update)
            }

            p1.on(StateMachine.Matcher.any(CropCallback.GiftAction.SizeEvent::class.java)) { event -> val currentState = this
                // Count, value and level are all reset here to 0, null and 0, ignoring the
                // action's level, and the sub-state is Load rather than Update.
                val sizeState = CropCallback.EmojiMessageListener.SizeState(
                    event.data, event.info,
                    0, null,
                    0
                )
                p1.transition(currentState, sizeState, CropCallback.GiftSubState.Load)
            }

            p1.on(StateMachine.Matcher.any(CropCallback.GiftAction.TagEvent::class.java)) { event -> val currentState = this
                // Same in-place state write as the frame tag handler, but reported as Update.
                val tagState = event.item.apply { state = event.state }.let { item ->
                    CropCallback.EmojiMessageListener.TagState(
                        item
                    )
                }
                p1.transition(currentState, tagState, CropCallback.GiftSubState.Update)
            }

            // Results for another item are ignored; a repeated index clears the selection.
            p1.on(StateMachine.Matcher.any(CropCallback.GiftAction.BitmapEvent::class.java)) { event -> val currentState = this
                // An action whose id differs from the current item's id keeps the current
                // DecodeState as it is.
                if (currentState.item.id != event.id) p1.dontTransition(currentState)
                else if (currentState.index == event.index) {
                    // The same index arriving again acts as a toggle: with index 2 held and 2
                    // received, the selection and bitmap are cleared on the shared item object.
                    currentState.item.run {
                        selectedItems = null
                        bitmap = null
                    }
                    // After the clear, index -1 marks that no index is chosen and the bitmap slot
                    // is null, while level still follows the action.
                    CropCallback.EmojiMessageListener.DecodeState(
                        currentState.item,
                        -1,
                        null,
                        event.level
                    ).let { p1.transition(currentState, it, CropCallback.GiftSubState.Update) }

                } else CropCallback.EmojiMessageListener.DecodeState(
                    currentState.item.apply {
                        // With a different index, such as 2 held and 3 received, the item takes
                        // the action's selection and bitmap in place. Arguments are evaluated left
                        // to right, so the bitmap read from currentState.item afterwards is the
                        // one just set from the action.
                        selectedItems = event.selectedItems
                        bitmap = event.bitmap
                    },
                    event.index,
                    currentState.item.bitmap,
                    event.level
                ).let { p1.transition(currentState, it, CropCallback.GiftSubState.Update) }
            }

            // Selection marks the item NORMAL_SELECTED in place and leaves the decode scope for a
            // DecodedState holding that item.
            p1.on(StateMachine.Matcher.any(CropCallback.GiftAction.SelectEvent::class.java)) { event -> val currentState = this
                val state = event.item.apply { this.state = ItemBase.State2.NORMAL_SELECTED }.let { item ->
                    CropCallback.EmojiMessageListener.DecodedState(item)
                }
                p1.transition(currentState, state, CropCallback.GiftSubState.Update)
            }

        }

    }


    /**
     * Callable handler for ResetEvent in IdleState, holding the scope because transition is called
     * on it.
     */
    internal class IdleResetHandler(private val scope: StateMachine.StoreBuilder<CropCallback.EmojiMessageListener, CropCallback.GiftAction, CropCallback.GiftSubState>.StateScope<CropCallback.EmojiMessageListener.IdleState>) :
        (CropCallback.EmojiMessageListener.IdleState, CropCallback.GiftAction.ResetEvent) -> StateMachine.Graph.State.TransitionTo<CropCallback.EmojiMessageListener, CropCallback.GiftSubState> {
        override fun invoke(
            state: CropCallback.EmojiMessageListener.IdleState,
            event: CropCallback.GiftAction.ResetEvent
        ): StateMachine.Graph.State.TransitionTo<CropCallback.EmojiMessageListener, CropCallback.GiftSubState> {
            return scope.transition(state, CropCallback.EmojiMessageListener.ResetState(), CropCallback.GiftSubState.Update)
        }
    }

    /**
     * Cancel from idle yields a new CancelledState reported as Update.
     */
    internal class IdleCancelHandler(private val scope: StateMachine.StoreBuilder<CropCallback.EmojiMessageListener, CropCallback.GiftAction, CropCallback.GiftSubState>.StateScope<CropCallback.EmojiMessageListener.IdleState>) :
        (CropCallback.EmojiMessageListener.IdleState, CropCallback.GiftAction.CancelEvent) -> StateMachine.Graph.State.TransitionTo<CropCallback.EmojiMessageListener, CropCallback.GiftSubState> {
        override fun invoke(
            state: CropCallback.EmojiMessageListener.IdleState,
            event: CropCallback.GiftAction.CancelEvent
        ): StateMachine.Graph.State.TransitionTo<CropCallback.EmojiMessageListener, CropCallback.GiftSubState> =
            scope.transition(state, CropCallback.EmojiMessageListener.CancelledState(), CropCallback.GiftSubState.Update)
    }

    internal class IdleSizeHandler(private val scope: StateMachine.StoreBuilder<CropCallback.EmojiMessageListener, CropCallback.GiftAction, CropCallback.GiftSubState>.StateScope<CropCallback.EmojiMessageListener.IdleState>) :
        (CropCallback.EmojiMessageListener.IdleState, CropCallback.GiftAction.SizeEvent) -> StateMachine.Graph.State.TransitionTo<CropCallback.EmojiMessageListener, CropCallback.GiftSubState> {
        override fun invoke(
            state: CropCallback.EmojiMessageListener.IdleState,
            event: CropCallback.GiftAction.SizeEvent
        ): StateMachine.Graph.State.TransitionTo<CropCallback.EmojiMessageListener, CropCallback.GiftSubState> {
            // From idle, a size action starts a SizeState with count 0, no value and the action's
            // level.
            val idleState = CropCallback.EmojiMessageListener.SizeState(
                event.data, event.info,
                0, null,
                event.level
            )
            // Load matches the decode size handler, while the frame size handler reports Update.
            return scope.transition(state, idleState, CropCallback.GiftSubState.Load)
        }
    }

    internal class IdleTagHandler(private val scope: StateMachine.StoreBuilder<CropCallback.EmojiMessageListener, CropCallback.GiftAction, CropCallback.GiftSubState>.StateScope<CropCallback.EmojiMessageListener.IdleState>) :
        (CropCallback.EmojiMessageListener.IdleState, CropCallback.GiftAction.TagEvent) -> StateMachine.Graph.State.TransitionTo<CropCallback.EmojiMessageListener, CropCallback.GiftSubState> {
        override fun invoke(
            state: CropCallback.EmojiMessageListener.IdleState,
            event: CropCallback.GiftAction.TagEvent
        ): StateMachine.Graph.State.TransitionTo<CropCallback.EmojiMessageListener, CropCallback.GiftSubState> {
            // Writes the action's state onto the item object before wrapping it in TagState, like
            // the other tag handlers.
            val idleState = event.item.apply { this.state = event.state }.let { item ->
                CropCallback.EmojiMessageListener.TagState(
                    item
                )
            }
            return scope.transition(state, idleState, CropCallback.GiftSubState.Update)
        }
    }


}
