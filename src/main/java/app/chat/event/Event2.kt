package app.chat.event

/** The name some room events use for the chat stream's event marker [ChatEvent]. */
typealias Event2 = ChatEvent
