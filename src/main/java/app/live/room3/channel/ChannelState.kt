package app.live.room3.channel

/** The states a web-socket channel reports to its listener. */
enum class ChannelState {
    CONNECTING,
    CONNECTED,
    CLOSED,
    ERROR,
}
