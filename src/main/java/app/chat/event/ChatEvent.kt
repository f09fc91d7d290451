/*
 * Marker interface with no members, shared by chat event types such as send results.
 */
package app.chat.event

interface ChatEvent
