package app.live.extension

/** A room's extension slot, held by the VS room session; nothing in the app fills it yet. */
class RoomExtension
