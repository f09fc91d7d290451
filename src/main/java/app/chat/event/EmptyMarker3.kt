package app.chat.event

/**
 * Posted on the event bus when the page takes the Pix prop off. It has no fields.
 */
class EmptyMarker3
