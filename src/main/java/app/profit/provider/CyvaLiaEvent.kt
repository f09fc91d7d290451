/*
 * Defines the closed set of events read from the room's message stream. They split into member
 * events that carry a User, status events, a stats signal and a subscription flag.
 */
package app.profit.provider

import com.bytedance.android.live.base.model.user.User

sealed class CyvaLiaEvent {
    /**
     * Member events share this base, so ofType(CyvaLiaMessageEvent) and the owner filter also
     * match all four subclasses.
     */
    open class CyvaLiaMessageEvent(val user: User) : CyvaLiaEvent()

    class MemberAddedEvent(user: User) : CyvaLiaEvent.CyvaLiaMessageEvent(user)

    class MemberRemovedEvent(user: User) : CyvaLiaEvent.CyvaLiaMessageEvent(user)

    class MemberKickedEvent(user: User) : CyvaLiaEvent.CyvaLiaMessageEvent(user)

    class MemberUpdatedEvent(user: User) : CyvaLiaEvent.CyvaLiaMessageEvent(user)

    class Stats() : CyvaLiaEvent()

    /**
     * Status subclasses pass the view model's filter only when the room user is the anchor.
     */
    open class StatusEvent() : CyvaLiaEvent()

    class ReviewSuccess() : CyvaLiaEvent.StatusEvent()

    class ReviewFailureEvent() : CyvaLiaEvent.StatusEvent()

    class SubscribeInfo(val subscribe: Boolean) : CyvaLiaEvent()
}
