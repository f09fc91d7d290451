package app.dispatch

/**
 * Dispatch priority of one message method (the ws method name, e.g. MessageType.CHAT.getWsMethod()):
 * the listener config of a message manager lists the methods that are dispatched ahead of the rest.
 * app.calnevio.manager.MessageManager makes them.
 */
data class MessagePriority(val method: String, val priority: Int)
