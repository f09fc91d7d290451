package app.live.entry

/** Where a share of the live room was started from. */
enum class EntrySource {
    /** A web page inside the room (the H5 share bridge). */
    H5,
}
