package app.audio.live

/**
 * Posted when the background audio state should flip: the visible live play page pauses an
 * audible stream, or resumes (unmuting first) one that is paused or muted.
 */
class AudioStateEvent
