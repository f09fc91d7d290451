package app.chat.event

/**
 * Posted on the event bus when the host's verify screen has been opened for a page. It has no
 * fields.
 */
class EmptyMarker1
