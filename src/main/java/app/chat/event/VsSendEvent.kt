/*
 * Send event that passes its content, sender and arguments unchanged to BaseSendEvent.
 */
package app.chat.event

class VsSendEvent(vsContent: String, vsSender: EventSubject.Sender, vsArgs: Map<String, Any>) : BaseSendEvent(vsContent, vsSender, vsArgs)
