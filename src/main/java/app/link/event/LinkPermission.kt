package app.link.event

/** The link operations that an admin or guest may be refused, by the name the reports give them. */
enum class LinkPermission(val operation: String) {
    INVITE("invite"),
    PERMIT("permit"),
    SILENCE("silence"),
    UNSILENCE("unsilence"),
    DISCONNECT("disconnect"),
}
