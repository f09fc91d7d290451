package app.chat.event

/**
 * Posted on the app EventBus when a page shows or hides the room: visible is 1 to show, 0 to
 * hide, passed on as the page sent it.
 */
class VisibilityEvent(@JvmField val visible: Int)
