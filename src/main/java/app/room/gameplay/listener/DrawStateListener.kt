package app.room.gameplay.listener

/**
 * The draw-and-guess panel handed out by the live service: it takes the anchor's drawing frames
 * (see app.draw.convert.GuessDrawDataHandler, its one implementation) and keeps the play view's
 * lines in step. Callers reach the handler through this type only; it declares no members of its
 * own.
 */
interface DrawStateListener
